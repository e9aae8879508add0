package ir.tapsell.plus;

public final class ProgressToggleRunnable implements Runnable {
    public final int mode;
    public final DownloadBookTask host;

    public ProgressToggleRunnable(DownloadBookTask host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        // Mode 0 turns the download bar indeterminate and ignores any exception from doing so,
        // while every other mode turns it determinate without that guard.
        int currentMode = this.mode;
        DownloadBookTask progressHost = this.host;
        switch(currentMode) {
            case 0: {
                progressHost.getClass();
                try {
                    progressHost.sheet.prgDownload.setIndeterminate(true);
                }
                catch(Exception e) {
                }

                return;
            }
            default: {
                progressHost.sheet.prgDownload.setIndeterminate(false);
                return;
            }
        }
    }
}
