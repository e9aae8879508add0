/*
 * Shows a bottom sheet that cannot be cancelled and downloads a flashcard deck's files into
 * storage while it shows progress. The two show overloads differ only in what they put in the
 * arguments: a single "link" string or a DeckLink under "links". onViewCreated binds the progress
 * views and then picks downloadBook or downloadItems from that key. Both paths create the target
 * folders and check free space, dismissing with a toast on failure, before handing off to
 * DictionaryEntryLoader. The callback objects they pass receive this fragment, which is why the
 * progress views, task and uiHandler are public.
 */
package com.calrirel.picodic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calrirel.picodic.flashcard.DeckLink;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Listener;
import ir.tapsell.plus.BinDataReader;
import ir.tapsell.plus.DownloadBookTask;
import ir.tapsell.plus.StoragePaths;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.DictionaryEntryLoader;
import com.liulishuo.filedownloader.BaseDownloadTask;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.DownloadItem;
import ir.tapsell.plus.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class BottomSheetDownloadBook extends BottomSheetDialogFragment {
    /**
     * Set by show before the sheet is displayed and kept only in this field, not in the arguments
     * bundle.
     */
    public Listener onInstalledDeckListener;
    public PersianTextView txtProgress, txtProgressBytes;
    PersianTextView txtDeckName;
    public LinearProgressIndicator prgDownload;
    public BaseDownloadTask task;
    Deck mDeck;
    /**
     * Bound to the main looper, so code on any thread can post view updates through it.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Used for a deck shipped as one file: returnRemaining is stored under "exchangeFree" and the
     * URL under "link", which makes onViewCreated take the downloadBook path. Any exception is
     * logged under "BSDB-show" and swallowed, so the caller gets no sign that nothing was shown.
     */
    public static void show(Fragment fragment, Deck deck, boolean returnRemaining, String link, Listener onInstalledDeckListener) {
        try {
            BottomSheetDownloadBook bottomSheetDownloadBook = new BottomSheetDownloadBook();
            bottomSheetDownloadBook.setOnInstalledDeckListener(onInstalledDeckListener);
            Bundle args = new Bundle();
            args.putParcelable("deck", deck);
            args.putBoolean("exchangeFree", returnRemaining);
            args.putString("link", link);
            bottomSheetDownloadBook.setArguments(args);
            FileUtils.showDialogFragment(bottomSheetDownloadBook, fragment.getParentFragmentManager(), "BottomSheetDownloadBook");
        } catch (Exception ex) {
            ErrorLogger.logException("BSDB-show", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Same as the single-link overload, except that the DeckLink goes under "links" and
     * onViewCreated then queues each non-empty link separately through downloadItems.
     */
    public static void show(Fragment fragment, Deck deck, boolean returnRemaining, DeckLink links, Listener onInstalledDeckListener) {
        try {
            BottomSheetDownloadBook bottomSheetDownloadBook = new BottomSheetDownloadBook();
            bottomSheetDownloadBook.setOnInstalledDeckListener(onInstalledDeckListener);
            Bundle args = new Bundle();
            args.putParcelable("deck", deck);
            args.putBoolean("exchangeFree", returnRemaining);
            args.putParcelable("links", links);
            bottomSheetDownloadBook.setArguments(args);
            FileUtils.showDialogFragment(bottomSheetDownloadBook, fragment.getParentFragmentManager(), "BottomSheetDownloadBook");
        } catch (Exception ex) {
            ErrorLogger.logException("BSDB-show", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Kinds passed into each DownloadItem: 1 database, 2 image, 3 sound, 4 chapter image.
     */
    int Id_ImageChapter = 4, Id_Image = 2, Id_Sound = 3, Id_Db = 1;

    /**
     * Downloads one file into the deck directory, under the name FileUtils takes from the link,
     * and hands it to DownloadBookTask together with the folder, deck and returnRemaining.
     */
    private void downloadBook(String link, Deck deck, boolean returnRemaining) {
        File destination = new File(CardLoader.getDeckDirectory(deck));
        if (!destination.exists())
            destination.mkdirs();
        // FileExtractSize is in megabytes; the long literal keeps the product out of int range,
        // e.g. 50 gives 52,428,800 bytes.
        if (!StoragePaths.hasFreeSpace(destination.getAbsolutePath(), deck.FileExtractSize * 1048576L)) {
            ToastUtil.showToast(getActivity(), "فضای کافی برای نصب کتاب وجود ندارد(" + deck.FileExtractSize + "Mb)", Toast.LENGTH_LONG);
            dismissAllowingStateLoss();
            return;
        }
        String filename = FileUtils.getFileName(link);
        final String filePath = FileUtils.joinPath(destination.getAbsolutePath(), filename);
        prgDownload.setIndeterminate(false);
        // The returned task is kept in the public field, where other code can reach this single
        // download.
        task = DictionaryEntryLoader.startDownload(getActivity(), link, filePath, deck.Title, true, true, new DownloadBookTask(this, filePath, destination, deck, returnRemaining));
    }


    /**
     * Builds a queue from whichever of the four links are non-empty, each saved to its own folder,
     * and starts it with BookDownloadListener.
     */
    private void downloadItems(DeckLink link, Deck deck, boolean returnRemaining) {
        File destination = new File(CardLoader.getDeckDirectory(deck));
        if (!destination.exists())
            destination.mkdirs();
        ArrayMap languages = BinDataReader.imageIndexCache;
        // Category 1 keeps images in the deck's own folder, and category 2 uses a shared
        // 6000w_images folder under the flashcards path.
        String imagePath = deck.Category == 1 ? CardLoader.getDeckDirectory(deck) : deck.Category == 2 ? FileUtils.joinPath(StoragePaths.getFlashcardsPath(), "6000w_images") : "";
        File imageDir = new File(imagePath);
        if (!imageDir.exists())
            imageDir.mkdirs();

        // Chapter images always go to 6000w_images/chapter, whatever the category, and the folder
        // is created even when there is no chapter link.
        String chapterPath = FileUtils.joinPath(StoragePaths.getFlashcardsPath(), "6000w_images/chapter");
        File chapterDir = new File(chapterPath);
        if (!chapterDir.exists())
            chapterDir.mkdirs();

        // Only image and sound sizes, in megabytes, count toward the space check. For example,
        // image 30 and sound 20 give 52,428,800 bytes, and a shortage toast would show 50Mb. With
        // neither link set the requirement is 0.
        int remainingSpace = 0;
        if (!TextUtils.isEmpty(link.imageLink)) {
            remainingSpace += (deck.ImageFileSize * 1024 * 1024);
        }
        if (!TextUtils.isEmpty(link.soundLink)) {
            remainingSpace += (deck.SoundFileSize * 1024 * 1024);
        }

        if (!StoragePaths.hasFreeSpace(destination.getAbsolutePath(), remainingSpace)) {
            ToastUtil.showToast(getActivity(), String.format(Locale.ENGLISH, "فضای کافی برای نصب کتاب وجود ندارد(%dMb)", remainingSpace / 1024 / 1024), Toast.LENGTH_LONG);
            dismissAllowingStateLoss();
            return;
        }

        // Items are queued in the order database, image, sound, chapter image; only the database
        // item has its last flag set to true.
        ArrayList<DownloadItem> listDownloadInfo = new ArrayList<>();
        if (!TextUtils.isEmpty(link.dbLink)) {
            listDownloadInfo.add(new DownloadItem(Id_Db, link.dbLink, FileUtils.joinPath(destination.getAbsolutePath(), FileUtils.getFileName(link.dbLink)), false, "اطلاعات", true));
        }
        if (!TextUtils.isEmpty(link.imageLink)) {
            listDownloadInfo.add(new DownloadItem(Id_Image, link.imageLink, FileUtils.joinPath(imageDir.getAbsolutePath(), FileUtils.getFileName(link.imageLink)), false, "تصویر", false));
        }
        if (!TextUtils.isEmpty(link.soundLink)) {
            listDownloadInfo.add(new DownloadItem(Id_Sound, link.soundLink, FileUtils.joinPath(destination.getAbsolutePath(), FileUtils.getFileName(link.soundLink)), false, "صوت", false));
        }
        if (!TextUtils.isEmpty(link.chapterImageLink)) {
            listDownloadInfo.add(new DownloadItem(Id_ImageChapter, link.chapterImageLink, FileUtils.joinPath(chapterDir.getAbsolutePath(), FileUtils.getFileName(link.chapterImageLink)), false, "تصویر", false));
        }

        prgDownload.setIndeterminate(false);
        // The bar is set to determinate before this check. If no link was set, nothing is queued
        // and the sheet closes with a toast.
        if (listDownloadInfo.size() < 1) {
            ToastUtil.showToast(getActivity(), "فایلی جهت دانلود وجود ندارد.", Toast.LENGTH_SHORT);
            dismissAllowingStateLoss();
            return;
        }
        // The queue's return value is not stored, so task stays null on this path.
        DictionaryEntryLoader.startDownloadQueue(getActivity(), listDownloadInfo, new BookDownloadListener(this, imageDir, chapterDir, destination, deck, listDownloadInfo));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_download_book, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches cannot close the sheet; it closes through the stop
        // button or the dismissAllowingStateLoss calls.
        setCancelable(false);
        // getArguments must be non-null, which holds only when the fragment was built by one of
        // the show methods.
        mDeck = getArguments().getParcelable("deck");
        boolean returnRemaining = getArguments().getBoolean("exchangeFree");
        txtDeckName = view.findViewById(R.id.txtDeckName);
        txtProgress = view.findViewById(R.id.txtProgress);
        txtProgressBytes = view.findViewById(R.id.txtProgressBytes);
        prgDownload = view.findViewById(R.id.prgDownload);
        txtDeckName.setText(String.format(Locale.ENGLISH, "دانلود '%s'", mDeck.Title));
        PersianButton btnStop = view.findViewById(R.id.btnStop);
        btnStop.setOnClickListener(new ColorClickListener(15, this));

        // "link" is checked first, and each show overload sets only one of the two keys; with
        // neither key present, no download starts.
        if (getArguments().containsKey("link")) {
            downloadBook(getArguments().getString("link"), mDeck, returnRemaining);
        } else if (getArguments().containsKey("links")) {
            DeckLink linkDeck = getArguments().getParcelable("links");
            downloadItems(linkDeck, mDeck, returnRemaining);
        }
    }

    public void setOnInstalledDeckListener(Listener onInstalledDeckListener) {
        this.onInstalledDeckListener = onInstalledDeckListener;
    }
}
