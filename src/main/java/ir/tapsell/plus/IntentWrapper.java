/*
 * Pairs an Intent with a new CompletionSource created for each wrapper.
 */
package ir.tapsell.plus;

import android.content.Intent;

public final class IntentWrapper {
    public final Intent intent;
    public final CompletionSource cache = new CompletionSource();

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
