/*
 * Item click handler for a translate history list that replays a saved entry. It converts the
 * clicked item into a TranslateResult, sets the fragment's target and source languages, puts the
 * input text back in the search box and shows the result. Any previous result is pushed onto
 * queueTranslates before it is replaced.
 */
package ir.tapsell.plus;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.translate.TranslateHistoryItem;
import com.calrirel.picodic.translate.TranslateResult;
import com.calrirel.picodic.v2.FragmentTranslate;

public final class TranslateHistoryClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FragmentTranslate fragment;

    public TranslateHistoryClickListener(FragmentTranslate fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FragmentTranslate f = fragment;
        // Clicks are ignored while the history list is disabled.
        if (!f.rvHistory.isEnabled()) return;
        
        TranslateHistoryItem item = (TranslateHistoryItem) f.historyAdapter.getItem(position);
        // When getItem returns null for the position, nothing changes.
        if (item != null) {
            TranslateResult tr = f.convertHistory2Result(item);
            // An entry that is missing its target or computed source language is skipped entirely,
            // so no language, text or queue change happens.
            if (!TextUtils.isEmpty(tr.destLang) && !TextUtils.isEmpty(tr.getComputedSrcLang())) {
                Language toLang = LanguageChecker.getLanguageByShortName(tr.destLang);
                Language fromLang = LanguageChecker.getLanguageByShortName(tr.getComputedSrcLang());
                
                // The target language is set first with a second argument of false, then the
                // source with true; both calls pass false as the third argument.
                f.setNewLanguage(toLang, false, false);
                f.setNewLanguage(fromLang, true, false);
                f.txtSearch.setText(tr.inputText);
                
                // The push happens before lastTranslateResult is overwritten, so the earlier
                // result is kept; on the first replay there is nothing to push.
                if (f.lastTranslateResult != null) {
                    f.queueTranslates.add(f.lastTranslateResult);
                }
                f.lastTranslateResult = tr;
                f.setTranslateResult(tr, toLang);
            }
        }
    }
}
