/*
 * Holds a start, top, end and bottom padding that inset listeners copy, add insets to and write
 * back to a view.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A view's relative padding as it was before window insets were applied; listeners add the insets
 * to it and set the result on the view.
 */
public class InsetsPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public InsetsPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /**
     * Copying leaves this object's values unchanged, so each pass can add insets to a fresh copy
     * of the same base.
     */
    public InsetsPadding(InsetsPadding other) {
        this(other.start, other.top, other.end, other.bottom);
    }

    public void applyToView(View view) {
        ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
}
