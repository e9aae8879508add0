package ir.tapsell.plus;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.dynamic.RemoteCreator;
import com.google.gson.JsonIOException;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.calrirel.picodic.ActivityConversation;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.v2.ActionClickListener;
import com.calrirel.picodic.v2.FragmentAccount;
import com.calrirel.picodic.vocabulary.FragmentVocabularyEntries;
import com.calrirel.picodic.vocabulary.ReviewTutorial;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

// Callback holder shared by many call sites: `type` selects the behaviour
// and `value` holds the wrapped object.
public final class TaggedHolder implements LanguageSelectionListener, OnApplyWindowInsetsListener, BitmapCallback, Loader, Callback, ValueListener, DataRewinder, DownloadServiceProxy, ChoiceListener, Listener, ResultCallback, Lifecycle2, ActionCallback2, Provider, ResultListener, ValueSupplier, FontCallback {
    public final int type;
    public Object value;

    public TaggedHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static final TaggedHolder INSTANCE = new TaggedHolder(0);

    /**
     * Builds the sign-in button through the creator loaded by the shared INSTANCE; any failure,
     * including a bad cast or remote error, is rethrown as RemoteCreatorException carrying size
     * and color.
     */
    public static View createSignInButton(Context context, int buttonSize, int colorScheme) throws RemoteCreator.RemoteCreatorException {
        var holder = TaggedHolder.INSTANCE;
        try {
            zax args = new zax(1, buttonSize, colorScheme, null);
            SignInButtonCreatorProxy creator = (SignInButtonCreatorProxy) holder.loadCreator(context);
            WrappedObject wrappedContext = new WrappedObject(context);
            return (View) WrappedObject.unwrap(creator.newSignInButton(wrappedContext, args));
        } catch (Exception e) {
            throw new RemoteCreator.RemoteCreatorException("Could not get button with size " + buttonSize + " and color " + colorScheme, e);
        }
    }

    /**
     * Builds the preferences key for a cached token, e.g. subtype "a" and tag "b" give "a|T|b|*".
     */
    public static String buildKey(String subtype, String tag) {
        // Capacity is an exact presize: "|T|" plus "|*" add 5 chars; String.valueOf turns a null
        // part into "null", so the length matches what append writes.
        StringBuilder key = new StringBuilder(5 + String.valueOf(subtype).length() + String.valueOf(tag).length());
        key.append(subtype);
        key.append("|T|");
        key.append(tag);
        key.append("|*");
        return key.toString();
    }

    /**
     * Returns the in-process interface if the binder has one, otherwise wraps the binder in a
     * proxy; a null binder yields null.
     */
    public SignInButtonCreatorProxy asSignInButtonCreator(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
            return (queryLocalInterface instanceof SignInButtonCreatorProxy) ? (SignInButtonCreatorProxy) queryLocalInterface : new SignInButtonCreatorProxy(binder, "com.google.android.gms.common.internal.ISignInButtonCreator", 0);
        }
    }

    /**
     * Loads the creator once and caches it in value; later calls return the cached proxy without
     * touching the remote package.
     */
    public Object loadCreator(Context paramContext) throws RemoteCreator.RemoteCreatorException {
        if ((SignInButtonCreatorProxy) this.value == null) {
            Preconditions2.checkNotNull(paramContext);
            AtomicBoolean atomicBoolean = com.google.android.gms.common.a.a;
            Context context;
            try {
                // Flag 3 combines CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY so the remote
                // package's classes can be loaded.
                context = paramContext.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException name) {
                context = null;
            }
            // A missing package leaves context null and surfaces as a RemoteCreatorException
            // instead of a NullPointerException later.
            if (context == null) {
                throw new RemoteCreator.RemoteCreatorException("Could not get remote context.");
            }
            ClassLoader classLoader = context.getClassLoader();
            try {
                this.value = asSignInButtonCreator((IBinder) classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl").newInstance());
            } catch (ClassNotFoundException e) {
                throw new RemoteCreator.RemoteCreatorException("Could not load creator class.", e);
            } catch (InstantiationException e2) {
                throw new RemoteCreator.RemoteCreatorException("Could not instantiate creator.", e2);
            } catch (IllegalAccessException e3) {
                throw new RemoteCreator.RemoteCreatorException("Could not access creator.", e3);
            }
        }
        return (SignInButtonCreatorProxy) this.value;
    }

    @Override
    public Object throwError() {
        throw new JsonIOException((String) value);
    }


    /**
     * Wraps every match of each stored rule in a LinkSpan; rules apply in insertion order and
     * their spans may overlap.
     */
    public void applyLinks(TextView textView) {
        CharSequence text = textView.getText();
        SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);
        // A failing rule stops the remaining rules, but the text gathered so far is still set on
        // the view.
        try {
            for (LinkRule parsedLinkData : (ArrayList<LinkRule>) value) {
                Matcher matcher = parsedLinkData.pattern.matcher(textBuilder);
                while (matcher.find()) {
                    int startIndex = matcher.start();
                    int endIndex = matcher.end();
                    final LinkSpan link =  new LinkSpan();
                    link.rule = parsedLinkData;
                    textBuilder.setSpan(
                            link, startIndex, endIndex, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(textBuilder);
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stores token, app version and creation time as one JSON string under buildKey(subtype, tag);
     * synchronized with clearAll so the two never interleave on the same preferences.
     */
    public synchronized void storeTokenAndVersion(String subtype, String tag, String token, String appVersion) {
        long tokenCreationTimestamp = System.currentTimeMillis();
        int version = TokenRecord.version;
        String cachedTokenString;
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", tokenCreationTimestamp);
            cachedTokenString = json.toString();
        } catch (JSONException e) {
            new StringBuilder(String.valueOf(e).length() + 24);
            cachedTokenString = null;
        }
        // If JSON building failed nothing is written and any older entry stays.
        if (cachedTokenString == null) {
            return;
        }
        SharedPreferences.Editor editor = ((SharedPreferences) value).edit();
        editor.putString(buildKey(subtype, tag), cachedTokenString);
        // commit writes synchronously, so the entry is on disk when this returns.
        editor.commit();
    }

    /**
     * Reads two-column rows (key, value) into a map; a null cursor or zero rows gives an immutable
     * empty map.
     */
    public Object queryToMap() {
        ContentLoader loader = (ContentLoader) value;
        ContentResolver contentresolver = loader.contentResolver;
        Uri aJ2 = loader.uri;
        String[] mProjection2 = ContentLoader.PROJECTION;
        Cursor cursor = contentresolver.query(aJ2, mProjection2, null, null, null);
        if (cursor == null) {
            Map emptyMap = Collections.emptyMap();
            return emptyMap;
        }
        Map addUri2 = null;
        try {
            int addUri = cursor.getCount();
            if (addUri == 0) {
                return Collections.emptyMap();
            } else {
                // Up to 256 rows use the compact ArrayMap; larger results use a HashMap presized
                // with load factor 1.0 so it need not grow.
                if (addUri <= 256) {
                    addUri2 = new ArrayMap(addUri);
                } else {
                    addUri2 = new HashMap(addUri, 1.0f);
                }
                while (cursor.moveToNext()) {
                    // A duplicate key keeps the last row's value.
                    addUri2.put(cursor.getString(0), cursor.getString(1));
                }
            }

        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return addUri2;
    }

    @Override
    public boolean isEnabled() {
        return ((DownloadServiceProxy) value).isEnabled();
    }

    @Override
    public byte getByteAt(int index) {
        return ((DownloadServiceProxy) value).getByteAt(index);
    }

    @Override
    public void c() {}

    /**
     * Saves the bitmap as a temporary file and returns its file URI as the activity result;
     * nothing happens when the file or bitmap is null.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        CameraResultHandler camera2Fragment = (CameraResultHandler) value;
        try {
            File resultFile = FileUtils.createFile(camera2Fragment.activity, ".bmp", "cam");
            if (resultFile != null && bitmap != null) {
                int flag = ImageConstants.flag;
                FileOutputStream fOut;
                OutputStream oStream;
                try {
                    fOut = new FileOutputStream(resultFile);
                    oStream = new BufferedOutputStream(fOut);
                    // Content is JPEG at quality 100 even though the file suffix is ".bmp".
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                    // The bitmap is recycled after compressing, so callers must not use it
                    // afterwards.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    oStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The result is still delivered if writing failed with an IOException, so the file
                // may be empty.
                Intent finishIntent = new Intent();
                finishIntent.putExtra("uri", Uri.fromFile(resultFile));
                camera2Fragment.activity.setResult(Activity.RESULT_OK, finishIntent);
                camera2Fragment.activity.finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.report("CA2-onBitmapReady", e);
        }
    }

    @Override
    public boolean checkFlag(int flag) {
        return ((DownloadServiceProxy) value).checkFlag(flag);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((ConnectionFailedListener) value).onConnectionFailed(connectionResult);
    }

    @Override
    public void onLanguageSelected(Language lang, boolean isFrom) {
        ActivityConversation activityConversation = ((ActivityConversation) value);
        activityConversation.initRecognizerIntent(activityConversation.getFromLang());
    }

    @Override
    public Object get() {
        ClientCallback callback = new ClientCallback(8);
        ClientCallback callback2 = new ClientCallback(5);
        ValueMapper mapper = ValueMapper.DEFAULT;
        return new CallbackSet(callback, callback2, mapper, (CallbackTarget) ((QuizHolder) value).get());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onAction() {
        ReviewTutorial sequenceAdapter = (ReviewTutorial)value;
        try {
            AppDbUtils.markActivityShown(sequenceAdapter.fragment.getContext(),
                    FragmentVocabularyEntries.class, 2);
            sequenceAdapter.fragment.entriesAdapter.setEnableItemClick(true);
        } catch (Exception e) {
            ErrorLogger.report("FVE-onSequenceComplete", e);
        }
    }

    @Override
    public void onRestore() {
        ((RestoreAction) value).target.doRestore();
    }

    /**
     * Type 12 refreshes the adapter, type 13 updates the Leitner button, and any other type
     * forwards action code 10 for the card's record when a callback is set.
     */
    @Override
    public void onDone() {
        switch (type) {
            case 12:
                try {
                    ((DeckLearningDialogListener)value).adapter.notifyDataSetChanged();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 13:
                ((LeitnerButtonUpdater) value).owner.updateBtnLeitner();
                return;
            default:
                LeitnerCardView cardView13 = ((CardButtonClickListener)value).cardView;
                CardActionCallback actionCallback13 = cardView13.callback;
                if (actionCallback13 != null) {
                    LeitnerRecord record = cardView13.record;
                    ((CardActionHandler) actionCallback13).onCardAction(record, 10);
                }
                return;
        }
    }

    @Override
    public void onComplete(ErrorRequest h) {
        ((ResultForwarder) value).target.deliver(null);
    }

    @Override
    public void release() {
        ((DownloadServiceProxy) value).release();
    }

    @Override
    public boolean isAvailable() {
        return ((DownloadServiceProxy)value).isAvailable();
    }

    @Override
    public void attach(Context context) {
        ((DownloadServiceProxy)value).attach(context);
    }

    @Override
    public boolean startDownload(String url, String requestedPath, boolean overwriteIfExists, int progressBarUpdateIntervalMs, int downloadBufferSize, int connectionTimeout, boolean cleanByProxy, FileDownloadHeader customHeaders2) {
        return ((DownloadServiceProxy)value).startDownload(url, requestedPath, overwriteIfExists, progressBarUpdateIntervalMs, downloadBufferSize, connectionTimeout, cleanByProxy, customHeaders2);
    }

    @Override
    public Object q() {
        return value;
    }

    /**
     * Converts the chosen position to a dark-mode value, persists it under "pref_darkmode2", then
     * applies it and refreshes the label.
     */
    @Override
    public void applyDarkMode(int id) {
        ActionClickListener set = (ActionClickListener)value;
        int DM = ((FragmentAccount)set.fragment).convPosition2Darkmode(id);
        FragmentAccount FA = (FragmentAccount)set.fragment;
        AppDbUtils.putPrefInt(FA.getActivity(),DM,"pref_darkmode2");
        FA.setDarkMode(DM);
        FA.setDarkLabel();
    }

    @Override
    public void onResult(Object result) {
        String word = (String)result;
        (((EventHandlerCallback)value).host).showMean(word);
    }

    @Override
    public void onTypefaceChanged(Typeface typeface) {
        com.google.android.material.internal.b dynamicLayout = (com.google.android.material.internal.b) value;
        if (dynamicLayout.m(typeface)) {
            dynamicLayout.i(false);
        }
    }

    /**
     * Handles the upload result: on 200 or 204 without an IO error the uploaded rows are deleted
     * in one transaction; otherwise they are marked for retry.
     */
    @Override
    public void onUploadResponse(String remoteUrl, int code, IOException errorIOInFile, byte[] byteOutputStream, Map headersParam) {
        MeasurementUploader uploader = (MeasurementUploader)value;
        uploader.getWorker().checkOnWorkerThread();
        uploader.checkInitialized();
        try {
            // An absent body counts as length 0 for logging.
            if (byteOutputStream == null) {
                byteOutputStream = new byte[0];
            }
            ArrayList<Long> remoteIdList = uploader.uploadingRowIds;
            Preconditions2.checkNotNull(remoteIdList);
            // The pending id list is cleared before processing so a later upload cannot reuse it;
            // a null list fails the precondition check.
            uploader.uploadingRowIds = null;

            if ((code == 200 || code == 204) && errorIOInFile == null) {
                try {
                    io.sentry.android.core.o sn = uploader.uploadTimes.lastSuccess;
                    uploader.getClock().getClass();
                    sn.b(System.currentTimeMillis());
                    // Success resets the last-failure time to 0 so back-off ends.
                    uploader.uploadTimes.lastFailure.b(0L);
                    uploader.rescheduleUpload();
                    uploader.getLogger().verbose.logArgs(code, "Successful upload. Got network response. code, size", byteOutputStream.length);
                    QueueDatabase queueDb = uploader.database;
                    MeasurementUploader.ensureInitialized(queueDb);
                    queueDb.beginTransaction();
                    try {
                        for (Long l : remoteIdList) {
                            try {
                                QueueDatabase queueDb2 = uploader.database;
                                MeasurementUploader.ensureInitialized(queueDb2);
                                long longValue = l.longValue();
                                queueDb2.checkOnWorkerThread();
                                queueDb2.checkInitialized();
                                SQLiteDatabase writableDatabase = queueDb2.getWritableDatabase();
                                String[] valueArray = new String[]{String.valueOf(longValue)};
                                try {
                                    int next = writableDatabase.delete("queue", "rowid=?", valueArray);
                                    // Each row must delete exactly one row; a miss is treated as a
                                    // database error.
                                    if (next != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    MeasurementLogger logger = ((MeasurementService) queueDb2.service).logger;
                                    MeasurementService.ensureInitialized(logger);
                                    logger.error.logArg(e, "Failed to delete a bundle in a queue table");
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // Rows listed in skippableRowIds may fail to delete without
                                // aborting the transaction; any other failure rolls back all
                                // deletions.
                                ArrayList<Long> skippable = uploader.skippableRowIds;
                                if (skippable != null) {
                                    if (skippable.contains(l)) {
                                        continue;
                                    }
                                }
                                throw e;
                            }
                        }
                        QueueDatabase queueDb3 = uploader.database;
                        MeasurementUploader.ensureInitialized(queueDb3);
                        queueDb3.setTransactionSuccessful();
                    } finally {
                        QueueDatabase queueDb4 = uploader.database;
                        MeasurementUploader.ensureInitialized(queueDb4);
                        queueDb4.endTransaction();
                    }
                    uploader.skippableRowIds = null;
                    NetworkChecker networkChecker = uploader.networkChecker;
                    MeasurementUploader.ensureInitialized(networkChecker);
                    // More queued data while online triggers the next upload at once; otherwise
                    // the schedule is reset to -1 and recomputed.
                    if (networkChecker.isNetworkConnected() && uploader.hasQueuedData()) {
                        uploader.uploadData();
                    } else {
                        uploader.scheduledUploadTime = -1L;
                        uploader.rescheduleUpload();
                    }
                    uploader.uploadDisabledTime = 0L;
                    return;
                } catch (SQLiteException e) {
                    uploader.getLogger().error.logArg(e, "Database error while trying to delete uploaded bundles");
                    uploader.getClock().getClass();
                    uploader.uploadDisabledTime = SystemClock.elapsedRealtime();
                    uploader.getLogger().verbose.logArg(uploader.uploadDisabledTime, "Disable upload, time");
                    return;
                }
            }
            uploader.getLogger().verbose.logArgs(code, "Network upload failed. Will retry later. code, error", errorIOInFile);
            io.sentry.android.core.o failureTime = uploader.uploadTimes.lastFailure;
            uploader.getClock().getClass();
            failureTime.b(System.currentTimeMillis());
            // 503 and 429 also record a throttle time besides the failure time.
            if ((code == 503) || (code == 429)) {
                io.sentry.android.core.o sn = uploader.uploadTimes.lastThrottle;
                uploader.getClock().getClass();
                sn.b(System.currentTimeMillis());
            }
            QueueDatabase queueDb = uploader.database;
            MeasurementUploader.ensureInitialized(queueDb);
            queueDb.markRetry(remoteIdList);
            uploader.rescheduleUpload();
        } finally {
            // The uploading flag is cleared on every path, including thrown exceptions.
            uploader.uploading = false;
            uploader.onUploadFinished();
        }
    }

    /**
     * Stores the bottom, left and right system insets and applies them; insets are returned
     * unconsumed so children still see them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ((Payload) value).bottomInset = insets.getSystemWindowInsetBottom();
        ((Payload) value).leftInset = insets.getSystemWindowInsetLeft();
        ((Payload) value).rightInset = insets.getSystemWindowInsetRight();
        ((Payload) value).applyInsets();
        return insets;
    }

    /**
     * Type 5 copies the pending result to its destination when the request succeeded or alwaysCopy
     * is set; other types parse a registration reply.
     */
    @Override
    public Object load(ErrorRequest h) throws IOException {
        if(type==5) {
            boolean isSuccessful = h.isSuccessful();
            PendingResult pending = (PendingResult) value;
            if (isSuccessful || pending.alwaysCopy) {
                pending.destination.result = pending.result;
            }
            return h;
        }

        ((RegistrationRpc) value).getClass();
        Bundle registrationResult = (Bundle) h.getResult(IOException.class);
        // A missing bundle means the service could not answer.
        if (registrationResult == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // A registration id is returned first, else an "unregistered" value; only when both are
        // absent is the error field examined.
        String token = registrationResult.getString("registration_id");
        if (token == null) {
            token = registrationResult.getString("unregistered");
            if (token == null) {
                String error = registrationResult.getString("error");
                // "RST" maps to INSTANCE_ID_RESET; any other error text is thrown as is, and no
                // error at all gives SERVICE_NOT_AVAILABLE.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                new StringBuilder(String.valueOf(registrationResult).length() + 21);
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return token;
    }

    public ViewGroup getDecorView2(){
        return (ViewGroup) ((Activity)value).getWindow().getDecorView();
    }

    /**
     * Appends a link rule; value must already be the list created for type 20.
     */
    public void addPattern(Pattern pattern, int flags, StringResultCallback listener) {
        LinkStyle matchOptions = new LinkStyle();
        matchOptions.flags = flags;
        ArrayList<LinkRule> loadedPatterns = (ArrayList<LinkRule>) value;
        LinkRule pattern1 = new LinkRule();
        pattern1.pattern = pattern;
        pattern1.style = matchOptions;
        pattern1.listener = listener;
        loadedPatterns.add(pattern1);
    }

    public synchronized void clearAll() {
        ((SharedPreferences) value).edit().clear().commit();
    }

    /**
     * The id argument is not stored.
     */
    public TaggedHolder(MeasurementUploader j, String id) {
        this.type = 26;
        this.value = j;
    }

    /**
     * Type 22 uses the app-id preferences; a missing marker in the no-backup dir means a fresh
     * install or restore.
     */
    public TaggedHolder(Context ctx) {type = 22;
        SharedPreferences prefs = ctx.getSharedPreferences("com.google.android.gms.appid", 0);
        value = prefs;
        File storageDir = ContextCompat.getNoBackupFilesDir(ctx);
        File flagFile = new File(storageDir, "com.google.android.gms.appid-no-backup");
        // The marker lives in no-backup storage, so after a restore it is absent while restored
        // preferences are present; those preferences are then cleared.
        if (!flagFile.exists()) {
            try {
                // Only the call that creates the marker checks the preferences, so clearing
                // happens at most once per marker.
                if (flagFile.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = prefs.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearAll();
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    String value = String.valueOf(e.getMessage());
                    if (value.length() != 0) {
                        "Error creating file in no backup dir: ".concat(value);
                    }
                }
            }
        }
    }

    /**
     * Type 10 picks a strategy from the current feature flag, type 20 starts an empty rule list,
     * and other types leave value null.
     */
    public TaggedHolder(int type) {
        this.type = type;
        switch (type) {
            case 10:
                value = FeatureFlags.current.enabled ? new PrimaryStrategy() : new FallbackStrategy();
                return;
            case 20:
                value = new ArrayList<>();
                return;
            default:
                return;
        }
    }
}
