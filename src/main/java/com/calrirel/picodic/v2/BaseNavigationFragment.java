/*
 * Base class for the v2 tab fragments. It forwards tab-switch requests to one registered callback.
 * It also sends local broadcasts when a tutorial starts and finishes, so receivers can disable and
 * then re-enable navigation.
 */
package com.calrirel.picodic.v2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrirel.BaseLayoutFragment;

import ir.tapsell.plus.Marker10;
import ir.tapsell.plus.ResultCallback;

abstract public class BaseNavigationFragment extends BaseLayoutFragment {
    private ResultCallback navigationListener;
    private Marker10 tutorialListener;

    /**
     * If no listener has been set, the request is dropped without any effect.
     */
    public void navigateTab(int code) {
        if (navigationListener != null)
            navigationListener.onResult(code);
    }

    public void setChangeNavigationListener(ResultCallback l) {
        this.navigationListener = l;
    }

    public void setTutorialListener(Marker10 listener) {
    }

    public void setTutorialStarted() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.picodic.navigation.disable"));
    }

    public void setTutorialFinished() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.picodic.navigation.enable"));
    }

}
