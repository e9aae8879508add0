/*
 * Both outcomes must be implemented; neither has a default.
 */
package ir.tapsell.plus;

/**
 * Told when a text-to-speech engine has finished starting: onReady on success, onFailed otherwise.
 */
public abstract class ActionCallback {
    public abstract void onReady();

    public abstract void onFailed();
}
