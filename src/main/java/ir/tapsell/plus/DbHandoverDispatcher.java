/*
 * Download store that keeps task models and connection records in an in-memory cache and hands
 * them to a database store. markCompleted posts a delayed message keyed by task id to a dedicated
 * handler thread. awaitHandoff either cancels that message and copies the task into the database
 * directly, or, when the id matches currentId, posts message 0 and parks until another thread
 * unparks waitingThread. Most writes go to the database only for ids in pendingIds, and reads come
 * from the cache.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.HandlerThread;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public final class DbHandoverDispatcher implements DownloadStore {
    public final ChipGroupAdapter database;
    public final ClientRequest cache;
    public final Handler handler;
    /**
     * Read by awaitHandoff and markDownloading; when it matches the caller's id, the caller parks
     * instead of flushing by itself.
     */
    public final AtomicInteger currentId;
    public final long delayMillis;
    /**
     * Ids whose updates also reach the database. updateSoFarBytes, markDownloading and updateError
     * remove an id once they finish.
     */
    public final ArrayList<Integer> pendingIds = new ArrayList<>();
    /**
     * The thread parked in awaitHandoff or markDownloading; volatile so the thread that unparks it
     * reads the current value.
     */
    public volatile Thread waitingThread;

    public DbHandoverDispatcher() {
        currentId = new AtomicInteger();
        cache = new ClientRequest(10);
        database = new ChipGroupAdapter(19);
        // Delay applied by markCompleted before a task's handover message runs.
        delayMillis = SharedInstances.sharedInstance.delayMillis;

        int settingsMode = DownloaderSettings.mode;
        final HandlerThread handlerThread = new HandlerThread("FileDownloader-RemitHandoverToDB");
        handlerThread.start();
        // Messages run on the thread started above, through a RemitHandoverToDB callback.
        handler = new Handler(handlerThread.getLooper(), new RemitHandoverToDB(1, this));
    }

    /**
     * Promote the tasks that pending in cache to the database.
     *
     * @param id The identifier of unique task.
     */
    public void awaitHandoff(int id) {
        // Cancels any handover that markCompleted still has scheduled for this id, since the
        // handover now happens here or during the parked wait.
        handler.removeMessages(id);
        if (currentId.get() == id) {
            // Here we wait to make sure the current delay job has completed, as
            // it's possible that the resource we want to update is
            // being restored from cache to database.
            waitingThread = Thread.currentThread();
            handler.sendEmptyMessage(0);
            LockSupport.park();
        } else {
            flushToDatabase(id);
        }
    }

    /**
     * Copies the cached model to the database, then replaces the database's connection records for
     * the id with the cached ones by deleting the old ones first.
     */
    public void flushToDatabase(int id) {
        final FileDownloadModel model = cache.findModel(id);
        database.insert2(model);
        final ArrayList<TaskCallback> connectionModelList = cache.findTasksByGroup(id);
        database.removeConnections(id);
        for (TaskCallback modelId : connectionModelList) {
            database.registerCallback(modelId);
        }
    }

    /**
     * True when the id is not in pendingIds, which makes most write methods skip the database.
     */
    public boolean isNotPending(int id) {
        return !pendingIds.contains(id);
    }

    /**
     * Removes the id from both stores and always returns true.
     */
    @Override
    public boolean remove(int id) {
        database.remove(id);
        cache.remove(id);
        return true;
    }

    @Override
    public void markCompleted(int id) {
        // Using the task id as the message code lets awaitHandoff and markDownloading cancel it by
        // id.
        handler.sendEmptyMessageDelayed(id, delayMillis);
    }

    @Override
    public FileDownloadModel findModel(int id) {
        return cache.findModel(id);
    }

    @Override
    public void updateTaskInfo(int id, final String path, final long totalBytes,
                               final long soFarBytes, int eTagCodeHashCode) {
        // For an id that is not pending this call changes nothing, because the cache is not
        // updated here.
        if (isNotPending(id)) {
            return;
        }

        database.updateTaskInfo(id, path, totalBytes, soFarBytes,
                eTagCodeHashCode);
    }

    @Override
    public void updateFileInfo(int id, long total, String path, String etag) {
        if (isNotPending(id)) {
            return;
        }

        database.updateFileInfo(id, total, path, etag);
    }

    @Override
    public void updateSoFarBytes(int id, long soFarBytes) {
        // A non-pending id is first handed over to the database so that the database holds the
        // task before its byte count is written. After that the id is dropped from pendingIds in
        // every case.
        if (isNotPending(id)) {
            awaitHandoff(id);
        }

        database.updateSoFarBytes(id, soFarBytes);

        // Integer.valueOf makes this remove(Object) and not remove(int index).
        pendingIds.remove(Integer.valueOf(id));
    }

    @Override
    public void removeConnections(int id) {
        // Like insert2, registerCallback and insertConnections, this always updates the cache and
        // updates the database too only for pending ids.
        cache.removeConnections(id);
        if (isNotPending(id)) {
            return;
        }

        database.removeConnections(id);
    }

    @Override
    public void insert2(FileDownloadModel model) {
        cache.insert2(model);
        if (isNotPending(model.id)) {
            return;
        }

        database.insert2(model);
    }

    @Override
    public void registerCallback(TaskCallback callback) {
        cache.registerCallback(callback);
        if (isNotPending(callback.id)) {
            return;
        }

        database.registerCallback(callback);
    }

    @Override
    public void clear() {
        cache.clear();
        database.clear();
    }

    @Override
    public void updateStatus(int id, int status) {
        if (isNotPending(id)) {
            return;
        }

        database.updateStatus(id, status);
    }

    @Override
    public void markError(Exception ex, int id) {
        if (isNotPending(id)) {
            return;
        }

        database.markError(ex, id);
    }

    @Override
    public void updateTotalBytes(int id, long total) {
        if (isNotPending(id)) {
            return;
        }

        database.updateTotalBytes(id, total);
    }

    @Override
    public void markDownloading(int id) {
        // Drops the cached entry. For a non-pending id it cancels the scheduled handover and, if
        // the id is the current one, parks before removing the database row. For a pending id the
        // row is removed at once.
        cache.remove(id);
        if (isNotPending(id)) {
            handler.removeMessages(id);
            if (currentId.get() == id) {
                waitingThread = Thread.currentThread();
                handler.sendEmptyMessage(0);
                LockSupport.park();
                database.remove(id);
            }
        } else {
            database.remove(id);
        }

        pendingIds.remove(Integer.valueOf(id));
    }

    @Override
    public void updateError(int id, Exception ex, long total) {
        if (isNotPending(id)) {
            awaitHandoff(id);
        }

        database.updateError(id, ex, total);

        pendingIds.remove(Integer.valueOf(id));
    }

    @Override
    public void deleteModel(int id) {
        if (isNotPending(id)) {
            return;
        }
    }

    /**
     * Served from the cache alone.
     */
    @Override
    public ArrayList<TaskCallback> findTasksByGroup(int id) {
        return cache.findTasksByGroup(id);
    }

    @Override
    public void insertConnections(long offset, int id, int connectionId) {
        cache.insertConnections(offset, id, connectionId);
        if (isNotPending(id)) {
            return;
        }
        database.insertConnections(offset, id, connectionId);
    }
}
