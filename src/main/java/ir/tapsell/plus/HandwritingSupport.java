/*
 * Static helpers for stylus handwriting: one marks an EditText as a handwriting delegate, and the
 * other sets left and right handwriting bounds offsets on a SearchBar, with the top and bottom
 * offsets fixed at 0.
 */
package ir.tapsell.plus;

import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class HandwritingSupport {
    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingBounds(SearchBar searchBar, float dpLeftOffset, float dpRightOffset) {
        searchBar.setHandwritingBoundsOffsets(dpLeftOffset, 0f, dpRightOffset, 0f);
    }
}
