package ir.tapsell.plus;

/**
 * Result of a dialog started for a click, picked by kind. Kind 2 (add to vocabulary from the
 * floating result panel): the panel shows nothing for it, either way.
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
