/*
 * Reads the end-icon and password-toggle drawable resource ids from a text input layout's styled
 * attributes once, at construction, and keeps them with the owning InputLayoutState and an
 * initially empty SparseArray.
 */
package ir.tapsell.plus;

import android.util.SparseArray;

import androidx.appcompat.widget.TintTypedArray;

public final class TextInputStyle {
    public final SparseArray viewCache = new SparseArray();
    public final InputLayoutState owner;
    public final int endIconResId;
    public final int passwordToggleResId;

    public TextInputStyle(InputLayoutState inputLayoutState, TintTypedArray tintTypedArray) {
        this.owner = inputLayoutState;
        // getResourceId returns the default 0 when an attribute is not set, so 0 here means no
        // drawable was given.
        this.endIconResId = tintTypedArray.getResourceId(com.google.android.material.R.styleable.TextInputLayout_endIconDrawable, 0);
        this.passwordToggleResId = tintTypedArray.getResourceId(com.google.android.material.R.styleable.TextInputLayout_passwordToggleDrawable, 0);
    }
}
