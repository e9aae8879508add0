/*
 * Keeps kind and target but uses neither; onReady and onFailed are both empty, so every kind is
 * handled alike.
 */
package ir.tapsell.plus;

/**
 * Result of a dialog started for a click, picked by kind. Kind 1 (add to vocabulary from the
 * word-meaning screen) and kind 2 (from the floating result panel): the screen shows nothing for
 * it, either way; the dialog says what it did.
 */
public final class IndexedCallback extends ActionCallback {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onFailed() {
    }
}
