/*
 * Runnable that maps an installation stage number to a status text and shows it in the
 * installation screen's description view.
 */
package ir.tapsell.plus;

/**
 * Shows the stage of the installation (1 installing the dictionary, 3 updating the lists, 4
 * moving the data) on the installation screen.
 */
public final class InstallProgressRunnable implements Runnable {
    public final InstallationListener listener;
    public final int stage;

    public InstallProgressRunnable(InstallationListener listener, int stage) {
        this.listener = listener;
        this.stage = stage;
    }

    @Override
    public final void run() {
        String text;
        switch (stage) {
            case 1:
                text = "در حال نصب دیکشنری...";
                break;
            case 3:
                text = "در حال به روز رسانی اطلاعات...";
                break;
            case 4:
                text = "در حال انتقال اطلاعات...";
                break;
            // Stage 2 and any unknown stage fall through to a general text, so a new stage needs
            // its own case here to get a specific message.
            default:
                text = "لطفا صبر کنید...";
        }
        listener.activity.txtDesc.setText(text);
    }
}
