/*
 * A list-preference picker dialog whose choice flows from the preference, through saved state, to
 * the preference again. onCreate either copies the entries, entry values and current index from
 * the ListPreference on a fresh start, or reads them back from the Bundle that onSaveInstanceState
 * wrote. onPrepareDialogBuilder shows the entries as single-choice rows with the current index
 * checked and no positive button, and onStart styles the shown dialog. onDialogClosed writes the
 * value at mClickedDialogEntryIndex to the preference only when the result is positive and the
 * change listener accepts it.
 */
package com.calrirel.picodic.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.calrirel.picodic.R;

import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.PreferenceChoiceClickListener;

import java.util.ArrayList;

public class CustomListPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {
    private static final String SAVE_STATE_ENTRIES = "ListPreferenceDialogFragment.entries";
    private static final String SAVE_STATE_ENTRY_VALUES = "ListPreferenceDialogFragment.entryValues";
    private static final String SAVE_STATE_INDEX = "ListPreferenceDialogFragment.index";
    /**
     * The chosen row. It is -1 when the stored value matches no entry value, and onDialogClosed
     * then leaves the preference unchanged.
     */
    public int mClickedDialogEntryIndex;
    private CharSequence[] mEntries;
    private CharSequence[] mEntryValues;

    /**
     * Returns null when the key is absent. Restored items are plain Strings, because they were
     * saved through toString.
     */
    private static CharSequence[] getCharSequenceArray(Bundle bundle, String str) {
        ArrayList<String> stringArrayList = bundle.getStringArrayList(str);
        if (stringArrayList == null) {
            return null;
        }
        return (CharSequence[]) stringArrayList.toArray(new CharSequence[stringArrayList.size()]);
    }

    private ListPreference getListPreference() {
        return (ListPreference) getPreference();
    }

    /**
     * The base class finds its preference through the "key" argument, so getPreference and
     * getListPreference work only on instances built here with a ListPreference's key.
     */
    public static CustomListPreferenceDialogFragmentCompat newInstance(String str) {
        CustomListPreferenceDialogFragmentCompat customListPreferenceDialogFragmentCompat = new CustomListPreferenceDialogFragmentCompat();
        Bundle bundle = new Bundle(1);
        bundle.putString("key", str);
        customListPreferenceDialogFragmentCompat.setArguments(bundle);
        return customListPreferenceDialogFragmentCompat;
    }

    private static void putCharSequenceArray(Bundle bundle, String str, CharSequence[] charSequenceArr) {
        ArrayList<String> arrayList = new ArrayList<>(charSequenceArr.length);
        for (CharSequence charSequence : charSequenceArr) {
            arrayList.add(charSequence.toString());
        }
        bundle.putStringArrayList(str, arrayList);
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start, so the values are taken from the preference.
        // Otherwise the saved copies are used, and an index that was never saved falls back to 0.
        if (bundle == null) {
            ListPreference listPreference = getListPreference();
            // Both arrays must exist, or the dialog has nothing to list and no values to store.
            if (listPreference.getEntries() == null || listPreference.getEntryValues() == null) {
                throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
            }
            this.mClickedDialogEntryIndex = listPreference.findIndexOfValue(listPreference.getValue());
            this.mEntries = listPreference.getEntries();
            this.mEntryValues = listPreference.getEntryValues();
            return;
        }
        this.mClickedDialogEntryIndex = bundle.getInt(SAVE_STATE_INDEX, 0);
        this.mEntries = getCharSequenceArray(bundle, SAVE_STATE_ENTRIES);
        this.mEntryValues = getCharSequenceArray(bundle, SAVE_STATE_ENTRY_VALUES);
    }

    @Override
    // androidx.preference.PreferenceDialogFragmentCompat
    public void onDialogClosed(boolean z) {
        ListPreference listPreference = getListPreference();
        // Runs only for a positive close with a real selection. callChangeListener can veto the
        // change, and then setValue is skipped.
        if (z && this.mClickedDialogEntryIndex >= 0) {
            String charSequence = this.mEntryValues[this.mClickedDialogEntryIndex].toString();
            if (listPreference.callChangeListener(charSequence)) {
                listPreference.setValue(charSequence);
            }
        }
    }

    @Override
    // androidx.preference.PreferenceDialogFragmentCompat
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // The initially checked row is mClickedDialogEntryIndex. A value of -1 leaves no row
        // checked.
        builder.setSingleChoiceItems(new ArrayAdapter(getContext(), R.layout.list_item_dialog_single_choice, this.mEntries), this.mClickedDialogEntryIndex, new PreferenceChoiceClickListener(this));
        // Passing a null text removes the positive button, so the builder shows no confirm action.
        builder.setPositiveButton(null, (DialogInterface.OnClickListener) null);
        DialogFactory.applyTitle(getContext(), builder, getListPreference().getDialogTitle(), 5);
    }

    @Override
    // androidx.preference.PreferenceDialogFragmentCompat, androidx.fragment.app.Fragment
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(SAVE_STATE_INDEX, this.mClickedDialogEntryIndex);
        putCharSequenceArray(bundle, SAVE_STATE_ENTRIES, this.mEntries);
        putCharSequenceArray(bundle, SAVE_STATE_ENTRY_VALUES, this.mEntryValues);
    }

    @Override
    // androidx.preference.PreferenceDialogFragmentCompat, androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // getDialog is null before the dialog is created. Layout direction 1 is
        // View.LAYOUT_DIRECTION_RTL, so the list rows are laid out right to left.
        if (getDialog() != null) {
            DialogFactory.styleDialog(getActivity(), (AlertDialog) getDialog());
            ((AlertDialog) getDialog()).getListView().setLayoutDirection(1);
        }
    }
}
