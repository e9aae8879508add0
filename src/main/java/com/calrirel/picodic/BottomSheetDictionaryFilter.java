/*
 * Lets the user choose dictionaries from a list. onViewCreated builds a DictionaryFilterAdapter
 * over every dictionary that DictionaryDao returns and narrows the list as the search text
 * changes. A footer button opens ActivityManageDictionaries and closes the sheet. The OK button is
 * handled by a ClickDispatcher holding this sheet and the loaded list, while cancel and close only
 * dismiss. The adapter is created in onViewCreated, so the text watcher and calcFilterCount only
 * work after that point.
 */
package com.calrirel.picodic;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.tapsell.plus.ActionCallback;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.FontLoader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * <p> Bottom sheet for choosing dictionary.
 */
public class BottomSheetDictionaryFilter extends BottomSheetDialogFragment {
    /**
     * Assigned through setOnFilterDone.
     */
    public ActionCallback actionCallback;
    /**
     * Null before onViewCreated; it also holds the selected ids that calcFilterCount reads.
     */
    public DictionaryFilterAdapter filterAdapter;

    private RecyclerView rvDictionaries;

    private TextInputEditText txtSearchDictionary;

    private TextWatcher txtSearchDictionary_textChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole current text is passed on each change; Filter runs the filtering off the
            // main thread and publishes the results back to it.
            filterAdapter.getFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public static void onCloseClick(BottomSheetDictionaryFilter filter, View view) {
        filter.dismissFromButton(view);
    }

    /**
     * Reads system-wide display metrics, so no context is needed; getContextScreenHeight reads the
     * same metric through a context's own resources.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static int getContextScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setOnFilterDone(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public static BottomSheetDictionaryFilter newInstance() {
        return new BottomSheetDictionaryFilter();
    }

    /**
     * count ends up as the number of selected ids, or 0 when the adapter has no selection set.
     */
    public final void calcFilterCount() {
        int count = 0;
        filterAdapter.getOriginalData();
        HashSet selectedIds = filterAdapter.selectedIds;
        if (selectedIds != null)
            count = selectedIds.size();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dictionary_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener receives this sheet and its root view, so it can act once the sheet has
        // been laid out.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DictionaryFilterLayoutListener(this, view));

        View btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> onCloseClick(this, v));

        rvDictionaries = view.findViewById(R.id.rv_dictionaries);
        txtSearchDictionary = view.findViewById(R.id.txtSearch);

        filterAdapter = new DictionaryFilterAdapter(this);
        // Item changes don't resize the RecyclerView itself, so it can skip relayout of its own
        // bounds.
        rvDictionaries.setHasFixedSize(true);
        rvDictionaries.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against the RecyclerView to get its layout params but not attached; the adapter
        // places it as a footer.
        View footerView = getLayoutInflater().inflate(R.layout.view_footer_add_dictionary, rvDictionaries, false);
        View btnInstall = footerView.findViewById(R.id.btnInstall);
        btnInstall.setOnClickListener(v -> {
            AppUtils.showActivity(getActivity(), ActivityManageDictionaries.class);
            dismissDialog();
        });
        filterAdapter.setFooterView(footerView);
        rvDictionaries.setAdapter(filterAdapter);

        txtSearchDictionary.addTextChangedListener(txtSearchDictionary_textChanged);

        TextInputLayout txtSearchLayout = view.findViewById(R.id.txtSearchLayout);
        // Search field, its label and the placeholder use the same typeface from FontLoader.getTypeface(..., 10);
        // the placeholder view may be absent, hence the null check.
        Typeface typeface = FontLoader.getTypeface(getActivity(), 10);
        txtSearchLayout.setTypeface(typeface);
        txtSearchDictionary.setTypeface(typeface);
        View placeHolder = txtSearchLayout.findViewById(R.id.txtSearch_placeholder);
        if (placeHolder != null)
            ((TextView) placeHolder).setTypeface(typeface);

        // Runs last, after the adapter is attached, so replaceData updates a list that is already
        // on screen.
        fillFitlerView(view);
    }

    private void fillFitlerView(View view) {
        // The same list goes to the adapter and to the OK handler, so the OK handler works on
        // exactly the dictionaries that were listed.
        ArrayList dictionaries = DictionaryDao.getAll(getActivity(), true);
        filterAdapter.replaceData(dictionaries);

        calcFilterCount();

        MaterialButton btnCancel = view.findViewById(R.id.btnCancelFilter);
        MaterialButton btnOk = view.findViewById(R.id.btnOkFilter);

        btnCancel.setOnClickListener(v -> dismissDialog());
        btnOk.setOnClickListener(new ClickDispatcher(4, this, dictionaries));
    }

    private void dismissFromButton(View view) {
        dismissDialog();
    }

    /**
     * dismiss can throw once the host state has been saved; the exception is printed instead of
     * propagating.
     */
    public final void dismissDialog() {
        try {
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
