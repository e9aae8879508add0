/*
 * Base for list adapters that add a multi-select mode on top of SearchableBaseQuickAdapter and act
 * as their own ActionMode callback. createActionMode starts the mode, replaces the bar with a
 * custom view holding a counter, a delete button and a select-all checkbox, and turns on the
 * selection flag. toggleSelection, selectAll and clearSelections edit a set of selected positions,
 * refresh rows and update the counter, while convert draws each card's checked state from that
 * set. Subclasses supply the card view id, delete handling and item clicks.
 */
package com.calrirel.picodic.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.R;
import com.calrirel.picodic.utils.SearchableBaseQuickAdapter;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ActionModeDeleteListener;
import ir.tapsell.plus.AdapterLongClickListener;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.SortComparator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ActionModeAdapter<T, K extends BaseViewHolder> extends SearchableBaseQuickAdapter<T, K> implements ActionMode.Callback {
    public ActionMode actionMode;
    public AppCompatActivity activity;
    public boolean selection;
    /**
     * Holds only selected adapter positions, each mapped to true, so its size is the selection
     * count and its keys come back in ascending order.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    private PersianTextView txtTitle;

    public ActionModeAdapter(AppCompatActivity activity, @LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    public final void clearSelections() {
        selectedItems.clear();
        notifyItemRangeChanged(0, getDataSize());
        updateCounter();
    }

    public final void createActionMode() {
        // Does nothing while a mode is already running; onDestroyActionMode sets actionMode back
        // to null so a later call can start a new one.
        if (actionMode == null) {
            selection = true;
            actionMode = activity.startSupportActionMode(this);

            // hide the default action mode menu so only the custom view is shown
            try {
                ViewGroup mContextView;
                // Reads the private mContextView of the ActionMode implementation and the
                // mMenuView of the context bar by reflection. If either lookup fails the error is
                // only printed, and the custom view below is still installed.
                mContextView = (ActionBarContextView) accessibleField(actionMode.getClass(), "mContextView").get(actionMode);
                ActionMenuView mMenuView = (ActionMenuView) accessibleField(ActionBarContextView.class, "mMenuView").get(mContextView);
                mMenuView.setVisibility(View.GONE);
                mContextView.removeAllViews();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            View newCustomView = LayoutInflater.from(mContext).inflate(R.layout.custom_action_mode, null);
            actionMode.setCustomView(newCustomView);

            txtTitle = newCustomView.findViewById(R.id.txtTitle);

            View btnDelete = newCustomView.findViewById(R.id.btnDelete);
            btnDelete.setOnClickListener(new ActionModeDeleteListener(this));

            CheckBox btnSelectAll = newCustomView.findViewById(R.id.chkSelect);
            btnSelectAll.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selectAll();
                } else {
                    clearSelections();
                }
            });
        }
    }

    /**
     * Walks from owner up through each superclass until one declares the named field, makes that
     * field accessible and returns it. When no class up to Object declares it,
     * NoSuchFieldException is thrown.
     */
    private static Field accessibleField(Class<?> owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up, as mMenuView is in ActionBarContextView's base
            }
        }
        throw new NoSuchFieldException(name);
    }

    @IdRes
    public abstract int getCardView();

    public final int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Maps each selected position to its item in ascending position order; the stored positions
     * must still be valid indexes when this is called.
     */
    public final List<T> getSelectedItems() {
        List<T> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(getItem(selectedItems.keyAt(i)));
        }
        return items;
    }

    public final List<Integer> getSelectedPositions() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Marks positions 0 to getDataSize() minus one; with 3 items the set becomes {0, 1, 2} and the
     * counter shows 3.
     */
    public final void selectAll() {
        selectedItems.clear();
        for (int i = 0; i < getDataSize(); i++) {
            selectedItems.put(i, true);
        }
        notifyItemRangeChanged(0, getDataSize());
        updateCounter();
    }

    /**
     * A selected position is deleted from the set rather than stored as false, which keeps the
     * set's size equal to the count.
     */
    public final void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
            notifyItemChanged(position);
        } else {
            selectedItems.put(position, true);
            notifyItemChanged(position);
        }
        updateCounter();
    }

    /**
     * Skipped until createActionMode has inflated the title view; the count is formatted through
     * intToPersianDigits.
     */
    private void updateCounter() {
        if (txtTitle != null) {
            txtTitle.setText(ServiceInitializer.intToPersianDigits(getSelectedItemCount()));
        }
    }

    @Override
    public void convert(K holder, T item) {
        holder.itemView.setOnClickListener(new ClickDispatcher(0, this, holder));
        holder.itemView.setOnLongClickListener(new AdapterLongClickListener(this, holder));
        MaterialCardView cardView = (MaterialCardView) holder.getView(getCardView());
        // Outside selection mode every card is unchecked whatever the set holds. Inside it, a card
        // is checked only when its current adapter position is selected.
        if (!selection) {
            cardView.setChecked(false);
        } else {
            if (selectedItems.get(holder.getAdapterPosition(), false)) {
                cardView.setChecked(true);
            } else {
                cardView.setChecked(false);
            }
        }
    }

    public abstract void OnButtonDeleteClick(List<T> items, List<Integer> positions);

    public abstract void OnItemClick(int position);

    public void afterCreateActionMode(ActionMode actionMode, Menu menu) {
    }

    public void afterDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        afterCreateActionMode(actionMode, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Leaving the mode clears the selection and the card checks before the subclass hook runs.
        clearSelections();
        this.actionMode = null;
        selection = false;
        afterDestroyActionMode(actionMode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    public void removeItems(List<Integer> positions) {
        // The positions are sorted with SortComparator, then each is removed by index. An
        // exception stops the loop and is only printed, and removals already made stay in place.
        Collections.sort(positions, new SortComparator(1));
        try {
            for (int i = 0; i < positions.size(); i++) {
                remove(positions.get(i));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
