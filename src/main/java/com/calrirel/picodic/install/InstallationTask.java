/*
 * Runs the dictionary installation or upgrade on a worker thread as an AsyncTask and reports back
 * to the installation screen. doInBackground first installs the main dictionary database when
 * needed and indexes it. It then branches on mode: mode 3 refreshes the dictionary list, moves
 * data folders, prepares flashcard decks and patches deck files and a deck database, while other
 * modes go to installMainDictaionary. Progress steps reach the activity handler through the
 * callback. installSucceeded is cleared by the database step and read in onPostExecute, which
 * saves version preferences, unlocks orientation and animates the screen onward.
 */
package com.calrirel.picodic.install;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSON;
import com.calrirel.animations.Techniques;
import com.calrirel.animations.YoYo;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Deck;

import ir.tapsell.plus.AnimatorEndListener;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppSetIdFeature;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.BinDataReader;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryDbHelper;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FileTypeFilter;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.InstallMessageRunnable;
import ir.tapsell.plus.InstallProgressRunnable;
import ir.tapsell.plus.InstallationCallback;
import ir.tapsell.plus.InstallationListener;
import ir.tapsell.plus.InstallationUtils;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.PushMessageFactory;
import ir.tapsell.plus.SentinelHolder;
import ir.tapsell.plus.StorageEntry;
import ir.tapsell.plus.StoragePaths;
import ir.tapsell.plus.TextActionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

public final class InstallationTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Screen whose orientation is locked and unlocked and which is passed to moveDataDirectories;
     * the Context for database and file work comes from activity instead.
     */
    public final ActivityInstallation installation;
    /**
     * Selects the work in doInBackground: 3 runs the full path, 1 and 2 go through
     * installMainDictaionary, and any other value only installs and indexes the main database.
     */
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Allows moveDataDirectories in mode 3, and only on Android 10 (API 29) and later.
     */
    public final boolean moveEnabled;
    /**
     * Used in onProgressUpdate and onPostExecute, each time cast to InstallationListener to reach
     * its activity.
     */
    public final InstallationCallback callback;
    /**
     * Starts true and is cleared only when extracting the dictionary assets throws IOException;
     * onPostExecute then posts an error message but still finishes the screen.
     */
    public boolean installSucceeded = true;

    public InstallationTask(ActivityInstallation activityInstallation, int i, AppCompatActivity activity, boolean b, InstallationCallback listener) {
        this.installation = activityInstallation;
        this.mode = i;
        this.activity = activity;
        this.moveEnabled = b;
        this.callback = listener;
    }

    @Override
    public final void onPreExecute() {
        Configuration configuration = this.installation.getResources().getConfiguration();
        // Locks the screen to its current orientation so a rotation does not recreate the activity
        // while the task runs; onPostExecute releases the lock.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.installation.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Any orientation other than portrait, including undefined, is locked as landscape.
            this.installation.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // Waits half a second before the first progress step; an interrupt only prints the trace
        // and the work goes on.
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        publishProgress(1);
        // The main database must exist before createIndex opens it; in mode 3 an existing readable
        // file is kept, so indexing also covers upgraded installs.
        installMainDatabase(this.activity);
        createIndex();
        if (this.mode == 3) {
            publishProgress(3);
            DictionaryDao.refreshList(this.activity, true);
            publishProgress(4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SentinelHolder.saveMessage(this.activity, PushMessageFactory.createStorageNotice());
            }
            AppUtils.INSTANCE.countVocabularies(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this.moveEnabled) {
                // A failure while moving directories is logged and does not stop the deck and file
                // steps that follow.
                try {
                    InstallationUtils.moveDataDirectories(installation);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logException("checkMovePicodicDir", e);
                }
            }
            // Decks are loaded before getAllDecks reads them, and each deck is prepared before its
            // free companion.
            DeckDao.loadDecks(this.activity);
            ArrayList<Deck> array = DeckDao.getAllDecks(activity);
            for (int i = 0; i < array.size(); ++i) {
                Deck deck = array.get(i);
                CardLoader.prepareDeck(this.activity, deck);
                // The free deck is processed only when it exists and deckExists accepts it, so a paid
                // deck with no free companion is handled once.
                if (deck.FreeDeckId >= -1 && deck.getFreeDeck() != null && DeckDao.deckExists(activity, deck.getFreeDeck())) {
                    CardLoader.prepareDeck(this.activity, deck.getFreeDeck());

                }
            }
            if (DeckDao.deckExists(activity, DeckDao.getDeck(2))) {
                Deck deck2 = DeckDao.getDeck(2);
                ArrayMap deckFileMap = BinDataReader.imageIndexCache;
                try {

                    File file = new File(FileUtils.joinPath(CardLoader.getDeckDirectory(deck2), BinDataReader.soundFileName));
                    File file2 = new File(FileUtils.joinPath(CardLoader.getDeckDirectory(deck2), "data4.bin"));
                    File file3 = new File(FileUtils.joinPath(CardLoader.getDeckDirectory(deck2), BinDataReader.readingFileName));
                    File file4 = new File(FileUtils.joinPath(CardLoader.getDeckDirectory(deck2), BinDataReader.soundFileName));
                    // Swaps the two files through data4.bin as a temporary name, but only when the
                    // BinDataReader.soundFileName file is larger than the BinDataReader.readingFileName file. Because file and file4 name the same
                    // path, the swap runs as file to temp, file3 to file, then temp to file3. Once
                    // swapped, the size check fails, so running it again does nothing.
                    if (file.length() > file3.length()) {
                        // Example: with 5 MB of data under soundFileName and 1 MB under
                        // readingFileName, the three moves leave the 5 MB data under
                        // readingFileName and the 1 MB data under soundFileName.
                        FileUtils.moveFile(file, file2);
                        FileUtils.moveFile(file3, file4);
                        FileUtils.moveFile(file2, file3);
                    }

                } catch (Exception e) {
                    // Any failure of the swap is printed only and the install goes on.
                    e.printStackTrace();
                }


            }
            String path1;
            String path2;
            try {
                // The old location comes from getDbExtraFilesPath and the new one from
                // getDbExtraPath; only their parent folders are used, so one pass covers every
                // language folder.
                path1 = StoragePaths.getDbExtraFilesPath(0);
                File oldSoundsParent = new File(path1).getParentFile();
                path2 = StoragePaths.getDbExtraPath(activity, 0);
                File newSoundsParent = new File(path2).getParentFile();
                // The sound folders are moved only when the old parent exists. Each language
                // folder is copied and then the source is deleted, so a folder already moved is
                // skipped on a later run because fileExists fails for it.
                if (oldSoundsParent != null && newSoundsParent != null && oldSoundsParent.exists()) {
                    if (!newSoundsParent.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        newSoundsParent.mkdirs();
                    }
                    ArrayList<String> langFolders = new ArrayList<>(LanguageChecker.languagesByShortName.keySet());
                    for (int i = 0; i < langFolders.size(); i++) {
                        // Example: for a key en the source is the old parent plus en/sound and the
                        // target the new parent plus en/sound; each key of languagesByShortName is
                        // tried.
                        String fromPath = FileUtils.joinPath(oldSoundsParent.getAbsolutePath(), langFolders.get(i) + "/sound");
                        if (FileUtils.fileExists(fromPath)) {
                            String toPath = FileUtils.joinPath(newSoundsParent.getAbsolutePath(), langFolders.get(i) + "/sound");
                            File file1 = new File(toPath);
                            if (!file1.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                file1.mkdirs();
                            }
                            File file = new File(fromPath);
                            // Copying comes before deletion, so a source is removed only after
                            // copyDirectory returns; an exception jumps to the catch below and
                            // skips the remaining languages.
                            FileUtils.copyDirectory(file, new File(toPath), new FileTypeFilter(0));
                            FileUtils.deleteRecursively(file);
                        }
                    }
                }
            } catch (Throwable e) {
                // Failures are logged under a fixed tag and the install continues with the cleanup
                // below.
                e.printStackTrace();
                ErrorLogger.logException("IR-MoveExtraDataSound", e);
            }

            // Reuses path2 for the dictionary directory; files in it matched by FileTypeFilter(2)
            // are deleted on every mode 3 run.
            path2 = StoragePaths.storageHelper.getDbDir(activity);

            FileUtils.deleteFiltered(new File(path2), new FileTypeFilter(2));


            SimpleArrayMap deckCache = CardLoader.imageCache;
            try {
                Deck deck3 = DeckDao.getDeck(1);
                // Deck 1 gets a one-time database patch keyed on the SQLite user_version, where
                // version 2 marks it as done.
                if (DeckDao.deckExists(activity, deck3)) {
                    // The deck database is data.db inside the folder of the deck's getDeck().
                    path1 = FileUtils.joinPath(CardLoader.getDeckDirectory(deck3.getDeck()), "data.db");
                    SQLiteDatabase li = SQLiteDatabase.openDatabase(path1, null, SQLiteDatabase.OPEN_READWRITE);
                    if (li.getVersion() == 2) {
                        li.close();
                        //Nothing to do.
                    } else {
                        // Two rows are rewritten: the options of exercise item 229, and the
                        // content of reading chapter 27, replaced by the bytes of the asset
                        // updates/1.dat.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("options", "prosecuted,pacified");
                        li.update("tblexerciseitems", contentValues, "id=229", null);

                        InputStream inputStream = activity.getAssets().open("updates/1.dat");
                        byte[] bytes = FileUtils.readAllBytesClosing(inputStream);

                        contentValues.clear();
                        contentValues.put("content", bytes);
                        li.update("tblReading", contentValues, "chapterid=27", null);


                        // The version is raised only after both updates return, so a throw before
                        // this line leaves it unchanged and the patch is tried again on the next
                        // mode 3 run.
                        li.setVersion(2);
                        li.close();
                    }
                }

            } catch (Throwable e) {
                // Any failure here, such as a missing asset or a file that cannot be opened, is
                // logged and doInBackground still ends normally.
                e.printStackTrace();
                ErrorLogger.logException("FCR-update504toV2", e);
            }
        } else {
            // Modes 1 and 2 do their work in this method; any other mode returns without further
            // steps.
            installMainDictaionary();
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Assumes the callback is always an InstallationListener. Any other InstallationCallback implementation throws
        // ClassCastException here. Only the first progress value is forwarded, and it is posted to
        // the activity handler.
        InstallationListener progressCallback = (InstallationListener) callback;
        InstallProgressRunnable progressRunnable = new InstallProgressRunnable(progressCallback, progress[0]);
        progressCallback.activity.handler.post(progressRunnable);
    }

    private void installMainDatabase(AppCompatActivity activity) {
        boolean needsInstall = true;
        String databaseFile;
        // Only mode 3 may keep an existing file; in every other mode needsInstall stays true and
        // the database is replaced.
        if (mode == 3) {
            databaseFile = StoragePaths.getDictionaryDbPath(activity);
            if (FileUtils.fileExists(databaseFile)) {
                try {
                    SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFile, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                    // reading the version checks that the existing file is a usable database
                    db.getVersion();
                    needsInstall = false;
                } catch (Exception e) {
                    // Any exception while opening the file or reading its version marks it for
                    // replacement.
                    needsInstall = true;
                }
            }
        }

        if (needsInstall) {
            // The old file is removed first so extraction writes a fresh copy into the databases
            // folder under the app's dataDir.
            FileUtils.deletePathQuietly(StoragePaths.getDictionaryDbPath(activity));
            try {
                databaseFile = activity.getApplicationInfo().dataDir;
                AppSetIdFeature.extractDictionaryAssets(activity, FileUtils.joinPath(databaseFile, "databases"));
            } catch (IOException e) {
                e.printStackTrace();
                ErrorLogger.logException("InstallationRoutine-installMainDB-zip", e);
                // Only IOException clears the flag; other exceptions are not caught here.
                installSucceeded = false;
            }
        }
    }

    /**
     * IF NOT EXISTS makes each statement a no-op on later runs, so this can run on every install.
     * Each index uses NOCASE, and SQLite can serve a lookup from an index only when the lookup
     * compares with the same collation.
     */
    private void createIndex() {
        String dbFile = StoragePaths.getDictionaryDbPath(activity);

        try {
            // With only NO_LOCALIZED_COLLATORS set, the open is read-write, which CREATE INDEX
            // needs; a missing file fails here and is logged.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            db.execSQL("CREATE INDEX IF NOT EXISTS [idx_Word] ON [tblwords] ([word] COLLATE NOCASE);");
            db.execSQL("CREATE INDEX IF NOT EXISTS [idxSenWordID] ON [Sentence] ([wordID]);");
            // Indexes on the four inflected forms of tblwords let searches on PastSimple and the
            // similar columns avoid a full table scan.
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxPastSimple] ON [tblwords] ([PastSimple] COLLATE NOCASE)");
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxPastParticiple] ON [tblwords] ([PastParticiple] COLLATE NOCASE)");
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxThirdPersonSingular] ON [tblwords] ([ThirdPersonSingular] COLLATE NOCASE)");
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxPresentParticiple] ON [tblwords] ([PresentParticiple] COLLATE NOCASE)");

        } catch (SQLiteException e) {
            e.printStackTrace();
            ErrorLogger.logException("MainDictionaryReader-createIndex", e);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("MainDictionaryReader-createIndex", e);
        }
    }

    private void installMainDictaionary() {
        if (mode == 1) {
            publishProgress(2);
            // Favorites are read from the database opened by DatabaseHelper with argument 0 and
            // copied into its own vocabularyentry table.
            SQLiteOpenHelper databaseHelper = new DatabaseHelper(activity, 0);
            SQLiteDatabase favDb = databaseHelper.getWritableDatabase();
            Cursor cursorRecord = favDb.query(
                    "favorites",
                    new String[]{"timestamp",
                            "url",
                            "wordid",
                            "wordtype",
                            "word"},
                    null,
                    null,
                    null,
                    null,
                    null);
            int wordCount = 0;
            // Every migrated row gets vocid 1, and the same 1 selects the vocabulary row whose
            // wordcount is updated.
            int vocID = 1;
            // first put all favorites to vocabularyentry table
            if (cursorRecord.getCount() > 0) {
                while (cursorRecord.moveToNext()) {
                    ContentValues vCV = new ContentValues();
                    vCV.put("timestamp",
                            cursorRecord.getLong(0));
                    // The stored URL is rebased: the file name from getFileName is joined onto the current
                    // dictionary directory.
                    String path = FileUtils.getFileName(cursorRecord
                            .getString(1));
                    vCV.put("url",
                            FileUtils.joinPath(StoragePaths.storageHelper.getDbDir(activity), path));
                    // Columns are renamed on the way: wordid becomes entryid and wordtype becomes
                    // dicid.
                    vCV.put("entryid", cursorRecord.getInt(2));
                    vCV.put("dicid", cursorRecord.getInt(3));
                    vCV.put("word", cursorRecord.getString(4));
                    vCV.put("vocid", vocID);
                    favDb.insert("vocabularyentry", null,
                            vCV);
                    // Example: three favorites give three inserted rows and wordCount 3; with no
                    // favorites the update below still runs and writes 0.
                    wordCount += 1;
                }
            }
            // The row updated is the one whose timestamp equals vocID; if none matches, nothing
            // changes and no error is raised.
            favDb.execSQL("update vocabulary set wordcount=? where timestamp=?",
                    new Object[]{wordCount, vocID});

            cursorRecord.close();
            databaseHelper.close();

            publishProgress(3);

            // The delete-all flag is set before opening, so the helper's open-time callbacks run
            // with it; closing at once keeps only that side effect.
            DictionaryDbHelper dictionaryLock = new DictionaryDbHelper(activity);
            dictionaryLock.setDeleteAll(true);
            dictionaryLock.getWritableDatabase().close();

            // dics.json from the assets lists the known dictionaries, which fastjson parses into
            // Dictionary objects.
            String data = FileUtils.readAssetText(activity, "dics.json");
            String dicDir = StoragePaths.storageHelper.getDbDir(activity);

            File f10 = new File(dicDir);
            if (!f10.exists()) {
                //noinspection ResultOfMethodCallIgnored
                f10.mkdirs();
            }

            List<Dictionary> dictionaryList;
            dictionaryList = JSON.parseArray(data, Dictionary.class);
            for (Dictionary dictionary : dictionaryList) {
                // Types 10 and 11 are skipped and are never moved or inserted.
                if (dictionary.getType() == 11 || dictionary.getType() == 10) {
                    continue;
                }
                String dicPath;

                // collect the mounted storages: the primary one first, then the removable ones from /proc/mounts
                ArrayList<StorageEntry> storageList = new ArrayList<>();
                // The primary storage is listed only when its state is mounted or mounted_ro, and
                // it takes its removable flag from the platform.
                String primaryPath = Environment.getExternalStorageDirectory().getPath();
                boolean primaryRemovable = Environment.isExternalStorageRemovable();
                String storageState = Environment.getExternalStorageState();
                boolean primaryAvailable = storageState.equals("mounted") || storageState.equals("mounted_ro");
                boolean primaryReadOnly = Environment.getExternalStorageState().equals("mounted_ro");
                HashSet<String> mountPoints = new HashSet<>();
                if (primaryAvailable) {
                    mountPoints.add(primaryPath);
                    storageList.add(0, new StorageEntry(primaryPath, primaryReadOnly, primaryRemovable));
                }
                BufferedReader reader = null;
                try {
                    // Each /proc/mounts line holds device, mount point, file system type and
                    // options separated by spaces; lines containing neither vfat nor /mnt are
                    // skipped.
                    reader = new BufferedReader(new FileReader("/proc/mounts"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.contains("vfat") && !line.contains("/mnt")) {
                            continue;
                        }
                        StringTokenizer tokenizer = new StringTokenizer(line, " ");
                        // Example: the line /dev/block/vold/x /mnt/media vfat ro,noatime 0 0
                        // yields mount point /mnt/media and readOnly true, passes the vold filter
                        // below and is added as a removable entry.
                        tokenizer.nextToken();
                        String mountPoint = tokenizer.nextToken();
                        // A mount point already listed, such as the primary one, is not added
                        // twice.
                        if (mountPoints.contains(mountPoint)) {
                            continue;
                        }
                        tokenizer.nextToken();
                        boolean readOnly = Arrays.asList(tokenizer.nextToken().split(",")).contains("ro");
                        // Only volume-daemon block devices count; secure, asec, obb, device-mapper
                        // and tmpfs mounts are left out.
                        if (line.contains("/dev/block/vold")
                                && !line.contains("/mnt/secure")
                                && !line.contains("/mnt/asec")
                                && !line.contains("/mnt/obb")
                                && !line.contains("/dev/mapper")
                                && !line.contains("tmpfs")) {
                            mountPoints.add(mountPoint);
                            storageList.add(new StorageEntry(mountPoint, readOnly, true));
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A missing or unreadable /proc/mounts leaves only the primary entry, if it
                    // was listed.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // prefer a removable storage that is writable
                int writableIndex = -1;
                for (int i = 0; i < storageList.size(); i++) {
                    // The removable and readOnly flags are the ones passed
                    // to the constructor above. If no removable storage is writable, the first
                    // entry is used, which is the primary storage when it is mounted.
                    if (storageList.get(i).removable && !storageList.get(i).readOnly) {
                        writableIndex = i;
                        break;
                    }
                }
                if (writableIndex != -1) {
                    // resolveDictionaryDir receives the chosen root with /picodic/dicts/ appended;
                    // for a writable removable entry at /mnt/ext the argument is
                    // /mnt/ext/picodic/dicts/.
                    dicPath = AppUtils.INSTANCE.resolveDictionaryDir(activity, storageList.get(writableIndex).path + "/picodic/dicts/");
                } else if (storageList.size() > 0) {
                    dicPath = AppUtils.INSTANCE.resolveDictionaryDir(activity, storageList.get(0).path + "/picodic/dicts/");
                } else {
                    File externalFilesDir = activity.getExternalFilesDir(null);
                    // With no storage listed and getExternalFilesDir returning null, dicPath is
                    // empty and the file below is looked up by its bare name relative to the
                    // working directory.
                    dicPath = externalFilesDir != null ? externalFilesDir.getPath() + "/picodic/dicts/" : "";
                }

                // The old file is the dictionary's getFileName plus .db inside dicPath; when it is
                // absent the dictionary is neither moved nor inserted.
                File dic = new File(dicPath + dictionary.getFileName() + ".db");
                if (dic.exists()) {
                    File dicNew = new File(dictionary.getLocalPath(activity));
                    try {
                        // The dictionary is inserted only after moveFile returns, so a failed move
                        // leaves it out of the list; the error is logged and the loop goes on.
                        FileUtils.moveFile(dic, dicNew);
                        DictionaryDao.insert(activity, dictionary);
                    } catch (Exception e) {
                        ErrorLogger.logException("IR-Mode_Upgrade", e);
                        e.printStackTrace();
                    }
                }
            }
        } else if (mode == 2) {
            // Mode 2 only refreshes the dictionary list and vocabulary counts and, on Android 10
            // and later, stores the storage notice.
            publishProgress(3);
            DictionaryDao.refreshList(this.activity, true);
            AppUtils.INSTANCE.countVocabularies(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SentinelHolder.saveMessage(activity, PushMessageFactory.createStorageNotice());
            }
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A failed extraction only adds an error message posted on the activity handler; the
        // preference writes and screen change below still happen.
        if (!this.installSucceeded) {
            InstallationListener errorCallback = (InstallationListener) this.callback;
            errorCallback.activity.handler.post(new InstallMessageRunnable(1, errorCallback, "دیکشنری به درستی نصب نشد،با پشتیبانی تماس بگیرید"));
        }
        // Preference keys follow the installed version code: for version code 57, the flags FU57
        // and the fixed FUV5 are set false, and CV is stored with 57.
        int mVersionCode = TextActionHelper.getVersionCode(activity);
        AppDbUtils.putPrefBoolean(activity, "FU" + mVersionCode, false);
        AppDbUtils.putPrefBoolean(this.activity, "FUV5", false);
        AppDbUtils.putPrefInt(this.activity, mVersionCode, "CV");
        if (this.mode == 3) {
            // Device info is uploaded only after a mode 3 run.
            ParcelUtil.uploadDeviceInfo(activity);
        }
        // Releases the orientation lock taken in onPreExecute.
        this.installation.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        InstallationListener finishCallback = (InstallationListener) this.callback;
        ActivityInstallation target = finishCallback.activity;
        View content = target.findViewById(R.id.lytInstalltionContent);
        // The content view slides out over 300 ms while the next button slides in 100 ms later,
        // each animation with its own end listener.
        YoYo.with(Techniques.SlideOutDown, content).duration(300L).withListener(new AnimatorEndListener(0, content)).play();
        YoYo.with(Techniques.SlideInUp, target.btnNext).duration(300L).delay(100L).withListener(new ShowNextButtonListener(finishCallback)).play();
        // A timer left on the activity is cancelled when present.
        if (target.mTimer != null) {
            target.mTimer.cancel();
        }
        // The pager returns to its first page without animation and swiping is turned back on.
        target.viewPager.setCurrentItem(0, false);
        target.viewPager.setPagingEnabled(true);
    }
}
