/*
 * Static state shared by every caller: tasks lists the unfinished downloads under its own lock,
 * and listener is the one screen that gets events. start registers a task before starting it, find
 * looks tasks up by their integer tag, and the completed, paused and error callbacks take a task
 * out before the screen is notified. Installing runs inside blockComplete on the download thread,
 * so the dictionary is unpacked and inserted before completed reaches the screen.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.calrirel.picodic.Dictionary;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads and installs dictionaries: the compressed file (.ssd, a zip) is fetched next to the
 * dictionary's database path, unpacked there, removed, and the dictionary is added to the
 * installed list (tblDics). The download screens follow the running tasks through listener; the
 * tag of each task is the dictionary id.
 */
public final class DictionaryDownloads {

    /**
     * The screen that shows the downloads; null when none is open.
     */
    public static DownloadListener listener;

    /**
     * The dictionary downloads that have not ended yet.
     */
    public static final ArrayList<BaseDownloadTask> tasks = new ArrayList<>();

    /**
     * Handler on the main looper, used to pass the install notice from the download thread to the
     * screen.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DictionaryDownloads() {
    }

    /**
     * Starts downloading dictionary dic from url; a dictionary already downloading is not started
     * twice.
     */
    public static void start(Context context, final Dictionary dic, String url) {
        // A second start for the same id returns at once, without creating another task or
        // listener.
        if (find(dic.getId()) != null) {
            return;
        }
        // The application context is captured rather than the caller's, so a long download does
        // not hold on to a screen.
        final Context appContext = context.getApplicationContext();
        // The plain tag is the dictionary id that find compares against, tag 5555 carries the
        // caption, and progress events come at most every 400 ms.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(dic.getLocalCompressPath(appContext))
                .setTag(dic.getId())
                .setTag(5555, dic.getCaption())
                .setCallbackProgressMinInterval(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        if (listener != null) listener.onStarted(task);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (listener != null) listener.onProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) throws Throwable {
                        // On the download thread: tell the screen the install step began, unpack next
                        // to the database path, then register.
                        mainHandler.post(() -> {
                            if (listener != null) listener.onQueued(task);
                        });
                        String compressed = task.getTargetFilePath();
                        // The archive is unpacked into the parent folder of the dictionary's
                        // database path.
                        AppSetIdFeature.unzipFile(compressed, new File(dic.getLocalPath(appContext)).getParent());
                        // The archive is deleted once unpacked, so only the unpacked files stay on
                        // disk.
                        FileUtils.deletePathQuietly(compressed);
                        DictionaryDao.insert((ContextWrapper) appContext, dic);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Removal comes first, so when the screen is notified find no longer
                        // returns this task.
                        remove(task);
                        if (listener != null) listener.onCompleted(task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A paused task leaves tasks too, so a later start for the same dictionary
                        // creates a fresh task.
                        remove(task);
                        if (listener != null) listener.onPaused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        remove(task);
                        // Failures are logged with the dictionary's file name before the screen
                        // hears of them.
                        ErrorLogger.logError("dictionary-download", dic.getFileName(), e);
                        if (listener != null) listener.onFailed(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        // Added under the same lock that find and remove use, and before task.start, so find
        // already sees the task when its first callback runs.
        synchronized (tasks) {
            tasks.add(task);
        }
        task.start();
    }

    /**
     * Stops the download of dic, if it runs.
     */
    public static void stop(Dictionary dic) {
        BaseDownloadTask task = find(dic.getId());
        if (task != null) {
            // Pausing makes the library call paused, whose handler takes the task out of tasks.
            task.pause();
        }
    }

    private static void remove(BaseDownloadTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    /**
     * The running download of dictionary dicId, or null.
     */
    public static BaseDownloadTask find(int dicId) {
        synchronized (tasks) {
            for (BaseDownloadTask task : tasks) {
                // Integer.valueOf(dicId).equals compares by value with the boxed tag; tasks whose
                // tag is null or not an Integer never match.
                if (Integer.valueOf(dicId).equals(task.getTag())) {
                    return task;
                }
            }
        }
        return null;
    }
}
