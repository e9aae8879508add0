/*
 * Pairs an int position with a ViewGroup container and has no behavior of its own.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

public final class NativeBannerManagerHolder {
    public int position;
    public ViewGroup container;
}
