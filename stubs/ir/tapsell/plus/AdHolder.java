// Stand-in for the TapsellPlus ad SDK's AdHolder (the view container a native ad is shown in).
package ir.tapsell.plus;

import android.view.ViewGroup;

public class AdHolder {
    public final ViewGroup container;

    public AdHolder(ViewGroup container) {
        this.container = container;
    }
}
