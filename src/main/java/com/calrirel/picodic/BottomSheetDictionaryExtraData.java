/*
 * showData packs a title, an HTML fragment and a DictionaryEntry into the fragment arguments and
 * shows the sheet; onViewCreated reads them back. The HTML gets its link class renamed, is wrapped
 * into a page by HtmlBuilder for the entry's dictionary, and is loaded into the WebView.
 * DictionaryState configures that WebView with a fresh DictionaryEntry that carries only the
 * dictionary id and the renamed HTML. A sheet titled "word sets" also gets a global layout
 * listener.
 */
package com.calrirel.picodic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DictionaryState;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.HtmlBuilder;

/**
 * <p> Bottom sheet for showing extra data of a dictionary entry.
 */
public class BottomSheetDictionaryExtraData extends BottomSheetDialogFragment {
    TtsEngine ttsEngine;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_dictionary_extradata, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txtTitle = (PersianTextView) view.findViewById(R.id.txtTitle);
        WebView webView = view.findViewById(R.id.webView);

        // Arguments come from showData, which never shows the sheet for empty HTML, so data and
        // the arguments bundle are expected to be non-null here.
        String title = getArguments().getString("title");
        String data = getArguments().getString("data");
        DictionaryEntry entry = getArguments().getParcelable("entry");

        // Only the exact text class="at-link" is rewritten, turning class="at-link" into
        // class="at-linkv2"; other spellings are left as they are.
        String modifiedData = data.replace("class=\"at-link\"", "class=\"at-linkv2\"");
        txtTitle.setText(title);
        DictionaryState dictionaryState = new DictionaryState();

        DictionaryEntry mean = new DictionaryEntry();
        mean.dictionaryId = entry.dictionaryId;
        mean.html = modifiedData;

        String styledData = HtmlBuilder.buildPage(getActivity(), entry.dictionaryId, modifiedData,
                false, true);
        dictionaryState.configure(getActivity(), webView, mean, true,
                new SelectionCallback(4, this));

        webView.loadDataWithBaseURL("", styledData, "text/html", "UTF-8", "");
        // The comparison ignores case, so "Word Sets" also matches.
        if (title.equalsIgnoreCase("word sets")) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new DictionaryExtraLayoutListener(this, view));
        }
    }

    public static void showData(AppCompatActivity activity, String title, String html,
                                DictionaryEntry mean, TtsEngine ttsEngine) {
        // Null or empty HTML shows nothing.
        if (TextUtils.isEmpty(html))
            return;
        try {
            BottomSheetDictionaryExtraData bottomSheetDictionary = new BottomSheetDictionaryExtraData();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("data", html);
            args.putParcelable("entry", mean);
            bottomSheetDictionary.setArguments(args);
            bottomSheetDictionary.setTtsEngine(ttsEngine);
            bottomSheetDictionary.show(activity.getSupportFragmentManager(), "bottomSheetDictionary");
        } catch (Exception e) {
            // Any exception while building or showing the sheet is logged and swallowed.
            ErrorLogger.logException("BSD-showMean", e);
            e.printStackTrace();
        }
    }

    public void setTtsEngine(TtsEngine ttsEngine) {
        this.ttsEngine = ttsEngine;
    }
}
