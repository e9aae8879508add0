package com.calrirel.picodic.install;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ir.tapsell.plus.R0;

/**
 * Shows the Next button once its reveal animation ends.
 */
public final class ShowNextButtonListener extends AnimatorListenerAdapter {
    public final R0 installationListener;

    public ShowNextButtonListener(R0 installationListener) {
        this.installationListener = installationListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // 0 is View.VISIBLE.
        this.installationListener.a.btnNext.setVisibility(0);
    }
}
