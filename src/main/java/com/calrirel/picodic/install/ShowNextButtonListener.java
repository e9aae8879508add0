/*
 * Animator listener that makes the install screen's next button visible (0 is View.VISIBLE) once
 * an animation ends, reaching the button through the InstallationListener's activity field.
 */
package com.calrirel.picodic.install;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ir.tapsell.plus.InstallationListener;

public final class ShowNextButtonListener extends AnimatorListenerAdapter {
    public final InstallationListener installationListener;

    public ShowNextButtonListener(InstallationListener installationListener) {
        this.installationListener = installationListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.installationListener.activity.btnNext.setVisibility(0);
    }
}
