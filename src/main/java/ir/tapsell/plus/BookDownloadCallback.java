/*
 * Receives download callbacks for a restore run, where tag 6666 on each task holds its position: 0
 * is the backed-up database archive and n is the deck at decks index n - 1. Progress and state
 * events are posted to the FragmentBackupServer main handler. onReady either restores the database
 * and settings or unpacks and records a deck, then closes the progress UI once the highest index
 * arrives. The counter array is shared with whoever created this callback, so completions can be
 * counted outside it.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.user.FragmentBackupServer;
import com.calrirel.picodic.user.backup.AppSettings;
import com.calrirel.picodic.user.backup.BackupFileHelper;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class BookDownloadCallback extends FileUtils {
    public final QuizHolder holder;
    public final ArrayList decks;
    public final int[] counter;
    public final PicodicApp app;
    public final AppSettings settings;
    public final int totalCount;

    public BookDownloadCallback(QuizHolder holder, ArrayList decks, int[] counter, PicodicApp app, AppSettings settings, int totalCount) {
        super();
        this.holder = holder;
        this.decks = decks;
        this.counter = counter;
        this.app = app;
        this.settings = settings;
        this.totalCount = totalCount;
    }

    /**
     * Byte progress is forwarded only for deck tasks, so the database task (index 0) posts nothing
     * here.
     */
    @Override
    public final void onViewChanged(BaseDownloadTask task, int soFar, int total) {
        if(((Integer)task.getTag(6666)).intValue() > 0) {
            FragmentBackupServer fragment = (FragmentBackupServer)this.holder.fragment;
            fragment.getMainHandler().post(new ProgressUpdateRunnable(soFar, total, fragment));
        }
    }

    @Override
    public final void onStateChanged(BaseDownloadTask task) {
        String message = "دانلود کتاب ";
        int index = ((Integer)task.getTag(6666)).intValue();
        FragmentBackupServer fragment = (FragmentBackupServer)this.holder.fragment;
        if(index == 0) {
            fragment.getMainHandler().post(new DownloadProgressRunnable(fragment, true));
            return;
        }

        // Tag values for decks start at 1, so one is subtracted to reach the matching list entry.
        message = message + ((Deck)this.decks.get(index - 1)).Title;
        fragment.getMainHandler().post(new ProgressMessageRunnable(fragment, message));
        fragment.getMainHandler().post(new DownloadProgressRunnable(fragment, false));
    }

    @Override
    public final void onReady(BaseDownloadTask task) {
        // Incremented once for each task that reaches onReady, before any restore work, so decks
        // that later fail to unzip are counted too.
        this.counter[0] = this.counter[0] + 1;
        BaseDownloadTask downloadTask = task;
        int index = ((Integer)downloadTask.getTag(6666)).intValue();
        FragmentBackupServer fragment = (FragmentBackupServer)this.holder.fragment;
        if(index == 0) {
            String path = downloadTask.getPath();
            // The database is restored before the settings, and both use the same mydecks source.
            BackupFileHelper.restoreDB(this.app, path, "mydecks");
            BackupFileHelper.restoreSettings(this.app, "mydecks", this.settings);
        }
        else {
            Deck deck = (Deck)this.decks.get(index - 1);
            fragment.getMainHandler().post(new DownloadProgressRunnable(fragment, true));
            // The deck folder is created when missing, so that unzipping has a target directory.
            File folder = new File(CardLoader.getDeckDirectory(deck));
            if(!folder.exists()) {
                folder.mkdirs();
            }

            String path = downloadTask.getPath();
            // The archive is deleted and the deck inserted only after unzipping succeeds. An
            // IOException is logged under the deck title, and the finish check below still runs.
            try {
                AppSetIdFeature.unzipFile(path, folder.getAbsolutePath());
                FileUtils.deletePathQuietly(path);
                DeckDao.insertDeck(PicodicApp.instance, deck);
            }
            catch(IOException e) {
                ErrorLogger.logError("BU-downloadBooks-completed", deck.Title, e);
                e.printStackTrace();
            }
        }

        // Completion depends on the tag, not on counter: with totalCount 4, the task tagged 3
        // shows the toast and hides progress whether or not lower-indexed tasks have finished.
        if(index >= this.totalCount - 1) {
            ToastUtil.showShortToast(fragment.getContext(), R.string.restore_done);
            fragment.hideProgressDownload();
        }
    }

    /**
     * Any failed task hides the download progress, and nothing else changes, including counter.
     */
    @Override
    public final void onError(BaseDownloadTask task, Throwable error) {
        ((FragmentBackupServer)this.holder.fragment).hideProgressDownload();
    }
}
