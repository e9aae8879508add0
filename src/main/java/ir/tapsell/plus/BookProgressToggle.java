/*
 * Sets the progress bar to indeterminate exactly when mode is 0; any other mode makes it
 * determinate.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.BottomSheetDownloadBook;

/**
 * Switches the book sheet's progress bar: mode 0 makes it indeterminate while a file is
 * unpacked, mode 1 shows the download percentage again.
 */
public final class BookProgressToggle implements Runnable {
    public final BottomSheetDownloadBook sheet;
    public final int mode;

    public BookProgressToggle(BottomSheetDownloadBook sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Any exception is ignored, for example one caused by a null prgDownload.
        try {
            sheet.prgDownload.setIndeterminate(mode == 0);
        } catch (Exception ignored) {
        }
    }
}
