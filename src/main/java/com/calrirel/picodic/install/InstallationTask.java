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

import ir.tapsell.plus.Ba;
import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.KA;
import ir.tapsell.plus.Md;
import ir.tapsell.plus.Nq;
import ir.tapsell.plus.P0;
import ir.tapsell.plus.Q0;
import ir.tapsell.plus.Qc;
import ir.tapsell.plus.R0;
import ir.tapsell.plus.Rd;
import ir.tapsell.plus.SF;
import ir.tapsell.plus.Sd;
import ir.tapsell.plus.Sh;
import ir.tapsell.plus.Tv;
import ir.tapsell.plus.UF;
import ir.tapsell.plus.Uc;
import ir.tapsell.plus.Vd;
import ir.tapsell.plus.Vo;
import ir.tapsell.plus.d6;
import ir.tapsell.plus.lq;
import ir.tapsell.plus.oq;
import ir.tapsell.plus.pi;
import ir.tapsell.plus.pq;
import ir.tapsell.plus.wM;
import ir.tapsell.plus.wO;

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

/**
 * Runs one install or upgrade pass off the UI thread. The mode value picks the path: 3 reinstalls
 * the main database and migrates deck, sound and flashcard data, while any other value goes
 * through installMainDictaionary, where 1 moves favorites and dictionaries and 2 only re-runs the
 * setup calls.
 */
public final class InstallationTask extends AsyncTask<Void, Integer, Void> {
    public final ActivityInstallation installation;
    public final int mode;
    public final AppCompatActivity activity;
    public final boolean moveEnabled;
    public final oq callback;
    /**
     * Starts true and is cleared only when the main database copy throws an IOException.
     * onPostExecute reads it to decide whether to post the error message.
     */
    public boolean installSucceeded = true;

    public InstallationTask(ActivityInstallation activityInstallation, int i, AppCompatActivity activity, boolean b, oq listener) {
        this.installation = activityInstallation;
        this.mode = i;
        this.activity = activity;
        this.moveEnabled = b;
        this.callback = listener;
    }

    @Override
    public final void onPreExecute() {
        // Locks the current orientation for the whole run so a rotation does not recreate the
        // activity while the task is still working. onPostExecute sets it back to unspecified.
        Configuration configuration = this.installation.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.installation.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.installation.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public final Void doInBackground(Void... voids) {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The progress values 1 to 4 are passed unchanged to the callback through
        // onProgressUpdate. They mark stages, not percentages.
        publishProgress(1);
        installMainDatabase(this.activity);
        // Runs in every mode, after the database copy, because the indexes are built on the file
        // that installMainDatabase may have just replaced.
        createIndex();
        if (this.mode == 3) {
            publishProgress(3);
            Rd.m(this.activity, true);
            publishProgress(4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Sd.k(this.activity, Tv.b());
            }
            Nq.l(activity);
            // Moving the directory only runs on Android 10 and later and only when moving was
            // enabled. A failure is logged and does not stop the rest of the upgrade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this.moveEnabled) {
                try {
                    pq.b(installation);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Dc.s("checkMovePicodicDir", e);
                }
            }
            Uc.j(this.activity);
            ArrayList<Deck> array = Uc.d(activity);
            for (int i = 0; i < array.size(); ++i) {
                Deck deck = array.get(i);
                pi.a(this.activity, deck);
                // The free deck is processed only when it exists and Uc.i accepts it, so a paid
                // deck with no free companion is handled once.
                if (deck.FreeDeckId >= -1 && deck.getFreeDeck() != null && Uc.i(activity, deck.getFreeDeck())) {
                    pi.a(this.activity, deck.getFreeDeck());

                }
            }
            if (Uc.i(activity, Uc.b(2))) {
                Deck deck2 = Uc.b(2);
                ArrayMap deckFileMap = KA.a;
                try {

                    File file = new File(wM.d(pi.g(deck2), KA.g));
                    File file2 = new File(wM.d(pi.g(deck2), "data4.bin"));
                    File file3 = new File(wM.d(pi.g(deck2), KA.h));
                    File file4 = new File(wM.d(pi.g(deck2), KA.g));
                    // Swaps the two files through data4.bin as a temporary name, but only when the
                    // KA.g file is larger than the KA.h file. Because file and file4 name the same
                    // path, the swap runs as file to temp, file3 to file, then temp to file3. Once
                    // swapped, the size check fails, so running it again does nothing.
                    if (file.length() > file3.length()) {
                        wM.z(file, file2);
                        wM.z(file3, file4);
                        wM.z(file2, file3);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            String path1;
            String path2;
            try {
                path1 = UF.b(0);
                File oldSoundsParent = new File(path1).getParentFile();
                path2 = UF.a(activity, 0);
                File newSoundsParent = new File(path2).getParentFile();
                // The sound folders are moved only when the old parent exists. Each language
                // folder is copied and then the source is deleted, so a folder already moved is
                // skipped on a later run because wM.p fails for it.
                if (oldSoundsParent != null && newSoundsParent != null && oldSoundsParent.exists()) {
                    if (!newSoundsParent.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        newSoundsParent.mkdirs();
                    }
                    ArrayList<String> langFolders = Vd.e;
                    for (int i = 0; i < langFolders.size(); i++) {
                        String fromPath = wM.d(oldSoundsParent.getAbsolutePath(), langFolders.get(i) + "/sound");
                        if (wM.p(fromPath)) {
                            String toPath = wM.d(newSoundsParent.getAbsolutePath(), langFolders.get(i) + "/sound");
                            File file1 = new File(toPath);
                            if (!file1.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                file1.mkdirs();
                            }
                            File file = new File(fromPath);
                            wM.f(file, new File(toPath), new lq());
                            wM.j(file);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Dc.s("IR-MoveExtraDataSound", e);
            }

            path2 = UF.a.i(activity);

            wM.k(new File(path2), new Sh(2));


            SimpleArrayMap deckCache = pi.a;
            try {
                Deck deck3 = Uc.b(1);
                if (Uc.i(activity, deck3)) {
                    path1 = wM.d(pi.g(deck3.getDeck()), "data.db");
                    SQLiteDatabase li = SQLiteDatabase.openDatabase(path1, null, SQLiteDatabase.OPEN_READWRITE);
                    // The database version works as a one-time marker. The exercise row and the
                    // reading content are patched only while the version is not 2, and then it is
                    // set to 2, so the patch never runs twice.
                    if (li.getVersion() == 2) {
                        li.close();
                        //Nothing to do.
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("options", "prosecuted,pacified");
                        // The update changes only the row with id=229. If that row is absent,
                        // nothing is updated and the version is still bumped.
                        li.update("tblexerciseitems", contentValues, "id=229", null);

                        InputStream inputStream = activity.getAssets().open("updates/1.dat");
                        byte[] bytes = wM.K(inputStream);

                        contentValues.clear();
                        contentValues.put("content", bytes);
                        li.update("tblReading", contentValues, "chapterid=27", null);


                        // The version is bumped only after both updates. If either one throws, the
                        // catch logs the error, the version stays unchanged and the patch is tried
                        // again on the next run. In that case this handle is not closed.
                        li.setVersion(2);
                        li.close();
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
                Dc.s("FCR-update504toV2", e);
            }
        } else {
            installMainDictaionary();
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Assumes the callback is always an R0. Any other oq implementation throws
        // ClassCastException here. Only the first progress value is forwarded, and it is posted to
        // the activity handler.
        R0 progressCallback = (R0) callback;
        P0 progressRunnable = new P0(progressCallback, progress[0]);
        progressCallback.a.handler.post(progressRunnable);
    }

    private void installMainDatabase(AppCompatActivity activity) {
        boolean needsInstall = true;
        String databaseFile;
        // In mode 3 an existing database is kept if it opens read-only and its version can be
        // read. A missing file or a failed open leads to a fresh install. In every other mode the
        // database is always reinstalled.
        if (mode == 3) {
            databaseFile = UF.e(activity);
            if (wM.p(databaseFile)) {
                try {
                    SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFile, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                    // reading the version checks that the existing file is a usable database
                    db.getVersion();
                    needsInstall = false;
                } catch (Exception e) {
                    needsInstall = true;
                }
            }
        }

        if (needsInstall) {
            // The old file is removed before unpacking into the app's databases directory. A
            // failed copy clears installSucceeded, but the old file is already gone by then.
            wM.l(UF.e(activity));
            try {
                databaseFile = activity.getApplicationInfo().dataDir;
                d6.m(activity, wM.d(databaseFile, "databases"));
            } catch (IOException e) {
                e.printStackTrace();
                Dc.s("InstallationRoutine-installMainDB-zip", e);
                installSucceeded = false;
            }
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so this is safe to run again on each install. Failures
     * are logged and do not affect installSucceeded.
     */
    private void createIndex() {
        String dbFile = UF.e(activity);

        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            db.execSQL("CREATE INDEX IF NOT EXISTS [idx_Word] ON [tblwords] ([word] COLLATE NOCASE);");
            db.execSQL("CREATE INDEX IF NOT EXISTS [idxSenWordID] ON [Sentence] ([wordID]);");
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxPastSimple] ON [tblwords] ([PastSimple] COLLATE NOCASE)");
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxPastParticiple] ON [tblwords] ([PastParticiple] COLLATE NOCASE)");
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxThirdPersonSingular] ON [tblwords] ([ThirdPersonSingular] COLLATE NOCASE)");
            db.execSQL("CREATE INDEX IF NOT EXISTS[idxPresentParticiple] ON [tblwords] ([PresentParticiple] COLLATE NOCASE)");

        } catch (SQLiteException e) {
            e.printStackTrace();
            Dc.s("MainDictionaryReader-createIndex", e);
        } catch (Exception e) {
            e.printStackTrace();
            Dc.s("MainDictionaryReader-createIndex", e);
        }
    }

    private void installMainDictaionary() {
        if (mode == 1) {
            publishProgress(2);
            SQLiteOpenHelper databaseHelper = new Ba(activity, 0);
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
            // Every favorite goes into the vocabulary list with vocid 1. The wordcount update
            // afterwards matches that list by timestamp=1, so the two values have to stay equal.
            int vocID = 1;
            // first put all favorites to vocabularyentry table
            if (cursorRecord.getCount() > 0) {
                while (cursorRecord.moveToNext()) {
                    ContentValues vCV = new ContentValues();
                    vCV.put("timestamp",
                            cursorRecord.getLong(0));
                    // The stored URL is rebased: the path from wM.s is joined onto the current
                    // dictionary directory.
                    String path = wM.s(cursorRecord
                            .getString(1));
                    vCV.put("url",
                            wM.d(UF.a.i(activity), path));
                    vCV.put("entryid", cursorRecord.getInt(2));
                    vCV.put("dicid", cursorRecord.getInt(3));
                    vCV.put("word", cursorRecord.getString(4));
                    vCV.put("vocid", vocID);
                    favDb.insert("vocabularyentry", null,
                            vCV);
                    wordCount += 1;
                }
            }
            // Runs even when there are no favorites, which sets the count to 0.
            favDb.execSQL("update vocabulary set wordcount=? where timestamp=?",
                    new Object[]{wordCount, vocID});

            cursorRecord.close();
            databaseHelper.close();

            publishProgress(3);

            Md dictionaryLock = new Md(activity);
            dictionaryLock.f(true);

            String data = wM.B(activity, "dics.json");
            String dicDir = UF.a.i(activity);

            File f10 = new File(dicDir);
            if (!f10.exists()) {
                //noinspection ResultOfMethodCallIgnored
                f10.mkdirs();
            }

            List<Dictionary> dictionaryList;
            dictionaryList = JSON.parseArray(data, Dictionary.class);
            for (Dictionary dictionary : dictionaryList) {
                // Dictionaries of type 10 and 11 are skipped and are never moved.
                if (dictionary.getType() == 11 || dictionary.getType() == 10) {
                    continue;
                }
                String dicPath;

                // collect the mounted storages: the primary one first, then the removable ones from /proc/mounts
                ArrayList<SF> storageList = new ArrayList<>();
                String primaryPath = Environment.getExternalStorageDirectory().getPath();
                boolean primaryRemovable = Environment.isExternalStorageRemovable();
                String storageState = Environment.getExternalStorageState();
                boolean primaryAvailable = storageState.equals("mounted") || storageState.equals("mounted_ro");
                boolean primaryReadOnly = Environment.getExternalStorageState().equals("mounted_ro");
                HashSet<String> mountPoints = new HashSet<>();
                if (primaryAvailable) {
                    mountPoints.add(primaryPath);
                    storageList.add(0, new SF(primaryPath, primaryReadOnly, primaryRemovable));
                }
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader("/proc/mounts"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Only lines that mention vfat or /mnt are looked at. The second field is
                        // the mount point and the fourth holds the mount options, where "ro" means
                        // read-only. If a line has fewer fields, nextToken throws
                        // NoSuchElementException, and the IOException handlers do not catch that.
                        if (!line.contains("vfat") && !line.contains("/mnt")) {
                            continue;
                        }
                        StringTokenizer tokenizer = new StringTokenizer(line, " ");
                        tokenizer.nextToken();
                        String mountPoint = tokenizer.nextToken();
                        if (mountPoints.contains(mountPoint)) {
                            continue;
                        }
                        tokenizer.nextToken();
                        boolean readOnly = Arrays.asList(tokenizer.nextToken().split(",")).contains("ro");
                        // Only vold block devices count as removable storage. Secure, asec, obb,
                        // mapper and tmpfs mounts are left out.
                        if (line.contains("/dev/block/vold")
                                && !line.contains("/mnt/secure")
                                && !line.contains("/mnt/asec")
                                && !line.contains("/mnt/obb")
                                && !line.contains("/dev/mapper")
                                && !line.contains("tmpfs")) {
                            mountPoints.add(mountPoint);
                            storageList.add(new SF(mountPoint, readOnly, true));
                        }
                    }
                } catch (FileNotFoundException e) {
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
                    // The SF field c is the removable flag and b is the read-only flag, as passed
                    // to the constructor above. If no removable storage is writable, the first
                    // entry is used, which is the primary storage when it is mounted.
                    if (storageList.get(i).c && !storageList.get(i).b) {
                        writableIndex = i;
                        break;
                    }
                }
                if (writableIndex != -1) {
                    dicPath = Nq.d(activity, storageList.get(writableIndex).a + "/picodic/dicts/");
                } else if (storageList.size() > 0) {
                    dicPath = Nq.d(activity, storageList.get(0).a + "/picodic/dicts/");
                } else {
                    File externalFilesDir = activity.getExternalFilesDir(null);
                    // If there is no storage and no external files directory, the path is empty
                    // and the file is looked up relative to the working directory.
                    dicPath = externalFilesDir != null ? externalFilesDir.getPath() + "/picodic/dicts/" : "";
                }

                File dic = new File(dicPath + dictionary.getFileName() + ".db");
                // A dictionary is moved only when its old file exists. A failure is logged per
                // dictionary and the loop carries on.
                if (dic.exists()) {
                    File dicNew = new File(dictionary.getLocalPath(activity));
                    try {
                        wM.z(dic, dicNew);
                        Rd.j(activity, dictionary);
                    } catch (Exception e) {
                        Dc.s("IR-Mode_Upgrade", e);
                        e.printStackTrace();
                    }
                }
            }
        } else if (mode == 2) {
            publishProgress(3);
            Rd.m(this.activity, true);
            Nq.l(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Sd.k(activity, Tv.b());
            }
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!this.installSucceeded) {
            R0 errorCallback = (R0) this.callback;
            // Posts a Persian-language message telling the user that the dictionary was not
            // installed correctly and to contact support.
            errorCallback.a.handler.post(new wO(1, errorCallback, "دیکشنری به درستی نصب نشد،با پشتیبانی تماس بگیرید"));
        }
        // Clears the FU flag for the current version code and the fixed FUV5 flag, then stores the
        // version under CV. This runs even when the install failed.
        int mVersionCode = Vo.a(activity);
        Dz.J(activity, "FU" + mVersionCode, false);
        Dz.J(this.activity, "FUV5", false);
        Dz.K(this.activity, mVersionCode, "CV");
        if (this.mode == 3) {
            Qc.I(activity);
        }
        this.installation.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        R0 finishCallback = (R0) this.callback;
        ActivityInstallation target = finishCallback.a;
        View content = target.findViewById(R.id.lytInstalltionContent);
        // Hides the progress content and slides in the Next button shortly afterwards. The timer
        // is cancelled and paging is unlocked starting from page 0.
        YoYo.with(Techniques.SlideOutDown, content).duration(300L).withListener(new Q0(0, content)).play();
        YoYo.with(Techniques.SlideInUp, target.btnNext).duration(300L).delay(100L).withListener(new NextButtonShownListener(finishCallback)).play();
        if (target.mTimer != null) {
            target.mTimer.cancel();
        }
        target.viewPager.setCurrentItem(0, false);
        target.viewPager.setPagingEnabled(true);
    }
}
