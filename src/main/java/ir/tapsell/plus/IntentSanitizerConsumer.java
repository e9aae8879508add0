/*
 * String consumer that passes each value to IntentSanitizer.a when the action is 0 and to
 * IntentSanitizer.b for any other action.
 */
package ir.tapsell.plus;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int action;

    public IntentSanitizerConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        int action = this.action;
        // A non-String value fails here with ClassCastException.
        String str = (String) obj;
        switch (action) {
            case 0:
                IntentSanitizer.a(str);
                return;
            default:
                IntentSanitizer.b(str);
                return;
        }
    }
}
