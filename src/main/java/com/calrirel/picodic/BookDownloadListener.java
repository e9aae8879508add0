package com.calrirel.picodic;

import android.widget.TextView;

import com.calrirel.picodic.flashcard.entity.Deck;

import ir.tapsell.plus.Ce;
import ir.tapsell.plus.Dc;
import ir.tapsell.plus.F1;
import ir.tapsell.plus.S5;
import ir.tapsell.plus.Uc;
import ir.tapsell.plus.d6;
import ir.tapsell.plus.jN;
import ir.tapsell.plus.n4;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.wM;
import ir.tapsell.plus.ye;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles download events for one book: cover image, chapter image and the database file.
 */
public final class BookDownloadListener extends wM {
    public final File imageChapterFile;
    public final File dbFile;
    public final Deck deck;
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
    public final void a(n4 task) {
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        Ce downloadTask = (Ce) task;
        // Tag 7777 holds which file this task fetches; tag 6666 holds the chapter index.
        int intValue = ((Integer) downloadTask.e(7777)).intValue();
        ((Integer) downloadTask.e(6666)).intValue();
        try {
            bottomSheetDownloadBook.uiHandler.post(new S5(this, 0));
            // Any id not an image id is written to dbFile, including ids other than Id_Db.
            if (intValue == bottomSheetDownloadBook.Id_Image) {
                d6.n(downloadTask.f(), this.imageFile.getAbsolutePath());
            } else if (intValue == bottomSheetDownloadBook.Id_ImageChapter) {
                d6.n(downloadTask.f(), this.imageChapterFile.getAbsolutePath());
            } else {
                d6.n(downloadTask.f(), this.dbFile.getAbsolutePath());
            }
            wM.l(downloadTask.f());
            // Only the database download is followed by the Uc.h call on the deck.
            if (intValue == bottomSheetDownloadBook.Id_Db) {
                Uc.h(PicodicApp.instance, this.deck);
            }
            bottomSheetDownloadBook.uiHandler.post(new S5(this, 1));
        } catch (IOException e) {
            Dc.s("downloadBook-completed", e);
            // ENOSPC in the message means the device ran out of space and gets its own notice.
            if (e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
                bottomSheetDownloadBook.uiHandler.post(new F1(4));
            } else {
                bottomSheetDownloadBook.uiHandler.post(new F1(5));
            }
        } catch (Exception e2) {
            Dc.s("downloadBook-completed", e2);
            bottomSheetDownloadBook.uiHandler.post(new F1(6));
        }
    }

    @Override
    public final void c(n4 task) {
        Ce downloadTask = (Ce) task;
        int intValue = ((Integer) downloadTask.e(7777)).intValue();
        int intValue2 = ((Integer) downloadTask.e(6666)).intValue();
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        jN.p(bottomSheetDownloadBook.getContext(), this.deck);
        try {
            // The sheet finishes only after the last chapter; for example with 5 chapters, index 4
            // or more.
            if (intValue2 >= this.chapterList.size() - 1) {
                oI.a(PicodicApp.instance, "کتاب با موفقیت نصب شد!", 0);
                if (bottomSheetDownloadBook.onInstalledDeckListener != null) {
                    bottomSheetDownloadBook.onInstalledDeckListener.k();
                }
                bottomSheetDownloadBook.dismissAllowingStateLoss();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void A(n4 task, int i, int i2) {
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        // The float cast avoids integer division; 512 of 2048 bytes gives 25.
        int i3 = (int) (((float) i / i2) * 100.0f);
        try {
            bottomSheetDownloadBook.txtProgress.setText(i3 + "%");
            bottomSheetDownloadBook.txtProgressBytes.setText(ye.p(i) + "/" + ye.p(i2));
            bottomSheetDownloadBook.prgDownload.setProgress(i3);
        } catch (Throwable th) {
            Dc.s("BSDB-progress", th);
        }
    }

    @Override
    public final void o(n4 task, Throwable th) {
        // Any error just closes the sheet without further notice.
        this.sheet.dismissAllowingStateLoss();
    }

    @Override
    public final void J(n4 task) {
        BottomSheetDownloadBook bottomSheetDownloadBook = this.sheet;
        String str;
        int intValue = ((Integer) ((Ce) task).e(7777)).intValue();
        try {
            String str2 = "";
            if (intValue == bottomSheetDownloadBook.Id_Image) {
                str = bottomSheetDownloadBook.getString(R.string.deck_feature_image);
            } else {
                // Items other than image or sound get an empty label.
                str = intValue == bottomSheetDownloadBook.Id_Sound ? bottomSheetDownloadBook.getString(R.string.deck_feature_sound) : str2;
            }
            // Skipped when the fragment is detached so getString and views stay usable.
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
            Dc.s("BSDB-started", th);
        }
    }
}
