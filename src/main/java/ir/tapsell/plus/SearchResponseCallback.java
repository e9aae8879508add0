/*
 * Callback for text answers in the search tab. onResult and onFailure both finish by closing
 * progressDialog when one was set, whatever the kind. They close it even when the fragment has
 * left its activity, in which case only the UI updates are skipped.
 */
package ir.tapsell.plus;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.v2.FragmentSearch;

import java.util.ArrayList;

/**
 * Text answers for the search tab. Kind 0 gets spelling suggestions (one word a line) and shows
 * them in the suggestion card; kind 1 gets the text read from an image and puts it in the box,
 * then closes the loading dialog that the image's upload (OcrUploadTask) shows.
 */
public final class SearchResponseCallback {
    public final FragmentSearch fragment;
    public final int kind;
    /** The loading dialog of the image's upload, which OcrUploadTask hands over; null for kind 0. */
    public AlertDialog progressDialog;

    public SearchResponseCallback(FragmentSearch fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final void onResult(String text) {
        handOn(text);
        closeProgress();
    }

    private void handOn(String text) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (kind == 1) {
            if (!TextUtils.isEmpty(text)) {
                // \r\n pairs are removed, which joins the recognized lines; an empty answer leaves
                // the box as it was.
                fragment.txtSearch.setText(text.replace("\r\n", ""));
            }
            return;
        }
        ArrayList<String> words = new ArrayList<>();
        if (text != null) {
            // Lines split on \n are trimmed, which also drops a trailing \r. Blank and repeated
            // lines are skipped in first-seen order; for example, "cat\n\ncat\r\ncar" gives [cat,
            // car].
            for (String line : text.split("\n")) {
                String word = line.trim();
                if (!word.isEmpty() && !words.contains(word)) {
                    words.add(word);
                }
            }
        }
        // An empty list clears the old suggestions, and the card is then hidden.
        fragment.suggestionsAdapter.setNewData(words);
        fragment.cardSuggestion.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void onFailure() {
        // On failure, kind 1 leaves the search box as it is.
        if (fragment.getActivity() != null && kind == 0) {
            fragment.cardSuggestion.setVisibility(View.GONE);
        }
        closeProgress();
    }

    private void closeProgress() {
        if (progressDialog != null) {
            DialogUtils.dismissSafely(progressDialog);
        }
    }
}
