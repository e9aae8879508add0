/*
 * Editor-action listener that, on the search action, hides the soft keyboard for an input field.
 * Kind 0 expects a DictionaryWindowService as target and uses its word input. Any other kind
 * expects a FragmentSearch, and also closes the search box's dropdown. A target that doesn't match
 * its kind fails the cast when the search action arrives.
 */
package ir.tapsell.plus;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calrirel.picodic.v2.FragmentSearch;

public final class KeyboardHideEditorListener implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object target;

    public KeyboardHideEditorListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // 3 is EditorInfo.IME_ACTION_SEARCH; returning false for other actions leaves them
                // to the default handling.
                if (i != 3) {
                    return false;
                }
                DictionaryWindowService dictionaryWindowService = (DictionaryWindowService) this.target;
                Preconditions2.hideKeyboard(dictionaryWindowService.context, dictionaryWindowService.wordInput);
                // Returning true consumes the action so the editor does nothing further with it.
                return true;
            default:
                if (i != 3) {
                    return false;
                }
                FragmentSearch fragmentSearch = (FragmentSearch) this.target;
                Preconditions2.hideKeyboard(fragmentSearch.getActivity(), fragmentSearch.txtSearch);
                fragmentSearch.txtSearch.dismissDropDown();
                return true;
        }
    }
}
