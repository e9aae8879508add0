/*
 * A single-method interface, so it can be given as a lambda.
 */
package ir.tapsell.plus;

/**
 * Called once the user has watched a rewarded ad to the end.
 */
public interface AdRewardCallback {
    void onRewarded();
}
