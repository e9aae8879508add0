/*
 * Search-box listener with two modes, fixed by which constructor runs. Mode 0 holds a plain view
 * and reacts only to query text, showing the view when there is text and hiding it, while keeping
 * its space, when there is none. Mode 1 holds the search fragment and drives its clear button,
 * empty view, progress indicator, banner and suggestion card. The superclass is built from a
 * context, a word adapter and the edit text, and calls these hooks as searching progresses.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.adapter.SearchWordAdapterBase;
import com.calrirel.picodic.v2.FragmentSearch;

public final class SearchTextWatcher2 extends ConnectionCallbacks {
    /**
     * Mode 0 goes with a View target and mode 1 with a FragmentSearch target; the casts below
     * depend on this pairing.
     */
    public final int mode;
    public final Object target;

    /**
     * Mode-0 constructor; the view is the target.
     */
    public SearchTextWatcher2(Context context, SearchWordAdapterBase adapter, EditText editText, View view) {
        super(context, adapter, editText);
        this.mode = 0;
        this.target = view;
    }

    /**
     * All result and progress hooks do nothing in mode 0; they act only in mode 1.
     */
    @Override
    public void onSearchStart() {
        switch (this.mode) {
            case 1:
                ((FragmentSearch) this.target).setEmptyViewVisible(false);
                return;
            default:
                return;
        }
    }

    /**
     * In mode 1, the clear button is shown only when text is non-empty; the empty view is hidden,
     * and the center buttons are set to GONE on every change.
     */
    @Override
    public void onTextChanged(String str) {
        boolean hasText;
        switch (this.mode) {
            case 1:
                if (!TextUtils.isEmpty(str)) {
                    hasText = true;
                } else {
                    hasText = false;
                }
                FragmentSearch fragmentSearch = (FragmentSearch) this.target;
                fragmentSearch.showClearButton(hasText);
                fragmentSearch.setEmptyViewVisible(false);
                fragmentSearch.lytCenterButtons.setVisibility(8);
                return;
            default:
                return;
        }
    }

    /**
     * Takes the result count: below 1 the banner is hidden and the empty view shown; otherwise the
     * banner is shown. The indicator is hidden in both cases.
     */
    @Override
    public void onResults(int i) {
        switch (this.mode) {
            case 1:
                FragmentSearch fragmentSearch = (FragmentSearch) this.target;
                if (i < 1) {
                    fragmentSearch.hideBanner();
                    fragmentSearch.indicatorView.setVisibility(8);
                    fragmentSearch.setEmptyViewVisible(true);
                    return;
                }
                fragmentSearch.setBanner();
                fragmentSearch.indicatorView.setVisibility(8);
                return;
            default:
                return;
        }
    }

    /**
     * VISIBLE (0) shows the indicator, and hideProgress sets it back to GONE (8).
     */
    @Override
    public void showProgress() {
        switch (this.mode) {
            case 1:
                ((FragmentSearch) this.target).indicatorView.setVisibility(0);
                return;
            default:
                return;
        }
    }

    @Override
    public void hideProgress() {
        switch (this.mode) {
            case 1:
                ((FragmentSearch) this.target).indicatorView.setVisibility(8);
                return;
            default:
                return;
        }
    }

    /**
     * Empty and null queries are treated alike through TextUtils.isEmpty.
     */
    @Override
    public final void onQueryText(String str) {
        boolean isEmpty = TextUtils.isEmpty(str);
        Object obj = this.target;
        switch (this.mode) {
            // INVISIBLE (4) hides the view but keeps its layout space.
            case 0:
                if (isEmpty) {
                    ((View) obj).setVisibility(4);
                    return;
                } else {
                    ((View) obj).setVisibility(0);
                    return;
                }
            // Reached only in mode 1, so the target is the search fragment.
            default:
                if (isEmpty) {
                    FragmentSearch fragmentSearch = (FragmentSearch) obj;
                    fragmentSearch.hideBanner();
                    fragmentSearch.cardSuggestion.setVisibility(8);
                    return;
                }
                FragmentSearch fragmentSearch2 = (FragmentSearch) obj;
                // A suggestion is requested only when both fragment flags are set.
                if (fragmentSearch2.showSuggestion && fragmentSearch2.enableSuggestion) {
                    fragmentSearch2.doSuggest(str);
                }
                // enableSuggestion is reset to true after each non-empty query, so clearing it
                // elsewhere suppresses at most one suggestion.
                fragmentSearch2.enableSuggestion = true;
                return;
        }
    }

    /**
     * Mode-1 constructor; the fragment is the target, and the activity serves as the superclass
     * context.
     */
    public SearchTextWatcher2(FragmentSearch fragmentSearch, FragmentActivity fragmentActivity, SearchWordAdapterBase searchWordAdapterBase, EditText editText) {
        super(fragmentActivity, searchWordAdapterBase, editText);
        this.mode = 1;
        this.target = fragmentSearch;
    }
}
