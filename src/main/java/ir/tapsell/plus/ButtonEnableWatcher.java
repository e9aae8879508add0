/*
 * Keeps a button enabled only while the watched text holds at least one character, and disables it
 * whenever the text becomes empty.
 */
package ir.tapsell.plus;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class ButtonEnableWatcher implements TextWatcher {
    public final Button button;

    public ButtonEnableWatcher(Button button) {
        this.button = button;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every edit, so the button always follows the current length; length 0
        // disables it.
        if (s.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
