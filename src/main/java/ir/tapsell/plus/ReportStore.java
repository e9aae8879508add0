/*
 * Keeps unsent crash reports as JSON files in one cache folder and drives their retry. A caller
 * claims files with findStoredFiles and then either sends them with flushReports or gives them
 * back with cancelQueuedFiles; write adds a file after a failed send. queuedFiles is the shared
 * state that stops two callers from claiming the same file, and every access to it is synchronized
 * on the set itself.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.SystemClock;

import com.crashlytics.android.DeliveryFailureException;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Crash reports kept as JSON files in the cache folder until they are sent. A crash in the first
 * seconds after launch is stored as "*_startupcrash.json", so the next launch sends it first.
 * Files being sent are held in a queue so two senders never take the same file.
 */
public final class ReportStore {
    /**
     * With 100 entries listed, write deletes the first after sorting and then adds one, so the
     * count goes from 100 to 99 and back to 100.
     */
    private static final int MAX_STORED = 100;
    /**
     * A crash is a startup crash when it comes less than 5000 ms after this store was built; for
     * example, built at 1200 ms with a crash at 4000 ms gives 2800 ms, so it is marked.
     */
    private static final long LAUNCH_WINDOW_MS = 5000;

    public final String storeDirectory;
    public final com.crashlytics.android.c client;
    public final Comparator<File> comparator;
    /** False while the launch crash reports are being sent. */
    public volatile boolean launchFlushDone = true;
    /**
     * Holds the files handed out by findStoredFiles and not yet deleted or released; it is guarded
     * by its own monitor.
     */
    private final Set<File> queuedFiles = new HashSet<>();
    /**
     * elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so a clock
     * change can't stretch or shrink the launch window.
     */
    private final long createdAt = SystemClock.elapsedRealtime();

    public ReportStore(Context context, com.crashlytics.android.c client, Comparator<File> comparator) {
        this.client = client;
        this.comparator = comparator;
        String path;
        try {
            // The path ends with a slash because write appends the file name straight onto it.
            path = context.getCacheDir().getAbsolutePath() + "/bugsnag-errors/";
            File dir = new File(path);
            dir.mkdirs();
            // mkdirs returns false both on failure and when the folder already exists, so
            // existence is checked instead of its result.
            if (!dir.exists()) {
                AppUtil.logBugsnag("Could not prepare error storage directory");
                path = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        // A null directory makes findStoredFiles return an empty list and makes write do nothing.
        this.storeDirectory = path;
    }

    /**
     * The stored report files not already being sent, oldest first; they stay queued until sent,
     * deleted or handed back with cancelQueuedFiles.
     */
    public final ArrayList<File> findStoredFiles() {
        ArrayList<File> files = new ArrayList<>();
        if (storeDirectory == null) {
            return files;
        }
        // listFiles gives null when the folder is gone or unreadable, and that case is treated
        // like an empty folder.
        File[] stored = new File(storeDirectory).listFiles();
        if (stored == null) {
            return files;
        }
        synchronized (queuedFiles) {
            for (File file : stored) {
                // Only regular .json files count, and a file already claimed by another caller is
                // skipped.
                if (file.isFile() && file.getName().endsWith(".json") && !queuedFiles.contains(file)) {
                    files.add(file);
                }
            }
            // Claiming happens under the same lock as the check, so two concurrent callers can't
            // both take one file.
            queuedFiles.addAll(files);
        }
        // The constructor's comparator decides what oldest first means; sorting runs outside the
        // lock on the caller's own list.
        Collections.sort(files, comparator);
        return files;
    }

    public final void cancelQueuedFiles(Collection<File> files) {
        synchronized (queuedFiles) {
            queuedFiles.removeAll(files);
        }
    }

    private void deleteStoredFile(File file) {
        // The file leaves the claimed set whether or not the delete worked, so a file still on
        // disk can be claimed again later.
        file.delete();
        synchronized (queuedFiles) {
            queuedFiles.remove(file);
        }
    }

    /**
     * Sends each file; a sent file, or one the server can't take, is deleted, and one that failed
     * for a reason worth retrying (no network, 408, 5xx) is kept for a later launch.
     */
    public final void flushReports(Collection<File> files) {
        if (files.isEmpty()) {
            return;
        }
        AppUtil.logBugsnag("Sending " + files.size() + " saved error(s) to Bugsnag");
        for (File file : files) {
            ReportPayload payload = new ReportPayload();
            payload.file = file;
            try {
                // Each file gets its own payload with report left null, and each outcome is
                // handled per file, so one failure does not stop the rest.
                client.c(payload);
                AppUtil.logBugsnag("Deleting sent error file " + file.getName());
                deleteStoredFile(file);
            } catch (DeliveryFailureException e) {
                // The file is released rather than deleted, so a later findStoredFiles can claim
                // it again.
                cancelQueuedFiles(Collections.singleton(file));
                AppUtil.logBugsnag("Could not send previously saved error(s) to Bugsnag, will try again later");
            } catch (Exception e) {
                e.printStackTrace();
                // Any other exception is treated as final, and the file is removed.
                deleteStoredFile(file);
            }
        }
    }

    /**
     * Writes the report to a new file, dropping the oldest file once MAX_STORED are kept.
     */
    public final void write(CrashReport report) {
        if (storeDirectory == null) {
            return;
        }
        File[] stored = new File(storeDirectory).listFiles();
        // stored counts every entry in the folder, not only .json files; with 100 entries, the
        // first after sorting (stored[0]) is deleted before the new file is added.
        if (stored != null && stored.length >= MAX_STORED) {
            Arrays.sort(stored, comparator);
            deleteStoredFile(stored[0]);
        }
        // Only unhandled reports can be startup crashes; a handled report gets the plain name even
        // inside the window.
        boolean startupCrash = report.unhandled && SystemClock.elapsedRealtime() - createdAt < LAUNCH_WINDOW_MS;
        // The name is the folder, wall-clock millis, a random UUID and the optional marker. The
        // UUID keeps two writes in the same millisecond apart, for example
        // <millis>_<uuid>_startupcrash.json.
        String fileName = storeDirectory + System.currentTimeMillis() + "_" + UUID.randomUUID() + (startupCrash ? "_startupcrash" : "") + ".json";
        // try-with-resources closes the writer on both paths; a failed write may leave a partial
        // file and is only printed.
        try (Writer out = new FileWriter(fileName)) {
            out.write(report.toJson());
            AppUtil.logBugsnag("Saved unsent error to disk: " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
