/*
 * Deferred scroll chosen by action: 0 scrolls the conversation message list to its first position,
 * and any other value scrolls the language picker to its current entry.
 */
package com.calrirel.picodic;

public final class ScrollRunnable implements Runnable {
    public final int action;
    /**
     * This must be a MessageAdapter for action 0 and an ActivityLanguagePicker otherwise, or the
     * cast in run throws.
     */
    public final Object target;

    public ScrollRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((MessageAdapter) this.target).conversation.rvMessages.smoothScrollToPosition(0);
                return;
            default:
                ((ActivityLanguagePicker) this.target).langPicker.scrollToCurrent();
                return;
        }
    }
}
