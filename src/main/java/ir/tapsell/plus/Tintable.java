/*
 * Contract for objects that accept a tint as one color, a ColorStateList, or a PorterDuff mode.
 */
package ir.tapsell.plus;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {
    void setTint(int i);

    void setTintList(ColorStateList colorStateList);

    void setTintMode(PorterDuff.Mode mode);
}
