package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.gson.JsonIOException;
import com.liulishuo.filedownloader.message.BlockCompleteMessage$BlockCompleteMessageImpl;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.BottomSheetDictionaryEntry;
import com.calrirel.picodic.BottomSheetWordMeanList;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.VocabularyItem;
import com.calrirel.picodic.flashcard.FragmentIdioms;
import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.v2.FragmentSearch;
import com.calrirel.picodic.v2.FragmentTranslate;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One class serves many roles; the tag chosen at construction decides what value holds, and each
 * method casts value to the type its role expects, so calling a method for another role throws
 * ClassCastException.
 */
public final class TaggedHolder2 implements Listener, LanguageSelectionListener,
        DictionaryCallback, StatusListener, ValueListener, CompletionListener, CategoryListener,
        ChoiceListener, SearchCallback, AnimatorProvider, TranslationCallback, Loader {
    /**
     * The static lock guards the lazy creation of registrar so concurrent dispatches share a
     * single instance.
     */
    public static volatile TaggedHolder2 instance;

    public static final Object lock = new Object();

    public static MessageRegistrar registrar;

    public Object value;
    public final int tag;


    /**
     * Tag 11 holds a download task list, 19 a string map, 22 a sparse array; every other tag gets
     * a HashSet.
     */
    public TaggedHolder2(int tag){
        this.tag = tag;
        switch (tag){
            case 11:
                value = new ArrayList<DownloadTask>();
                break;
            case 19:
                value = new HashMap<String, String>();
                new HashMap<Object, Object>();
                break;
            case 22:
                value = new SparseArray<Object>();
                break;
            default:
                value = new HashSet<>();
        }

    }

    /**
     * Leaves value null; callers must assign it before any method reads it.
     */
    public TaggedHolder2(int tag, boolean b){
        this.tag = tag;
    }

    public TaggedHolder2(View value){
        this(24, false);
        this.value = value.getOverlay();
    }
    /**
     * Copies the bundle so later changes by the caller do not show through this holder.
     */
    public TaggedHolder2(Bundle value){
        this(21, false);
        this.value = new Bundle(value);
    }

    public TaggedHolder2(int tag, Object value){
        this.tag = tag;
        this.value = value;
    }

    /**
     * Creates the registrar on first use under the lock, then processes outside the lock so a slow
     * intent does not block other callers.
     */
    public static TaskResult dispatchToService(Context context, Intent intent) {
        Log.isLoggable("FirebaseMessaging", Log.DEBUG);

        MessageRegistrar messagingBroadcaster;
        synchronized (lock) {
            if (registrar == null) {
                registrar = new MessageRegistrar(context);
            }
            messagingBroadcaster = registrar;
        }
        return messagingBroadcaster.process(intent).continueWith(TaskExecutor.directExecutor, FlagValueSource.resultMapper);
    }

    /**
     * Accepts "1" as well as any case of "true"; a missing key gives false.
     */
    public boolean getBoolean(String key) {
        String string = getNotificationString(key);
        return "1".equals(string) || Boolean.parseBoolean(string);
    }

    @Override
    public void onTagChanged(String tag) {
    }

    /**
     * For a "gcm.n." key that is absent, tries the long "gcm.notification." form and falls back to
     * the original key if that is absent too; e.g. "gcm.n.title" is read as
     * "gcm.notification.title" when only that exists.
     */
    public String getNotificationString(String key) {
        Bundle bundle = (Bundle) value;
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String string = key.startsWith("gcm.n.") ? key.replace("gcm.n.", "gcm.notification.") : key;
            if (!bundle.containsKey(string)) {
                string = key;
            }
            key = string;
        }
        return bundle.getString(key);
    }

    @Override
    public Object createEnumMap() {
        // Only a parameterized type whose first argument is a concrete class can build an EnumMap;
        // raw or wildcard types are rejected.
        Type type = (Type) this.value;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        } else {
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (!(typeArgument instanceof Class)) {
                throw new JsonIOException("Invalid EnumMap type: " + type.toString());
            } else {
                return new EnumMap((Class) typeArgument);
            }
        }
    }

    /**
     * The isEmpty check just skips the scan of an empty list; the result equals !contains.
     */
    public boolean isNotQueued(DownloadTask task) {
        ArrayList<DownloadTask> downloadTaskList = (ArrayList<DownloadTask>) value;
        return downloadTaskList.isEmpty() || !downloadTaskList.contains(task);
    }

    @Override
    public void updateVocabularyTitle(Editable editable) {
        VocabularyItemMenuClickListener vocabularyItemMenuClickListener = (VocabularyItemMenuClickListener) value;
        VocabularyItem vi = vocabularyItemMenuClickListener.vocabularyItem;
        vi.Title = editable.toString();
        VocabularyListOwner owner = vocabularyItemMenuClickListener.owner;
        // Refreshes the list before the write, so the screen shows the new title even while the
        // database update is still running.
        owner.fragment.adapter.notifyDataSetChanged();

        FragmentActivity activity = owner.fragment.getActivity();
        DatabaseHelper db = new DatabaseHelper(activity, 0);
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", vi.Title);
        String[] strings = {String.valueOf(vi.Timestamp)};
        // Rows are matched on the item timestamp, so every row sharing that timestamp gets the new
        // title.
        database.update("vocabulary", values, "timestamp=?", strings);
        db.close();
    }

    /**
     * Keeps only "from" and keys starting with "google.c.a."; the copy is edited while the
     * original's key set is iterated, avoiding concurrent modification.
     */
    public Bundle stripNonGoogleKeys() {
        Bundle bundle = (Bundle) value;
        Bundle bundle2 = new Bundle(bundle);
        for (String next : bundle.keySet()) {
            if (!next.startsWith("google.c.a.") && !next.equals("from")) {
                bundle2.remove(next);
            }
        }
        return bundle2;
    }

    public TaskResult processIntent(Intent intent) {
        // Base64 raw data is decoded into a byte array under "rawData" and the encoded extra
        // dropped, so consumers see only the decoded form.
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.value;
        // Apps targeting API 26 or later on Android O can't start background services freely, so
        // non-foreground broadcasts go through the registrar instead.
        boolean targetsO = ErrorLogger.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26;
        boolean notForeground = (intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) == 0;
        TaskResult result;
        if (targetsO && notForeground) {
            result = dispatchToService(context, intent);
        } else {
            TaskExecutor executor = TaskExecutor.defaultExecutor;
            result = OcrHost.call(executor, new ServiceStartCall(context, intent)).continueWithTask(executor, new JsScope(context, intent, 5, false));
        }
        return result;
    }

    /**
     * Removing the task and checking for emptiness happen under one lock so the service is
     * released exactly when the last task leaves.
     */
    public void handleTaskSnapshot(DownloadTask task, MessageSnapshot snapshot) {
        byte index = snapshot.i();
        boolean contains;
        ArrayList<DownloadTask> downloadTaskList = (ArrayList<DownloadTask>) this.value;
        synchronized (downloadTaskList) {
            contains = downloadTaskList.remove(task);
            if (contains && ((ArrayList) value).size() == 0) {
                ServiceManager manager = SharedPools.pool;
                if (((ServiceProxy) manager.proxy).isForeground()) {
                    manager.unbindIfIdle();
                }
            }
        }

        // A snapshot for a task not in the list is logged and dropped without notifying anyone.
        if (!contains) {
            Settings2.log(6, this, null, "remove error, not exist: %s %d", task, index);
            return;
        }

        MessageSnapshotHolder holder = task.handler.messenger;
        // -4 and -2/-1 finish the monitor and deliver the snapshot; -3 is wrapped as a
        // block-complete message; any other status is ignored.
        if (index != -4) {
            if (index != -3) {
                if (index == -2 || index == -1) {
                    holder.monitor.finish();
                    holder.deliver(snapshot);
                    return;
                }
                return;
            }
            if (snapshot.i() != -3) {
                throw new IllegalStateException("take block completed snapshot, must has already be completed. " + snapshot.a + " " + (int) snapshot.i());
            }
            BlockCompleteMessage$BlockCompleteMessageImpl completeMessage = new BlockCompleteMessage$BlockCompleteMessageImpl(snapshot);
            holder.monitor.getClass();
            holder.deliver(completeMessage);
            return;
        }
        holder.monitor.finish();
        holder.deliver(snapshot);
    }

    /**
     * msgKind is 1-based: 1 verbose, 2 error, 4 debug, 5 warn, anything else info; for errors and
     * warnings writeToFile picks the service log, else isError picks the public log over the
     * internal one.
     */
    public void logFormatted(int msgKind, String s, List<Object> args, boolean writeToFile, boolean isError) {
        int i = msgKind - 1;
        LoggingBridge bridge = (LoggingBridge) this.value;
        LogChannel channel;
        switch (i) {
            case 0: {
                EventLogger logger = ((ControllerHost) bridge.host).logger;
                ControllerHost.checkInitialized(logger);
                channel = logger.verboseLog;
                break;
            }
            case 1:
                if (writeToFile) {
                    EventLogger logger = ((ControllerHost) bridge.host).logger;
                    ControllerHost.checkInitialized(logger);
                    channel = logger.serviceErrorLog;
                    break;
                } else if (!isError) {
                    EventLogger logger = ((ControllerHost) bridge.host).logger;
                    ControllerHost.checkInitialized(logger);
                    channel = logger.internalErrorLog;
                    break;
                } else {
                    EventLogger logger = ((ControllerHost) bridge.host).logger;
                    ControllerHost.checkInitialized(logger);
                    channel = logger.errorLog;
                    break;
                }
            case 3: {
                EventLogger logger = ((ControllerHost) bridge.host).logger;
                ControllerHost.checkInitialized(logger);
                channel = logger.debugLog;
                break;
            }
            case 4:
                if (writeToFile) {
                    EventLogger logger = ((ControllerHost) bridge.host).logger;
                    ControllerHost.checkInitialized(logger);
                    channel = logger.serviceWarnLog;
                    break;
                } else if (!isError) {
                    EventLogger logger = ((ControllerHost) bridge.host).logger;
                    ControllerHost.checkInitialized(logger);
                    channel = logger.internalWarnLog;
                    break;
                } else {
                    EventLogger logger = ((ControllerHost) bridge.host).logger;
                    ControllerHost.checkInitialized(logger);
                    channel = logger.warnLog;
                    break;
                }
            default: {
                EventLogger logger = ((ControllerHost) bridge.host).logger;
                ControllerHost.checkInitialized(logger);
                channel = logger.infoLog;
                break;
            }
        }
        // Up to three arguments are passed separately; with none or more than three, only the
        // message is logged and the arguments are dropped.
        int binaryArgs = args.size();
        switch (binaryArgs) {
            case 1:
                channel.logWithPrefix(args.get(0), s);
                return;
            case 2:
                channel.logWithArgs(args.get(0), s, args.get(1));
                return;
            case 3:
                channel.logWithThreeArgs(s, args.get(0), args.get(1), args.get(2));
                return;
            default:
                channel.logMessage(s);
        }
    }

    public EventLogger getLogger() {
        EventLogger logger = ControllerHost.getInstance((Service) value, null, null).logger;
        ControllerHost.checkInitialized(logger);
        return logger;
    }

    /**
     * A task with no attach key gets one from its listener hash, or its own hash if it has no
     * listener, so tasks sharing a listener share a key.
     */
    public void enqueue(DownloadTask task) {
        task.getClass();
        if (task.attachKey == 0) {
            AppDbUtils listener = task.listener;
            int key = listener != null ? listener.hashCode() : task.hashCode();
            task.attachKey = key;
        }
        MessageSnapshotHolder holder = task.handler.messenger;
        // Without a target the task is not queued at all, only warned about.
        if (holder.target == null) {
            Settings2.warn(holder, "can't begin the task, the holder fo the messenger is nil, %d", new Object[]{holder.pending.size()});
            return;
        }
        holder.monitor.getClass();
        addIfAbsent(task);
    }

    /**
     * The added flag skips locking for tasks already queued; the contains check under the lock
     * guards against a duplicate add.
     */
    public void addIfAbsent(DownloadTask task) {
        if (!task.added) {
            synchronized (((ArrayList) value)) {
                if (((ArrayList) value).contains(task)) {
                    Settings2.warn(this, "already has %s", task);
                    return;
                }
                task.added = true;
                ((ArrayList) value).add(task);
            }
        }
    }


    @Override
    public void onComplete(Object object) {
        switch (this.tag) {
            case 6: {
                com.otaliastudios.cameraview.e callbacks = (com.otaliastudios.cameraview.e) ((Presenter) this.value).callback;
                Object[] arrobject = new Object[]{"dispatchOnCameraClosed"};
                callbacks.a.b(1, arrobject);
                callbacks.b.mUiHandler.post(new com.otaliastudios.cameraview.b(callbacks, 4, (byte) 0));
                break;
            }
            default: {
                PicodicApp app = (PicodicApp) this.value;
                AppDbUtils.putPrefBoolean(app, "pref_Firebase_AddedTopic", true);
                break;
            }
        }
    }

    /**
     * Only tasks of this owner with no attach key yet are claimed and stamped with the given key;
     * already attached tasks are skipped.
     */
    public ArrayList collectTasks(int attachKey, TaskOwnerKey owner) {
        ArrayList<DownloadTask> downloadTaskList = new ArrayList<>();
        ArrayList<DownloadTask> downloadTaskList2 = (ArrayList<DownloadTask>) this.value;
        synchronized (downloadTaskList2) {
            for (DownloadTask downloadTask : downloadTaskList2) {
                downloadTask.getClass();
                if (downloadTask.listener == owner && !(downloadTask.attachKey != 0)) {
                    downloadTask.attachKey = attachKey;
                    downloadTaskList.add(downloadTask);
                }
            }
        }
        return downloadTaskList;
    }

    @Override
    public void showInnerWord2(Object object) {
        String word = (String) object;
        ((ActivityWordMean) this.value).showInnerWord(word, "en");
    }

    @Override
    public void onLanguageSelected(Language language, boolean dlg) {
        switch (this.tag) {
            case 3: {
                ActivityEditCard activityEditCard = (ActivityEditCard) this.value;
                activityEditCard.updatePlaceHolders();
                if (Settings2.isRtlSupported(activityEditCard)) {
                    activityEditCard.richEditorWord.setRTL(LanguageChecker.isRtl(language.getShortName()));
                }
                return;
            }
            default: {
                if (dlg) {
                    ((FragmentTranslate)this.value).maybeTranslate();
                }
                return;
            }
        }

    }

    public ArrayList findTasks(TaskOwnerKey owner) {
        ArrayList<DownloadTask> downloadTaskList = new ArrayList<>();
        ArrayList<DownloadTask> downloadTaskList2 = (ArrayList<DownloadTask>) this.value;
        synchronized (downloadTaskList2) {
            for (DownloadTask downloadTask : downloadTaskList2) {
                if (downloadTask.listener == owner) {
                    downloadTaskList.add(downloadTask);
                }
            }
        }
        return downloadTaskList;
    }

    public int countTasksWithStatus(int status) {
        int i = 0;
        ArrayList<DownloadTask> downloadTaskList = (ArrayList<DownloadTask>) this.value;
        synchronized (downloadTaskList) {
            for (DownloadTask downloadTask :
                    downloadTaskList) {
                if (downloadTask.getStatus() == status) {
                    ++i;
                }
            }
        }
        return i;
    }

    /**
     * Copies queued tasks into target without duplicates, then empties the queue under the same
     * lock so no task is lost or copied twice.
     */
    public void drainTo(ArrayList<DownloadTask> target) {
        ArrayList<DownloadTask> downloadTaskList = (ArrayList<DownloadTask>) this.value;
        synchronized (downloadTaskList) {
            for (DownloadTask downloadTask :
                    downloadTaskList) {
                if (!target.contains(downloadTask)) {
                    target.add(downloadTask);
                }
            }
            ((ArrayList<DownloadTask>) this.value).clear();
        }
    }

    @Override
    public void onDone() {
        ActivityHolder holder = (ActivityHolder) this.value;
        holder.activity.finish();
    }

    /**
     * Empty or non-numeric values give null instead of throwing.
     */
    public Integer getInteger(String key) {
        String nonNull = getNotificationString(key);
        if (TextUtils.isEmpty(nonNull)) {
            return null;
        }
        try {
            return Integer.parseInt(nonNull);
        } catch (NumberFormatException e2) {
            stripNotificationPrefix(key).length();
            nonNull.length();
            return null;
        }
    }
    /**
     * The flag counts as set when either the short or the long key equals "1".
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }
    /**
     * Removes the six-character "gcm.n." prefix, e.g. "gcm.n.title" becomes "title"; other keys
     * are returned unchanged.
     */
    public static String stripNotificationPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }


    public JSONArray getJsonArray(String key) {
        String nonNull = getNotificationString(key);
        if (TextUtils.isEmpty(nonNull)) {
            return null;
        }

        try {
            return new JSONArray(nonNull);
        } catch (JSONException e) {
            stripNotificationPrefix(key).length();
            nonNull.length();
            return null;
        }
    }

    @Override
    public void setSearchResultType(int searchResultType) {
        FragmentSearch fragment = ((SearchTypeListener) this.value).fragment;
        // Choosing the current type again does nothing, avoiding a needless save and re-search.
        if (fragment.currentSearchType != searchResultType) {
            fragment.currentSearchType = searchResultType;
            AppDbUtils.putPrefString(fragment.getActivity(), "pref_setting_dic_search_result_type", String.valueOf(fragment.currentSearchType));
            fragment.createSearchResultAdapter(fragment.currentSearchType);
            if (fragment.searchWrapper != null) {
                fragment.searchWrapper.adapter = fragment.searchResultAdapter;
            }

            fragment.doSearch();
        }

    }

    /**
     * A literal value wins; otherwise "_loc_key" names a string resource, formatted with
     * "_loc_args" when present. An unknown resource or too few arguments yields null.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String nNString = getNotificationString(key);
        if (!TextUtils.isEmpty(nNString)) {
            return nNString;
        }
        nNString = getNotificationString(key.concat("_loc_key"));
        if (TextUtils.isEmpty(nNString)) {
            return null;
        }

        int resId = resources.getIdentifier(nNString, "string", packageName);
        if (resId == 0) {
            stripNotificationPrefix(key.concat("_loc_key")).length();
            key.length();
            return null;
        }

        JSONArray arrayNString = getJsonArray(key.concat("_loc_args"));
        String[] formattingArgs = null;
        if (!(arrayNString == null)) {
            int count = arrayNString.length();
            formattingArgs = new String[count];
            for(int index = 0; index < count; ++index) {
                formattingArgs[index] = arrayNString.optString(index);
            }
        }

        if (formattingArgs == null) {
            return resources.getString(resId);
        }

        try {
            return resources.getString(resId, formattingArgs);
        } catch (MissingFormatArgumentException e) {
            stripNotificationPrefix(key);
            Arrays.toString(formattingArgs);
            return null;
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void showDefinition(String word, String language, boolean fromCache) {
        Checks.checkNotNullParameter(language, "language");
        BottomSheetDictionaryEntry sheet = (BottomSheetDictionaryEntry) this.value;
        if (fromCache) {
            Context context = sheet.requireContext();
            DictionaryEntry entry = sheet.entry;
            if (entry == null) {
                Checks.throwUninitialized("entry");
                throw null;
            }

            Dictionary dictionary = entry.getDictionary();
            Checks.checkNotNull(word);
            DictionaryEntry found = DictionaryEntryLoader.findEntry(context, dictionary, word);
            if (found != null) {
                DictionaryEntrySheetLauncher launcher = BottomSheetDictionaryEntry.Companion;
                FragmentActivity activity = sheet.requireActivity();
                Checks.checkNotNullExpressionValue(activity, "requireActivity(...)");
                TtsEngine tts = sheet.ttsEngine;
                launcher.getClass();
                DictionaryEntrySheetLauncher.show(activity, found, tts);
            }
        } else {
            WordMeanListSheetLauncher launcher = BottomSheetWordMeanList.Companion;
            FragmentActivity activity = sheet.requireActivity();
            Checks.checkNotNullExpressionValue(activity, "requireActivity(...)");
            TtsEngine tts = sheet.ttsEngine;
            launcher.getClass();
            WordMeanListSheetLauncher.show(activity, word, language, tts);
        }
    }

    @Override
    public void onClose() {
    }

    public ArrayList findActiveTasks(int status) {
        ArrayList<DownloadTask> downloadTaskList = new ArrayList<>();
        ArrayList<DownloadTask> downloadTaskList2 = (ArrayList<DownloadTask>) this.value;
        synchronized (downloadTaskList2) {
            for (DownloadTask downloadTask :
                    (ArrayList<DownloadTask>) this.value) {
                // Collects tasks with the given status whose state is not over and is neither 0
                // nor 10.
                if ((downloadTask.getStatus() == status) && !DownloadStatus.isOver(downloadTask.origin.state)) {
                    byte state = downloadTask.origin.state;
                    if (state != 0 && state != 10) {
                        downloadTaskList.add(downloadTask);
                    }
                }
            }
        }


        return downloadTaskList;
    }

    @Override
    public String toString() {
        switch (tag) {
            case 10: {
                ConnectionProvider connection = (ConnectionProvider) value;
                return "component: database[null], maxNetworkCount[null], outputStream[null], connection[" + connection
                        + "], connectionCountAdapter[null]";
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public void onEntryChosen(String title, String word, DictionaryEntry entry) {
        Checks.checkNotNullParameter(title, "title");
        Checks.checkNotNullParameter(entry, "entry");
    }

    @Override
    public Object load(PushTask task) {
        ClientRequest request = (ClientRequest) value;
        // Success or cancellation passes through; only some API error codes are turned into a
        // retry through the client or into a clearer error.
        if (task.isSuccessful() || ((TaskResult) task).canceled) {
            return task;
        } else {
            Exception exception = task.getException();
            if (!(exception instanceof ApiException)) {
                return task;
            }
            int statusCode = ((ApiException) exception).getStatusCode();
            if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                if(statusCode == 43000) {
                    Exception temp = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    TaskResult tr = new TaskResult();
                    tr.setException(temp);
                    return tr;
                }
                else if(statusCode == 15) {
                    Exception temp = new Exception("The operation to get app set ID timed out. Please try again later.");
                    TaskResult tr = new TaskResult();
                    tr.setException(temp);
                    return tr;
                }
                return task;
            } else {
                com.google.android.gms.internal.appset.b client = (com.google.android.gms.internal.appset.b) request.client;
                client.getClass();
                TaskCompletionSource tcs = new TaskCompletionSource();
                client.b.execute(new com.google.android.gms.internal.appset.a(client, tcs));
                return tcs.task;
            }
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        return (ValueAnimator) this.value;
    }

    /**
     * The returned view is live, not a snapshot; the lock covers only its creation, not later
     * reads.
     */
    public Set getUnmodifiableSet() {
        synchronized ((HashSet) this.value) {
            return Collections.unmodifiableSet((HashSet) this.value);
        }
    }

    @Override
    public void playSound(String word) {
        BottomSheetDictionaryEntry sheet = (BottomSheetDictionaryEntry) this.value;
        Context context = sheet.requireContext();

        DictionaryEntry entry = sheet.entry;
        if (entry == null) {
            Checks.throwUninitialized("entry");
            throw null;
        }

        // When playback succeeds the word is played a second time with a freshly read context and
        // entry.
        if (!AppUtil.playPronunciation(context, entry.getDictionary(), word)) {
            sheet.showSoundNotFoundAlert();
            return;
        }

        context = sheet.requireContext();

        entry = sheet.entry;
        if (entry == null) {
            Checks.throwUninitialized("entry");
            throw null;
        }
        AppUtil.playPronunciation(context, entry.getDictionary(), word);
    }

    @Override
    public void onResult(Object object) {
        switch (tag) {
            case 13: {
                String s = (String) object;
                ((FragmentIdioms)this.value).showMean(s);
                return;
            }
            case 14: {
                ((CategoryHost) ((ChipGroupAdapter)this.value).host).fragment.loadCategories();
                return;
            }
            default: {
                String s = (String) object;
                ((ReadingAdapter)this.value).fragment.showMean(s);
                return;
            }
        }
    }

}
