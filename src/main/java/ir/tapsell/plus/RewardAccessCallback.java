/*
 * Runs when a rewarded ad pays out. kind decides how target and extra are cast, and both branches
 * then pass category to Sy.incrementCounter.
 */
package ir.tapsell.plus;

import androidx.fragment.app.FragmentActivity;

/**
 * Grants the premium part after a rewarded ad and counts the use: kind 2 calls the waiting
 * listener (target) for the activity in extra, kind 3 opens the activity class in extra from the
 * activity in target.
 */
public final class RewardAccessCallback implements AdRewardCallback {
    public final int category;
    public final Object target;
    public final int kind;
    public final Object extra;

    public RewardAccessCallback(int category, Object target, int kind, Object extra) {
        this.category = category;
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onRewarded() {
        switch (kind) {
            case 2:
                // A null target skips the listener call, but the use is still counted.
                if (target != null) {
                    ((Listener) target).onDone();
                }
                Sy.incrementCounter((FragmentActivity) extra, category);
                return;
            // Every kind other than 2 takes this branch, so target must be a FragmentActivity and
            // extra a Class, or the casts throw.
            default:
                AppUtils.INSTANCE.showActivity((FragmentActivity) target, (Class) extra);
                Sy.incrementCounter((FragmentActivity) target, category);
        }
    }
}
