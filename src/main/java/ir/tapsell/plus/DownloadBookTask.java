/*
 * Download callbacks for a book deck that drive a bottom sheet's progress views and run the
 * install steps. Progress callbacks update a percent label, a byte-count label and a progress bar.
 * onHidden unzips the downloaded file and inserts the deck, posting UI updates through the sheet's
 * uiHandler. onReady installs the deck, notifies the sheet's listener and dismisses the sheet,
 * while onError only dismisses it. All callbacks share the sheet, deck and target file given to
 * the constructor.
 */
package ir.tapsell.plus;

import android.widget.Toast;

import com.calrirel.picodic.BottomSheetDownloadBook;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class DownloadBookTask extends FileUtils {

    public final BottomSheetDownloadBook sheet;
    public final String bookName;
    public final File targetFile;
    public final Deck deck;
    public final boolean installAfterDownload;

    public DownloadBookTask(BottomSheetDownloadBook sheet, String bookName, File targetFile, Deck deck, boolean installAfterDownload) {
        this.sheet = sheet;
        this.bookName = bookName;
        this.targetFile = targetFile;
        this.deck = deck;
        this.installAfterDownload = installAfterDownload;
    }

    @Override
    public void onStateChanged(BaseDownloadTask task) {

    }

    @Override
    public void onReady(BaseDownloadTask task) {
        Deck deck = this.deck;
        BottomSheetDownloadBook sheet = this.sheet;
        try {
            // If installation throws, the listener is not notified and a long toast is shown
            // instead; the sheet is dismissed in both cases by the try block after this one.
            DictionaryEntryLoader.installDeck(sheet.getContext(), deck);
            ToastUtil.showToast(PicodicApp.instance, "\u06a9\u062a\u0627\u0628 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0646\u0635\u0628 \u0634\u062f!", Toast.LENGTH_SHORT);
            // onInstalledDeckListener is optional; the null check keeps the success path from
            // throwing when no listener is set.
            if(sheet.onInstalledDeckListener!=null) {
                sheet.onInstalledDeckListener.onDone();
            }
        } catch (Exception e) {
            ErrorLogger.logException("downloadBook-completed", e);
            ToastUtil.showToast(PicodicApp.instance, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0641\u0627\u06cc\u0644", Toast.LENGTH_LONG);
        }
        // dismissAllowingStateLoss can run even after the host has saved its state, and any
        // exception is ignored so that a failed dismissal does not escape the callback.
        try {
            sheet.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        sheet.dismissAllowingStateLoss();
    }

    @Override
    public void onViewChanged(BaseDownloadTask task, int completed, int total) {

        BottomSheetDownloadBook sheet = this.sheet;
        // Percent is computed in float and then truncated: 1536 of 4096 gives 0.375 * 100 = 37.5,
        // which shows as 37%. When total is 0, the division yields NaN (cast to 0) or Infinity
        // (cast to Integer.MAX_VALUE).
        int percent = (int) ((completed / (float) total) * 100);
        // Any exception from the sheet's views is ignored rather than thrown back into the
        // download callback.
        try {
            sheet.txtProgress.setText(percent + "%");
            sheet.txtProgressBytes.setText(ServiceInitializer.formatBytes(completed) + "/" + ServiceInitializer.formatBytes(total));
            sheet.prgDownload.setProgress(percent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onHidden(BaseDownloadTask task) {

        Deck deck = this.deck;
        BottomSheetDownloadBook sheet = this.sheet;
        try {
            // Mode 0 of ProgressToggleRunnable is posted before the unzip and database work
            // starts, and mode 1 after that work ends; if an exception interrupts the work, mode 1
            // is never posted.
            sheet.uiHandler.post(new ProgressToggleRunnable(this, 0));

            AppSetIdFeature.unzipFile(bookName, targetFile.getAbsolutePath());

            DeckDao.insertDeck(PicodicApp.instance, deck);
            // The two move calls, with deck.getFreeDeck() and the deck, run only when
            // installAfterDownload is true; otherwise the deck is only inserted.
            if (installAfterDownload) {
                DeckDao.moveToDeck(PicodicApp.instance, deck.getFreeDeck(), deck);
                HashMap entries = DeckDao.decksById;
                AppDbUtils.moveCardsToDeck(PicodicApp.instance, deck.getFreeDeck(), deck);
            }

            sheet.uiHandler.post(new ProgressToggleRunnable(this, 1));
        } catch (IOException ignoredInputOutput) {
            ErrorLogger.logException("downloadBook-blockComplete", ignoredInputOutput);
            if (ignoredInputOutput.getMessage() != null && ignoredInputOutput.getMessage().contains("ENOSPC")) {
                sheet.uiHandler.post(new DownloadErrorCode(1));
            } else {
                sheet.uiHandler.post(new DownloadErrorCode(2));
            }
        } catch (Exception ignored) {
            ErrorLogger.logException("downloadBook-blockComplete", ignored);
            sheet.uiHandler.post(new DownloadErrorCode(3));
        }
    }
}
