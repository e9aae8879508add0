/*
 * Single-method callback handed the Editable whose text has changed.
 */
package ir.tapsell.plus;

import android.text.Editable;

public interface SearchCallback {
    void afterTextChanged(Editable text);
}
