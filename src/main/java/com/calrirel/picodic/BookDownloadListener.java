/*
 * Handles the callbacks of one book download batch shown in BottomSheetDownloadBook. Each task
 * carries an Integer tag under 7777 that is compared with the sheet's Id_Image, Id_ImageChapter,
 * Id_Db and Id_Sound, and a tag under 6666 that is read as a chapter index. onHidden extracts the
 * fetched archive into the matching destination and deletes the archive. onReady installs the deck
 * and closes the sheet once the last chapter index comes through. The remaining callbacks keep the
 * sheet's title and progress views current or dismiss it, and all of them work through the sheet's
 * views, ids and uiHandler.
 */
package com.calrirel.picodic;

import android.widget.TextView;

import com.calrirel.picodic.flashcard.entity.Deck;
import com.liulishuo.filedownloader.BaseDownloadTask;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.BookProgressToggle;
import ir.tapsell.plus.DownloadErrorCode;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.AppSetIdFeature;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.ServiceInitializer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class BookDownloadListener extends FileUtils {
    /**
     * These are the extraction targets: imageFile for Id_Image tasks, imageChapterFile for
     * Id_ImageChapter tasks, and dbFile for every other id.
     */
    public final File imageChapterFile;
    public final File dbFile;
    public final Deck deck;
    /**
     * Only the size of this list is read, to tell when the 6666 index has reached its last entry.
     */
    public final ArrayList chapterList;
    public final BottomSheetDownloadBook sheet;
    public final File imageFile;

    public BookDownloadListener(BottomSheetDownloadBook bottomSheetDownloadBook, File file, File file2, File file3, Deck deck, ArrayList arrayList) {
        this.sheet = bottomSheetDownloadBook;
        this.imageFile = file;
        this.imageChapterFile = file2;
        this.dbFile = file3;
        this.deck = deck;
        this.chapterList = arrayList;
    }

    @Override
    public final void onHidden(BaseDownloadTask task) {
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        BaseDownloadTask downloadTask = task;
        // A task without a 7777 tag throws here, outside the try, so no error code is posted for
        // it.
        int intValue = ((Integer) downloadTask.getTag(7777)).intValue();
        ((Integer) downloadTask.getTag(6666)).intValue();
        try {
            // BookProgressToggle is posted with 0 before extraction and with 1 after success, both
            // through uiHandler; a failure skips the second post.
            bottomSheetDownloadBook.uiHandler.post(new BookProgressToggle(bottomSheetDownloadBook, 0));
            // Any id other than Id_Image or Id_ImageChapter, Id_Db included, extracts into dbFile.
            if (intValue == bottomSheetDownloadBook.Id_Image) {
                AppSetIdFeature.unzipFile(downloadTask.getPath(), this.imageFile.getAbsolutePath());
            } else if (intValue == bottomSheetDownloadBook.Id_ImageChapter) {
                AppSetIdFeature.unzipFile(downloadTask.getPath(), this.imageChapterFile.getAbsolutePath());
            } else {
                AppSetIdFeature.unzipFile(downloadTask.getPath(), this.dbFile.getAbsolutePath());
            }
            // The archive is removed only after extraction returns; an exception skips this and
            // leaves it in place.
            FileUtils.deletePathQuietly(downloadTask.getPath());
            // Only the database download is followed by the DeckDao.insertDeck call on the deck.
            if (intValue == bottomSheetDownloadBook.Id_Db) {
                DeckDao.insertDeck(PicodicApp.instance, this.deck);
            }
            bottomSheetDownloadBook.uiHandler.post(new BookProgressToggle(bottomSheetDownloadBook, 1));
        } catch (IOException e) {
            ErrorLogger.logException("downloadBook-completed", e);
            // ENOSPC is the POSIX no-space-left errno; its text in the message picks code 4, any
            // other IOException picks code 5, and non-IO failures pick code 6.
            if (e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
                bottomSheetDownloadBook.uiHandler.post(new DownloadErrorCode(4));
            } else {
                bottomSheetDownloadBook.uiHandler.post(new DownloadErrorCode(5));
            }
        } catch (Exception e2) {
            ErrorLogger.logException("downloadBook-completed", e2);
            bottomSheetDownloadBook.uiHandler.post(new DownloadErrorCode(6));
        }
    }

    @Override
    public final void onReady(BaseDownloadTask task) {
        BaseDownloadTask downloadTask = task;
        int intValue = ((Integer) downloadTask.getTag(7777)).intValue();
        int intValue2 = ((Integer) downloadTask.getTag(6666)).intValue();
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        // The deck is installed on every call, not only for the last chapter.
        DictionaryEntryLoader.installDeck(bottomSheetDownloadBook.getContext(), this.deck);
        try {
            // With three chapters, size - 1 is 2, so index 2 closes the sheet while 0 and 1 do
            // not; an empty list gives -1 and every index passes.
            if (intValue2 >= this.chapterList.size() - 1) {
                ToastUtil.showToast(PicodicApp.instance, "کتاب با موفقیت نصب شد!", 0);
                if (bottomSheetDownloadBook.onInstalledDeckListener != null) {
                    bottomSheetDownloadBook.onInstalledDeckListener.onDone();
                }
                bottomSheetDownloadBook.dismissAllowingStateLoss();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onViewChanged(BaseDownloadTask task, int i, int i2) {
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        // The percentage is computed in float before truncating, so 512 of 2048 bytes gives 0.25 *
        // 100 = 25; a zero total gives NaN, cast to 0, for zero bytes, or Infinity, cast to
        // Integer.MAX_VALUE, otherwise.
        int i3 = (int) (((float) i / i2) * 100.0f);
        // Any failure while updating these views is logged under BSDB-progress and does not
        // propagate.
        try {
            bottomSheetDownloadBook.txtProgress.setText(i3 + "%");
            bottomSheetDownloadBook.txtProgressBytes.setText(ServiceInitializer.formatBytes(i) + "/" + ServiceInitializer.formatBytes(i2));
            bottomSheetDownloadBook.prgDownload.setProgress(i3);
        } catch (Throwable th) {
            ErrorLogger.logException("BSDB-progress", th);
        }
    }

    @Override
    public final void onError(BaseDownloadTask task, Throwable th) {
        // Any task error closes the whole sheet; the state-loss variant lets the dismissal go
        // through even after the host's state was saved.
        this.sheet.dismissAllowingStateLoss();
    }

    @Override
    public final void onStateChanged(BaseDownloadTask task) {
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        String str;
        int intValue = ((Integer) task.getTag(7777)).intValue();
        try {
            String str2 = "";
            // Only image and sound ids get a feature label and others get an empty one, so the
            // title reads as the download string, the label and the deck title in parentheses,
            // with two spaces before the parenthesis when the label is empty.
            if (intValue == bottomSheetDownloadBook.Id_Image) {
                str = bottomSheetDownloadBook.getString(R.string.deck_feature_image);
            } else {
                str = intValue == bottomSheetDownloadBook.Id_Sound ? bottomSheetDownloadBook.getString(R.string.deck_feature_sound) : str2;
            }
            if (bottomSheetDownloadBook.isAdded()) {
                TextView textView = bottomSheetDownloadBook.txtDeckName;
                StringBuilder append = new StringBuilder();
                Locale locale = Locale.ENGLISH;
                append.append(bottomSheetDownloadBook.getString(R.string.download));
                append.append(" ");
                append.append(str);
                append.append(" (");
                append.append(bottomSheetDownloadBook.mDeck.Title);
                append.append(")");
                textView.setText(append.toString());
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorLogger.logException("BSDB-started", th);
        }
    }
}
