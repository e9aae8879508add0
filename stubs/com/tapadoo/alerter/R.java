// Stand-in for the Alerter library's resource ids (com.tapadoo.android:alerter, not served here); the
// stand-in Alert does not inflate its layout, so the id is 0 (no resource).
package com.tapadoo.alerter;

public final class R {
    public static final class layout {
        public static final int alerter_alert_default_layout = 0;
    }
}
