/*
 * Callback that receives a named event together with its Bundle of parameters.
 */
package ir.tapsell.plus;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String str, Bundle bundle);
}
