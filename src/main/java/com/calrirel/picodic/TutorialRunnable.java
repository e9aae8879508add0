/*
 * Runs the first-use tutorial on the manage-dictionaries screen. It first locks the installed list
 * and the install button. It then queues tooltips for the first dictionary card, that card's menu
 * button and the install button, and starts them. A SelectionCallback of kind 1 is attached as the
 * connector; its onAction re-enables both controls.
 */
package com.calrirel.picodic;

import android.view.View;

import ir.tapsell.plus.TooltipFactory;
import ir.tapsell.plus.TutorialBuilder;

public final class TutorialRunnable implements Runnable {

    public final ActivityManageDictionaries activity;

    public TutorialRunnable(ActivityManageDictionaries activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        final ActivityManageDictionaries activity = this.activity;
        // Disabling the list also blocks scrolling through LockableLayoutManager and makes
        // OpenShopClickListener ignore clicks until onAction re-enables it.
        activity.rvInstalled.setEnabled(false);
        activity.btnInstall.setEnabled(false);

        TutorialBuilder tutorialBuilder = new TutorialBuilder();

        // Both row tooltips point at the row at adapter position 0.
        View v1 = activity.adp.getViewByPosition(0, R.id.cardv);
        tutorialBuilder.enqueue(TooltipFactory.createArrowTooltip(activity, v1, "تغییر اولویت",
                "با کشیدن و جابجایی این کارت می توانید اولویت دیکشنری در جستجو را تغییر دهید"));

        View v2 = activity.adp.getViewByPosition(0, R.id.btnMenu);
        tutorialBuilder.enqueue(TooltipFactory.createTooltip(activity, v2, "مدیریت بیشتر",
                "با زدن این دکمه عملیات حذف،تغییر اولویت و غیر فعالسازی دیکشنری را می توانید انجام دهید "));

        tutorialBuilder.enqueue(TooltipFactory.createArrowTooltip(activity, activity.btnInstall, "افزودن دیکشنری",
                "با زدن این دکمه می توانید بیش از 120 دیکشنری را به مجموعه اضافه کرده و در آنها بصورت آفلاین جستجو کنید"));

        // The connector is assigned after the queue starts draining.
        tutorialBuilder.drainQueue();
        tutorialBuilder.connector = new SelectionCallback(1, this);
    }
}
