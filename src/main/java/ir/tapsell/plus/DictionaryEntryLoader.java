/*
 * Static helpers in three groups. The transition builders return Material shared-axis transitions
 * limited to given view ids, or a platform one for the window. The lookup group picks and caches
 * one DictionarySearch reader per dictionary id in DictionaryCache.cache, then sends entry
 * loading, exact and prefix search and pronunciation through it. The download group starts single
 * or queued FileDownloader tasks tagged with ids, indexes and titles, installs a downloaded deck
 * and reports failures on the main thread.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.transition.Transition;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;

import com.google.android.material.transition.MaterialSharedAxis;

/**
 * Builds the shared-axis transitions that the flashcard screens use when one fragment replaces
 * another, and the window transition of the deck settings screen.
 */
public final class DictionaryEntryLoader {

    /**
     * Only static members, so the constructor is private.
     */
    private DictionaryEntryLoader() {
    }

    /**
     * Each id in targetIds becomes a target, so only those views animate; an empty array adds no
     * target, and the transition then applies to all views.
     */
    private static MaterialSharedAxis createSharedAxis(int axis, boolean forward, int[] targetIds) {
        MaterialSharedAxis transition = new MaterialSharedAxis(axis, forward);
        for (int id : targetIds) {
            transition.addTarget(id);
        }
        return transition;
    }

    /**
     * Horizontal shared-axis transition limited to the given views.
     */
    public static MaterialSharedAxis createSharedAxisX(boolean forward, int[] targetIds) {
        return createSharedAxis(MaterialSharedAxis.X, forward, targetIds);
    }

    /**
     * Vertical shared-axis transition limited to the given views.
     */
    public static MaterialSharedAxis createSharedAxisY(boolean forward, int[] targetIds) {
        return createSharedAxis(MaterialSharedAxis.Y, forward, targetIds);
    }

    /**
     * Scaling (depth) shared-axis transition limited to the given views.
     */
    public static MaterialSharedAxis createSharedAxisZ(boolean forward, int[] targetIds) {
        return createSharedAxis(MaterialSharedAxis.Z, forward, targetIds);
    }

    /**
     * Window transition: a scaling shared-axis transition that excludes the status and
     * navigation bars.
     */
    public static Transition createWindowTransition(boolean forward) {
        // The platform variant is used because the return type is android.transition.Transition,
        // which the androidx MaterialSharedAxis of the other builders is not.
        com.google.android.material.transition.platform.MaterialSharedAxis transition =
                new com.google.android.material.transition.platform.MaterialSharedAxis(
                        com.google.android.material.transition.platform.MaterialSharedAxis.Z, forward);
        // Excluding the bar backgrounds keeps the status and navigation bars still while the
        // content scales.
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        transition.excludeTarget(android.R.id.navigationBarBackground, true);
        return transition;
    }

    // lookup members (dict helper)

    /**
     * The reader for a dictionary: the embedded main database, Longman6, Oald10, the online
     * title search, or an ordinary downloaded SQLite dictionary. One reader is kept per id.
     */
    public static DictionarySearch getReader(Dictionary dic) {
        // The cache is keyed by dictionary id and returns a value that must be cast; the first
        // call for an id creates the reader and later calls reuse it.
        DictionarySearch reader = (DictionarySearch) DictionaryCache.cache.get(dic.getId());
        if (reader == null) {
            // The order matters: the embedded type wins over the id checks, and the Longman and
            // Oxford ids are tested before the online type, so those two get DictionaryReader2
            // with 0 and 1 whatever their type.
            if (dic.getType() == Dictionary.TYPE_Embed) {
                reader = new MainDictionaryReader();
            } else if (dic.getId() == Dictionary.Dictionary_Longman6th) {
                reader = new DictionaryReader2(0);
            } else if (dic.getId() == Dictionary.Dictionary_Oald10) {
                reader = new DictionaryReader2(1);
            } else if (dic.getType() == Dictionary.TYPE_Online) {
                reader = new DictionaryReader2(2);
            } else {
                // Any other dictionary gets the plain DictionaryReader.
                reader = new DictionaryReader();
            }
            DictionaryCache.cache.put(dic.getId(), reader);
        }
        return reader;
    }

    /**
     * Loads one entry of dictionary dicId by its id; null when the dictionary is unknown.
     */
    public static DictionaryEntry loadEntry(Context context, int entryId, int dicId, boolean closeDatabase) {
        // The dictionary is read by id first; its reader then loads entryId, and closeDatabase is
        // passed through unchanged.
        Dictionary dic = DictionaryDao.getById(context, dicId);
        if (dic == null) {
            return null;
        }
        return getReader(dic).getEntry(context, entryId, dicId, closeDatabase);
    }

    /**
     * The entry of word in dic, or null: the exact (case-insensitive) match, verb forms included
     * for the embedded dictionaries. Longman and Oxford entries are then read in full (with their
     * sections) by id; an online dictionary gives its first title match.
     */
    public static DictionaryEntry findEntry(Context context, Dictionary dic, String word) {
        DictionarySearch reader = getReader(dic);
        // Online dictionaries get no exact lookup here: the prefix search with limit 1 runs and
        // its first result is returned, or null when it is empty.
        if (dic.isOnline()) {
            java.util.ArrayList results = reader.lookup(context, dic, word, 1);
            return results.isEmpty() ? null : (DictionaryEntry) results.get(0);
        }
        DictionaryEntry entry = reader.lookupExact(context, dic, word, true, false);
        if (entry != null && (dic.getId() == Dictionary.Dictionary_Longman6th || dic.getId() == Dictionary.Dictionary_Oald10)) {
            // For Longman and Oxford the exact match is read again by its entry id without closing
            // the database, which gives the entry with its sections.
            entry = reader.getEntry(context, entry.entryId, dic.getId(), false);
        }
        return entry;
    }

    /**
     * The exact match of word in the downloaded or embedded dictionary dicId; null when the
     * dictionary is unknown, online or has no such word. With brief, Longman and Oxford give the
     * brief definition instead of the whole meaning.
     */
    public static DictionaryEntry findOfflineEntry(Context context, int dicId, String word, boolean brief) {
        Dictionary dic = DictionaryDao.getById(context, dicId);
        // Online dictionaries return null here, so this path never calls an online reader.
        if (dic == null || dic.isOnline()) {
            return null;
        }
        return getReader(dic).lookupExact(context, dic, word, true, brief);
    }

    /**
     * Up to limit entries of dic whose headword starts with word (the search suggestions).
     */
    public static java.util.ArrayList lookupWords(Context context, Dictionary dic, String word, int limit) {
        // Unlike the id-based helpers, dic is not checked; getReader reads dic.getId at once, so a
        // null dic throws NullPointerException.
        return getReader(dic).lookup(context, dic, word, limit);
    }

    /**
     * Reads the entry's word aloud in its dictionary's language: the dictionary's own recording
     * when there is one for the accent, else text to speech.
     */
    public static void pronounce(Context context, com.calrirel.picodic.TtsEngine ttsEngine, DictionaryEntry entry, Country country) {
        Dictionary dic = entry.getDictionary();
        // Without a dictionary no phonetic record is looked up and speech falls back to text to
        // speech; the lookup key is entry.trimPrefix, and no anchor view is passed on.
        LookupResult phonetic = dic == null ? null : getReader(dic).lookupPhrase(context, dic.getId(), entry.trimPrefix);
        pronounce(context, ttsEngine, entry, phonetic, country, null);
    }

    public static void pronounce(Context context, com.calrirel.picodic.TtsEngine ttsEngine, DictionaryEntry entry, LookupResult phonetic, Country country, android.view.View anchorView) {
        Dictionary dic = entry.getDictionary();
        // An entry without a dictionary is spoken as "en".
        String lang = dic == null ? "en" : dic.getLangFrom();
        speak(context, ttsEngine, entry.trimPrefix, lang, phonetic, country, anchorView);
    }

    /**
     * Speaks text (in language lang): plays the recording that phonetic names for the accent
     * (British c, American d) from its dictionary's sound folder when that file is installed,
     * otherwise uses text to speech with the accent's region. anchorView, when given, is where a
     * missing-voice message shows.
     */
    public static void speak(Context context, com.calrirel.picodic.TtsEngine ttsEngine, String text, String lang, LookupResult phonetic, Country country, android.view.View anchorView) {
        if (phonetic != null && country != null) {
            // Country.UK picks field c; any other country picks d.
            String soundPath = Country.UK.equals(country) ? phonetic.c : phonetic.d;
            Dictionary soundDic = DictionaryDao.getById(context, phonetic.dictionaryId);
            // The recording plays only when the path is non-empty, its dictionary is known and
            // playSoundFile returns true; in every other case control falls through to speech.
            if (soundPath != null && soundPath.length() > 0 && soundDic != null
                    && AppUtil.playSoundFile(context, soundDic, soundPath)) {
                return;
            }
        }
        // anchorView is set only when one is given, so a null keeps whatever anchor the engine
        // already had.
        if (anchorView != null) {
            ttsEngine.anchorView = anchorView;
        }
        // A country selects the regional voice; without one the plain language voice is used.
        if (country != null) {
            ttsEngine.speakWithRegion(text, lang, country);
        } else {
            ttsEngine.speakInLanguage(text, lang);
        }
    }

    /**
     * Whether the last request to the app's web service succeeded.
     */
    public static volatile boolean networkAvailable = true;

    /**
     * Only stores the flag and ignores context; the field is volatile, so a write from a network
     * thread is seen by readers on other threads.
     */
    public static void setNetworkStatus(Context context, boolean available) {
        networkAvailable = available;
    }

    // download members (dl helper)

    /**
     * Starts one file download from url into path and returns the running task. With a title and
     * showNotification the download is shown in a notification (tag 5555 holds the title);
     * forceReDownload fetches the file again even when a finished copy is there. The listener gets
     * started, progress, the written file (on the download thread) and completion.
     */
    public static com.liulishuo.filedownloader.BaseDownloadTask startDownload(Context context, String url, String path, String title,
                                                                               boolean showNotification, boolean forceReDownload, FileUtils listener) {
        // A notification is used only when showNotification is set and title is non-null;
        // otherwise events reach listener through the adapter alone.
        com.liulishuo.filedownloader.FileDownloadListener downloadListener = showNotification && title != null
                ? new DownloadNotifier(context, listener) : new DownloadListenerAdapter(listener);
        // Tag 5555 is set even when title is null, and reportFailure reads it back and falls back
        // to its message without a title.
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url)
                .setPath(path)
                .setTag(5555, title)
                .setForceReDownload(forceReDownload)
                .setCallbackProgressMinInterval(400)
                .setListener(downloadListener);
        // The task is already started when it is returned; callers keep it to pause or query it.
        task.start();
        return task;
    }

    /**
     * Downloads the items one after another with one listener and returns the started queue. Each
     * task carries the item's id (tag 7777), its index in the list (tag 6666) and its title (tag
     * 5555), which the listeners read back.
     */
    public static DownloadQueue startDownloadQueue(Context context, java.util.ArrayList<DownloadItem> items, FileUtils listener) {
        // All tasks share one adapter-wrapped listener, which tells the items apart by their tags.
        DownloadQueue queue = new DownloadQueue(new DownloadListenerAdapter(listener));
        java.util.ArrayList<com.liulishuo.filedownloader.BaseDownloadTask> tasks = new java.util.ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);
            tasks.add(com.liulishuo.filedownloader.FileDownloader.getImpl().create(item.url)
                    .setPath(item.path, item.pathAsDirectory)
                    .setForceReDownload(item.forceReDownload)
                    .setTag(7777, item.id)
                    .setTag(6666, i)
                    .setTag(5555, item.title));
        }
        // The interval is set before downloadSequentially and start, so every task reports
        // progress at most every 400 ms and the tasks run one at a time in list order.
        queue.setCallbackProgressMinInterval(400);
        queue.downloadSequentially(tasks);
        queue.start();
        return queue;
    }

    /**
     * Makes a downloaded deck usable: registers it among the user's decks when its row is not
     * there yet and reads its info (tblinfo) again from the new files.
     */
    public static void installDeck(Context context, com.calrirel.picodic.flashcard.entity.Deck deck) {
        // The deck row is inserted only when it is missing, so installing twice still leaves one
        // row; the insert uses the application instance rather than context.
        if (!DeckDao.deckExists(context, deck)) {
            DeckDao.insertDeck(com.calrirel.picodic.PicodicApp.instance, deck);
        }
        // The cached info is dropped first so that prepareDeck reads the new files instead of
        // returning the old cache.
        CardLoader.deckInfoCache.remove(deck.Id);
        CardLoader.prepareDeck(context, deck);
    }

    /**
     * A failed download: logged with its url, and the user is told on the main thread.
     */
    public static void reportFailure(Context context, com.liulishuo.filedownloader.BaseDownloadTask task, Throwable error) {
        ErrorLogger.logError("download-failed", task.getUrl(), error);
        final Context appContext = context.getApplicationContext();
        // The title comes from tag 5555, which both download helpers set; a null title gives the
        // message without a title.
        final String title = (String) task.getTag(5555);
        // The toast is posted to the main looper, so this method also works when called off the
        // main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(appContext, title != null ? "خطا در دانلود " + title : "خطا در دانلود فایل", android.widget.Toast.LENGTH_LONG);
            }
        });
    }
}
