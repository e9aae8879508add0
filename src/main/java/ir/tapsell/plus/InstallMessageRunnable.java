/*
 * Runnable that writes a message into the installation screen's description text and, for kind 1,
 * also shows it as a toast.
 */
package ir.tapsell.plus;

/**
 * Shows an installation message on the installation screen: kind 1 is an error, also toasted.
 */
public final class InstallMessageRunnable implements Runnable {
    public final int kind;
    public final InstallationListener listener;
    public final String message;

    public InstallMessageRunnable(int kind, InstallationListener listener, String message) {
        this.kind = kind;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        // This sets a view's text, so the runnable must run on the main thread.
        listener.activity.txtDesc.setText(message);
        if (kind == 1) {
            ToastUtil.showToast(listener.activity, message, 1);
        }
    }
}
