package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.google.android.gms.common.ConnectionResult;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.calrirel.picodic.flashcard.FragmentIdioms;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.leitner.ActivityCardList;
import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.leitner.CardListTutorial;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.v2.FragmentTranslate;
import com.calrirel.picodic.view.DialogOcr;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single class that serves many callback roles. Each method casts target to the type it needs,
 * so target must match the role being called or the cast throws ClassCastException. type selects
 * the branch in onAction and onDone.
 */
public final class ChipGroupAdapter implements ActionCallback2, SearchBarConfigurer, ProgressReportCallback, ConnectionFailedListener2, ResultPresenter, EmptyListener, ResultCallback, DataObserver, AbstractClickListener, CurveEncoder, AnimatorProvider {
    public static ChipGroupAdapter sInstance;
    public Object target;
    public final int type;

    public ChipGroupAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Reads one row of the filedownloader table by column name. A missing column makes
     * getColumnIndex return -1, and the getter then throws. pathAsDirectory is stored as a short,
     * and only 1 means true.
     */
    public static FileDownloadModel fromCursor(Cursor cursor) {
        FileDownloadModel downloadModel = new FileDownloadModel();
        downloadModel.id = cursor.getInt(cursor.getColumnIndex("_id"));
        downloadModel.url = cursor
                .getString(cursor.getColumnIndex("url"));
        String path =
                cursor.getString(cursor.getColumnIndex("path"));
        boolean pathAsDirectory = cursor.getShort(
                cursor.getColumnIndex("pathAsDirectory")) == 1;

        downloadModel.path = path;
        downloadModel.pathAsDirectory = pathAsDirectory;
        // The status column is narrowed to a byte, so only values in the byte range survive.
        downloadModel.setStatus((byte) cursor.getShort(
                cursor.getColumnIndex("status")));
        downloadModel.setSoFar(
                cursor.getLong(cursor.getColumnIndex("sofar")));
        downloadModel.setTotal(
                cursor.getLong(cursor.getColumnIndex("total")));
        downloadModel.errMsg =
                cursor.getString(cursor.getColumnIndex("errMsg"));
        downloadModel.eTag =
                cursor.getString(cursor.getColumnIndex("etag"));
        downloadModel.filename = cursor
                .getString(cursor.getColumnIndex("filename"));
        downloadModel.connectionCount =
                cursor.getInt(cursor.getColumnIndex("connectionCount"));
        return downloadModel;
    }

    /**
     * Group 1 is the lowercase alphanumeric key before '@'. A DSN with uppercase letters, a port
     * or a host of a different shape does not match, so the method returns null, as it does for a
     * null dsn.
     */
    public static String buildSentryHeader(String dsn) {
        if (dsn != null) {
            Pattern pattern =
                    Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/");
            Matcher matcher = pattern.matcher(dsn);
            if (matcher.find()) {
                return "Sentry sentry_version=7," +
                        "sentry_client=sentry-java/1.7.14-548f5," +
                        "sentry_key=" + matcher.group(1);
            }
        }

        return null;
    }

    /**
     * Prints the stack trace of the cause (or of the throwable itself when it has no cause)
     * and checks whether its top frame comes from the {@code ir.tapsell.plus} package.
     *
     * @param throwable
     * @return true if the top stack frame is from the {@code ir.tapsell.plus} package
     */
    public static boolean isFromAppStackTrace(Throwable throwable) {
        // Uses the cause's frames when there is a cause and ignores the outer throwable's frames.
        StackTraceElement[] stackTraceElements = throwable.getCause() != null ?
                throwable.getCause().getStackTrace() :
                throwable.getStackTrace();


        for (StackTraceElement st : stackTraceElements) {
            System.out.println(st.toString());
        }

        // The trace must hold at least one frame. An empty array throws here.
        if (stackTraceElements[0].toString().contains("ir.tapsell.plus")) {// only the top frame is checked
            return true;
        }

        return false;
    }

    public static ChipGroupAdapter getInstance() {
        // The second null check inside the lock keeps two racing first callers from each building
        // an instance.
        if (sInstance == null) {
            synchronized (ChipGroupAdapter.class) {
                if (sInstance == null) {
                    sInstance = new ChipGroupAdapter(0, new ClientCallback(10));
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns one entry per connection row of the task. The list is empty when there are none. The
     * cursor is closed even if reading a row throws.
     */
    @Override public ArrayList findTasksByGroup(int groupId) {
        final ArrayList<ConnectionEntry> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase) target).rawQuery(
                    "SELECT * FROM filedownloaderConnection WHERE id = ?", new String[]{Integer.toString(groupId)});
            while (cursor.moveToNext()) {
                final ConnectionEntry existConnect = new ConnectionEntry();
                existConnect.id = groupId;
                existConnect.index = cursor.getInt(cursor.getColumnIndex("connectionIndex"));
                existConnect.startOffset = cursor.getLong(cursor.getColumnIndex("startOffset"));
                existConnect.currentOffset = cursor.getLong(cursor.getColumnIndex("currentOffset"));
                existConnect.endOffset = cursor.getLong(cursor.getColumnIndex("endOffset"));
                list.add(existConnect);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override public FileDownloadModel findModel(int id) {
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase) target).rawQuery(
                    "SELECT * FROM filedownloader WHERE _id = ?", new String[]{Integer.toString(id)});
            // Only the first matching row is used. The finally block closes the cursor even after
            // the early return.
            if (cursor.moveToNext()) {
                return fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Writes only connectionCount. The status column is left unchanged.
     */
    @Override public void updateStatus(int id, int connectionCount) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("connectionCount", connectionCount);
        final String[] selectionArgs = new String[]{Integer.toString(id)};
        ((SQLiteDatabase) target).update("filedownloader",
                contentValues, "_id = ? ", selectionArgs);
    }

    /**
     * Writes the status byte -2 together with sofar in one update, so the two never disagree.
     */
    @Override public void updateSoFarBytes(int id, long sofar) {
        ContentValues cv = new ContentValues();
        cv.put("status", (byte) -2);
        cv.put("sofar", sofar);
        updateById(id, cv);
    }

    /**
     * Clears b and c before pooling so the pooled parser keeps no references to them. The method
     * is synchronized because ArrayDeque is not thread-safe.
     */
    public synchronized void release(GifHeaderParser parser) {
        parser.b = null;
        parser.c = null;
        ((ArrayDeque) target).offer(parser);
    }

    /**
     * If no row has this id, nothing is written and no error is raised.
     */
    public void updateById(int id, ContentValues cv) {
        final String[] selectionArg = {String.valueOf(id)};
        ((SQLiteDatabase) target).update(
                "filedownloader", cv, "_id = ? ",
                selectionArg);
    }

    /**
     * Marks the session pending once it has expired. It starts a session only when the process
     * importance is 100, the foreground level, and uses the current wall-clock time.
     */
    public void checkForegroundSession() {
        MeasurementComponent c = (MeasurementComponent) target;
        c.checkOnWorkerThread();
        MeasurementRuntime d = (MeasurementRuntime) c.controller;
        MeasurementRuntime.checkState(d.state);
        // getClass() only forces a null check on clock.
        d.clock.getClass();
        if (d.state.isSessionExpired(System.currentTimeMillis())) {
            MeasurementRuntime.checkState(d.state);
            d.state.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                MeasurementRuntime.checkLogger(d.logger);
                d.logger.verbose.log("Detected application was in foreground");
                d.clock.getClass();
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    /**
     * A pending flag left set by an earlier call also starts a session here, even if the session
     * has not expired now.
     */
    public void maybeStartSession(boolean i, long j) {
        MeasurementComponent c = (MeasurementComponent) target;
        c.checkOnWorkerThread();
        c.checkInitialized();
        MeasurementRuntime d = (MeasurementRuntime) c.controller;
        MeasurementRuntime.checkState(d.state);
        // The expiry check runs before lastActiveTime is overwritten with j.
        if (d.state.isSessionExpired(j)) {
            MeasurementRuntime.checkState(d.state);
            d.state.sessionPending.set(true);
        }
        MeasurementRuntime.checkState(d.state);
        d.state.lastActiveTime.set(j);

        MeasurementRuntime.checkState(d.state);
        if (d.state.sessionPending.get()) {
            startSession(i, j);
        }
    }

    /**
     * j is wall-clock milliseconds. If measurement is disabled, the method returns before touching
     * any state, so a pending flag stays set.
     */
    public void startSession(boolean z, long j) {
        MeasurementComponent c = (MeasurementComponent) target;
        c.checkOnWorkerThread();
        MeasurementRuntime d = (MeasurementRuntime) c.controller;
        if (!d.isEnabled()) {
            return;
        }
        MeasurementRuntime.checkState(d.state);
        d.state.lastActiveTime.set(j);
        d.clock.getClass();
        // Elapsed realtime is only logged. The session id comes from j.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementRuntime.checkLogger(d.logger);
        Long valueOf = elapsedRealtime;
        d.logger.verbose.logValue(valueOf, "Session started, time");
        // The session id is j in whole seconds; for example 12_345_678 ms gives 12_345.
        long j2 = j / 1000;
        Long valueOf2 = j2;
        MeasurementRuntime.checkRecorder(d.recorder);
        d.recorder.setUserProperty(j, valueOf2, "auto", "_sid");

        MeasurementRuntime.checkState(d.state);
        // Pending is cleared only after _sid is recorded and before the _s event is logged.
        d.state.sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", j2);
        // _aib is added only when the flag is on and the caller passed true.
        if (d.config.isFlagEnabled(null, ConstantsHolder.aibParamFlag) && z) {
            bundle.putLong("_aib", 1);
        }
        MeasurementRuntime.checkRecorder(d.recorder);
        d.recorder.logEvent(j, bundle, "auto", "_s");

        ((RolloutFlags) com.google.android.gms.internal.measurement.S.b.a.zza()).getClass();
        if (d.config.isFlagEnabled(null, ConstantsHolder.ssrEventFlag)) {
            MeasurementRuntime.checkState(d.state);
            String d2 = d.state.featureRollouts.get();
            // Null or empty rollout strings skip the _ssr event.
            if (!TextUtils.isEmpty(d2)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", d2);
                MeasurementRuntime.checkRecorder(d.recorder);
                d.recorder.logEvent(j, bundle2, "auto", "_ssr");
            }
        }
    }

    @Override
    public void onStart(int taskId) {
        ((TaskStateListener) target).onStart(taskId);
    }

    @Override
    public void deleteModel(int id) {
    }

    @Override
    public void updateError(int id, Exception e, long sofar) {
        // e must not be null. The row gets status -1 along with the error text and the last byte
        // count.
        ContentValues cv = new ContentValues();
        cv.put("errMsg", e.toString());
        cv.put("status", (byte) -1);
        cv.put("sofar", sofar);
        updateById(id, cv);
    }

    /**
     * Deletes every row in both tables as two separate statements, not in one transaction.
     */
    @Override
    public void clear() {
        ((SQLiteDatabase) target).delete(
                "filedownloader", null, null);
        ((SQLiteDatabase) target).delete(
                "filedownloaderConnection", null, null);
    }

    @Override public void onPause() {
        ((TaskStateListener) target).onPause();
    }

    /**
     * Updates only currentOffset of an existing (id, connectionIndex) row. If no row matches,
     * nothing is written.
     */
    @Override public void insertConnections(long currentOffset, int id, int index) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("currentOffset", currentOffset);

        final String[] selectionArgs = new String[]{Integer.toString(id), Integer.toString(index)};
        ((SQLiteDatabase) target).update(
                "filedownloaderConnection", contentValues,
                "id = ? AND connectionIndex = ?", selectionArgs);
    }

    @Override public void onConnectionFailed(ConnectionResult connectionResult) {
        // A b of 0 retries the service request with the required scopes. Any other result goes to
        // failedListener and is dropped when there is none.
        boolean hasResolution = connectionResult.b == 0;
        ServiceClient maps = (ServiceClient) target;
        if (hasResolution) {
            maps.requestService(null, maps.requiredScopes());
            return;
        }
        ConnectionFailedCallback maps2 = maps.failedListener;
        if (maps2 != null) {
            maps2.onConnectionFailed(connectionResult);
        }
    }

    @Override
    public void deleteConnections(int id) {

        // id is an int, so the concatenated SQL can only hold digits and a sign.
        final String sql = "DELETE FROM filedownloaderConnection WHERE id = " + id;
        ((SQLiteDatabase) target).execSQL(sql);
    }

    @Override public void onPrepared() {
    }

    @Override
    public void onAction() {
        switch (type) {
            default: {
                PromptSequence iSVar = (PromptSequence) target;
                // Advances to the next prompt. After the last prompt, it notifies the connector
                // and resets sequence to -1. With no connector, sequence stays one past the end.
                PromptEntry zc = (PromptEntry) ((ArrayList) iSVar.queue).get(iSVar.sequence);
                zc.listener = null;
                uk.co.samuelwall.materialtaptargetprompt.b b = zc.builder.b();
                if (b != null) {
                    b.a.g.s = null;
                }
                iSVar.sequence++;
                if (((ArrayList) iSVar.queue).size() > iSVar.sequence)
                    iSVar.showPrompt(iSVar.sequence);
                else {
                    ActionCallback2 listener = (ActionCallback2) iSVar.connector;
                    if (listener != null) {
                        listener.onAction();
                        iSVar.sequence = -1;
                    }
                }
                return;
            }
            case 1: {
                CardListTutorial plex = (CardListTutorial) target;
                // Marks the card-list tutorial as shown and turns item clicks back on.
                TutorialPrefs.markActivityShown(plex.activity, ActivityCardList.class, 2);
                plex.activity.cardAdapter.setEnableItemClick(true);
                return;
            }
            case 12: {
                ReviewTutorial l = (ReviewTutorial) target;
                // Failures are reported and swallowed so finishing the tutorial never crashes the
                // screen.
                try {
                    TutorialPrefs.markActivityShown(l.fragment.getContext(), FragmentReviewWords.class, 2);
                    l.fragment.cardsAdapter.setEnableItemClick(true);
                    l.layoutManager.setScrollEnabled(true);
                    l.fragment.isTutorialMode = false;
                } catch (Exception e) {
                    ErrorReporter.report("FRW-onSequenceComplete", e);
                }
                return;
            }
            case 14: {
                TranslateTutorial p = (TranslateTutorial) target;
                try {
                    TutorialPrefs.markActivityShown(((FragmentTranslate) p.target).getContext(), FragmentTranslate.class, 0);
                    ((FragmentTranslate) p.target).spnFrom.setEnabled(true);
                    ((FragmentTranslate) p.target).spnTo.setEnabled(true);
                    ((FragmentTranslate) p.target).btnSwap.setEnabled(true);
                    ((FragmentTranslate) p.target).btnOcr.setEnabled(true);
                    ((FragmentTranslate) p.target).btnSay.setEnabled(true);
                    ((FragmentTranslate) p.target).txtResult.setEnabled(true);
                    ((FragmentTranslate) p.target).rvHistory.setEnabled(true);
                    ((FragmentTranslate) p.target).setTutorialFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.report("FT-onSequenceComplete", e);
                }
                return;
            }
        }
    }

    @Override
    public void onStop() {
        RenameAction xm = (RenameAction) target;
        VocabularyListAdapter.showRenameDialog(xm.owner, xm.vocabularyItem);
    }

    @Override
    public void onDone() {
        switch (type) {
            case 11: {
                // Requests the permission and passes a type-14 TaskRunnable wrapping this object
                // to run next.
                PermissionHelper.request(((CameraAction) target).fragment.getActivity(), new TaskRunnable(14, this));
                return;
            }
            default: {
                OcrAction sw = (OcrAction) target;
                try {
                    FragmentTransaction ft = sw.fragment.getChildFragmentManager().beginTransaction();
                    ft.add(new DialogOcr(), "ocr_dialog");
                    // Commits even after state is saved instead of throwing, so the dialog may be
                    // lost on restore.
                    ft.commitAllowingStateLoss();
                } catch (Throwable t) {
                    t.printStackTrace();
                    ErrorReporter.report("FSW-btnOcr.setOnClickListener", t);
                }
                return;
            }
        }
    }

    @Override public void onResult(TaskResult downloadRequest) {

        // The job's lock is completed in every branch: with the error, with a
        // CancellationException when canceled, or with the result.
        Exception e = downloadRequest.getException();
        if (e != null) {
            JobOrchestrator.LOG.log(2, ((Job) ((JobEntry) target).first).key.toUpperCase(), "- Finished with ERROR.", e);

            // Engine-level error handling runs only for cancelable jobs.
            if (((Job) ((JobEntry) target).first).cancelable) {
                EngineErrors.handleError((EngineInstance) ((JobOrchestrator) ((JobEntry) target).owner).callback.engine, e,
                        false);
            }

            ((Job) ((JobEntry) target).first).lock.setException(e);
        } else if (((CompletableTask) downloadRequest).canceled) {
            JobOrchestrator.LOG.log(1, ((Job) ((JobEntry) target).first).key.toUpperCase(), "- Finished because ABORTED.");
            ((Job) ((JobEntry) target).first).lock.setException(new CancellationException());
        } else {
            JobOrchestrator.LOG.log(1, ((Job) ((JobEntry) target).first).key.toUpperCase(), "- Finished.");
            ((Job) ((JobEntry) target).first).lock.setResult(downloadRequest.getResult());
        }

        // The job is removed under the owner's lock and only after its lock is completed.
        synchronized (((JobOrchestrator) ((JobEntry) target).owner).lock) {
            JobOrchestrator.removeJob((JobOrchestrator) ((JobEntry) target).owner,
                    (Job) ((JobEntry) target).first);
        }
    }

    /**
     * Status 5 with the error text. sofar is left as it was.
     */
    @Override public void markError(Exception e, int id) {
        ContentValues cv = new ContentValues();
        cv.put("errMsg", e.toString());
        cv.put("status", (byte) 5);
        updateById(id, cv);
    }

    @Override
    public void markCompleted(int id) {

    }

    @Override public void registerCallback(ConnectionEntry connectionModel) {
        final ContentValues cv = connectionModel.toContentValues();
        ((SQLiteDatabase) target).insert(
                "filedownloaderConnection", null, cv);
    }

    /**
     * A null model writes nothing. Otherwise an existing row is fully overwritten, or a new row is
     * inserted. The lookup and the write are separate steps.
     */
    @Override public void insert2(FileDownloadModel model) {
        if (model == null) {
            Settings2.warn(this, "update but model == null!");
        } else {
            final FileDownloadModel existModel = findModel(model.id);

            if (existModel != null) {
                ((SQLiteDatabase) target).update(
                        "filedownloader",
                        model.toContentValues(), "_id = ? ",
                        new String[]{String.valueOf(model.id)});

            } else {
                ((SQLiteDatabase) target).insert(
                        "filedownloader", null, model.toContentValues());
            }
        }
    }

    /**
     * True when at least one row was deleted.
     */
    @Override public boolean remove(int id) {
        return ((SQLiteDatabase) target).delete(
                "filedownloader",
                "_id = ?",
                new String[]{String.valueOf(id)}) != 0;
    }

    /**
     * Status is left unchanged.
     */
    @Override
    public void updateTaskInfo(int id, String newETag, long newSoFarBytes, long newTotalBytes, int newConnectionCount) {
        ContentValues cv = new ContentValues();
        cv.put("sofar", newSoFarBytes);
        cv.put("total", newTotalBytes);
        cv.put("etag", newETag);
        cv.put("connectionCount", newConnectionCount);

        updateById(id, cv);
    }

    @Override public void markDownloading(int id) {
        remove(id);
    }

    @Override public void updateTotalBytes(int id, long total) {

        ContentValues cv = new ContentValues();
        cv.put("status", (byte) 3);
        cv.put("sofar", total);
        updateById(id, cv);
    }

    /**
     * Box numbers are 1-based and boxList index is box - 1. A correct value of 10 takes the card
     * out of its box count without moving it, and -1 is the OK result. -2 sends the card down one
     * box when leitner_falsecard is on and the box is 2 or higher, otherwise to box 1. Any other
     * value moves it up by correct boxes.
     */
    public void answerCard(LeitnerRecord record, int correct) {
        try {
            int boxNumber = record.boxNumber;
            ActivityLeitner activity = (ActivityLeitner) target;
            int nextBox;
            if (correct == 10) {
                BoxStats boxStats = (BoxStats) activity.boxList.get(boxNumber - 1);
                boxStats.count--;
                activity.barView.updateBox(boxNumber, ((BoxStats) activity.boxList.get(boxNumber - 1)).count, false);
                activity.gotoNextCard();
                activity.setResult(-1);
                return;
            } else if (correct == -2) {
                // With the setting on, box 3 goes to box 2. With it off, box 3 goes to box 1.
                if (!Settings2.getBoolean(activity, "leitner_falsecard", false) || (boxNumber - 1) < 1) {
                    nextBox = 1;
                } else {
                    nextBox = boxNumber - 1;
                }
                ((BoxStats) activity.boxList.get(boxNumber - 1)).count--;
                ((BoxStats) activity.boxList.get(nextBox - 1)).count++;
                activity.wrongCount++;
                activity.barView.updateBox(boxNumber, ((BoxStats) activity.boxList.get(boxNumber - 1)).count, false);
                activity.barView.updateBox(nextBox, ((BoxStats) activity.boxList.get(nextBox - 1)).count, true);
            } else {
                // Box 2 with correct 1 goes to box 3. A box past the end of boxList throws and
                // lands in the catch below.
                nextBox = boxNumber + correct;
                activity.correctCount++;
                ((BoxStats) activity.boxList.get(boxNumber - 1)).count--;
                ((BoxStats) activity.boxList.get(nextBox - 1)).count++;
                activity.barView.updateBox(boxNumber, ((BoxStats) activity.boxList.get(boxNumber - 1)).count, false);
                activity.barView.updateBox(nextBox, ((BoxStats) activity.boxList.get(nextBox - 1)).count, true);
            }

            LeitnerUtils.moveRecordToBox(activity, record, nextBox);
            activity.gotoNextCard();

        } catch (Throwable t) {
            t.printStackTrace();

            try {
                ErrorReporter.reportWithDetails("AL-answer", "box=" + record.boxNumber + ",answer=" + correct, t);
            } catch (Throwable ignored) {
            }
        }

    }

    @Override
    public ValueAnimator createAnimator() {
        // Returns the same animator instance on every call.
        return (ValueAnimator) target;
    }

    @Override public void updateFileInfo(int id, long total, String eTag, String fileName) {
        ContentValues cv = new ContentValues();
        // Status 2 together with total, etag and filename in one update.
        cv.put("status", (byte) 2);
        cv.put("total", total);
        cv.put("etag", eTag);
        cv.put("filename", fileName);
        updateById(id, cv);
    }

    @Override
    public void onData(Object translation) {
        FragmentIdioms f = (FragmentIdioms) target;
        // translation must be a String.
        f.showMean((String) translation);
    }

    /**
     * target stays null, and the boolean is ignored.
     */
    public ChipGroupAdapter(int type, boolean unused) {
        this.type = type;
    }

    public ChipGroupAdapter(int type) {
        this.type = type;
        switch (type) {
            case 7:
                target = null;
                return;
            case 8:
                target = new SparseArray<>();
                return;
            case 19:
                // Opens or creates the writable database on the calling thread.
                target = new DownloadDbHelper(AppContext.context, "filedownloader.db", null, 4).getWritableDatabase();
                return;
            default:
                // Starts with minimal capacity and grows on demand.
                target = new ArrayDeque<>(0);
                return;
        }
    }
}
