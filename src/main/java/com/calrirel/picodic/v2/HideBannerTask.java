/*
 * Runnable that hides the search screen's ad banner; setBanner posts it to the UI thread when an
 * ad request fails.
 */
package com.calrirel.picodic.v2;

public final class HideBannerTask implements java.lang.Runnable {
    public final FragmentSearch listener;

    public HideBannerTask(FragmentSearch fragmentSearch) {
        this.listener = fragmentSearch;
    }

    public final void run() {
        this.listener.hideBanner();
    }
}
