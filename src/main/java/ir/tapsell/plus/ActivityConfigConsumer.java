/*
 * Consumer that passes each accepted value, together with the stored activity, to one of two
 * static FragmentActivity methods; which one is chosen by the action code fixed at construction.
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConfigConsumer implements Consumer {
    public final int action;
    public final FragmentActivity activity;

    public ActivityConfigConsumer(FragmentActivity fragmentActivity, int action) {
        this.action = action;
        this.activity = fragmentActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                FragmentActivity.h(this.activity, (Configuration) obj);
                return;
            // Any action other than 0 treats the value as an Intent, so a mismatched action and
            // value type fails with ClassCastException.
            default:
                FragmentActivity.j(this.activity, (Intent) obj);
                return;
        }
    }
}
