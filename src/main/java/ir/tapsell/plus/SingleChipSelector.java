/*
 * Tracks which chip ids are selected in a set. A map from id to chip lets select drop the previous
 * choice in single-selection mode. select and deselect keep each chip's checked state in step with
 * the set. The selected ids can be listed in the ChipGroup's child order.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SingleChipSelector {
    public TaggedHolder2 chipGroup;
    public final HashMap chipsById = new HashMap();
    public boolean locked;
    public final HashSet selectedIds = new HashSet();
    public boolean singleSelection;

    /**
     * Returns false, and changes nothing, if the chip is already selected.
     */
    public final boolean select(SelectableChip selectableChip) {
        int id = selectableChip.getId();
        HashSet hashSet = this.selectedIds;
        if (hashSet.contains(Integer.valueOf(id))) {
            return false;
        }
        // getFirstSelectedId gives -1 unless single selection is on. Outside that mode, the lookup
        // normally finds no chip and nothing is deselected.
        SelectableChip previousChip = (SelectableChip) this.chipsById.get(Integer.valueOf(getFirstSelectedId()));
        if (previousChip != null) {
            // Passing false lets the previous chip go even when it is the only selected one.
            deselect(previousChip, false);
        }
        // In single-selection mode the set holds at most one id after this add, because any
        // previous id was removed just above.
        boolean add = hashSet.add(Integer.valueOf(id));
        if (!selectableChip.isChecked()) {
            selectableChip.setChecked(true);
        }
        return add;
    }

    public final ArrayList getSelectedIds(ChipGroup chipGroup) {
        HashSet hashSet = new HashSet(this.selectedIds);
        ArrayList arrayList = new ArrayList();
        // Walking the children keeps the result in layout order. Selected ids with no matching
        // SelectableChip child are left out.
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View childAt = chipGroup.getChildAt(i);
            if ((childAt instanceof SelectableChip) && hashSet.contains(Integer.valueOf(childAt.getId()))) {
                arrayList.add(Integer.valueOf(childAt.getId()));
            }
        }
        return arrayList;
    }

    /**
     * Gives the one selected id in single-selection mode, or -1 when that mode is off or nothing
     * is selected.
     */
    public final int getFirstSelectedId() {
        if (this.singleSelection) {
            HashSet hashSet = this.selectedIds;
            if (!hashSet.isEmpty()) {
                return ((Integer) hashSet.iterator().next()).intValue();
            }
        }
        return -1;
    }

    public final void syncChipGroup() {
        TaggedHolder2 holder = this.chipGroup;
        if (holder != null) {
            new HashSet(this.selectedIds);
            ChipGroup chipGroup = (ChipGroup) holder.value;
            EmptyListener emptyListener = chipGroup.g;
            if (emptyListener != null) {
                chipGroup.h.getSelectedIds(chipGroup);
                ChipGroup listenerGroup = (ChipGroup) ((ChipGroupAdapter) emptyListener).chipGroup;
                if (listenerGroup.h.singleSelection) {
                    listenerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    /**
     * Returns true only when the id was actually removed from the set.
     */
    public final boolean deselect(SelectableChip selectableChip, boolean selectionRequired) {
        int id = selectableChip.getId();
        Integer valueOf = Integer.valueOf(id);
        HashSet hashSet = this.selectedIds;
        if (!hashSet.contains(valueOf)) {
            return false;
        }
        // When selection is required and this chip is the only selected one, it is checked again
        // and stays selected.
        if (selectionRequired && hashSet.size() == 1 && hashSet.contains(Integer.valueOf(id))) {
            selectableChip.setChecked(true);
            return false;
        }
        // The id is removed first, and the chip is then unchecked if it is still checked.
        boolean remove = hashSet.remove(Integer.valueOf(id));
        if (selectableChip.isChecked()) {
            selectableChip.setChecked(false);
        }
        return remove;
    }
}
