// Stand-in for the Alerter library's alert view (com.tapadoo.android:alerter, not served here): a plain
// FrameLayout; the layout id names the alert's content layout and is not inflated.
package com.tapadoo.alerter;

import android.content.Context;
import android.widget.FrameLayout;

public class Alert extends FrameLayout {
    public final int layoutId;

    public Alert(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }
}
