/*
 * Static helpers for moving backup files. uploadToCloud hands a file in a "cloud" cache folder to
 * DictionaryEntryLoader.startDownload. restoreSettings writes Leitner preferences from an
 * AppSettings snapshot back and reschedules the reminder. restoreDB unzips a section archive into
 * the app database directory and then deletes the archive. createZipFile packs a file into a
 * temporary zip in the cache.
 */
package com.calrirel.picodic.user.backup;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrirel.picodic.leitner.NotificationReceiver;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.AppSetIdFeature;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.FileUtils;

import java.io.File;

public abstract class BackupFileHelper {

    public static void uploadToCloud(final Context context, final String username,
                                     final String dbName,
                                     final FileUtils dlg) {

        // The folder is created if missing, and the result of mkdirs is ignored.
        File dir = new File(context.getCacheDir().getAbsolutePath(), "cloud");
        if (!dir.exists()) //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();

        DictionaryEntryLoader.startDownload(
                context, username,
                FileUtils.joinPath(dir.getAbsolutePath(), dbName + ("setting".equals(dbName) ? ".json" : ".zip")),
                null, false, false, dlg);
    }

    /**
     * Only the "leitner" section is acted on, and any other value does nothing; a null section
     * throws NullPointerException.
     */
    public static void restoreSettings(Context context, String section, AppSettings settings) {
        if (section.equals("leitner")) {
            SharedPreferences.Editor ed = Settings2.getPreferences(context).edit();
            ed.putString("leitner_boxcounts", String.valueOf(settings.leitnerData.leitner_boxcounts));
            ed.apply();

            ed = Settings2.getPreferences(context).edit();
            ed.putInt("leitner_box6_interval", settings.leitnerData.leitner_box6_interval);
            ed.apply();

            ed = Settings2.getPreferences(context).edit();
            ed.putInt("leitner_box7_interval", settings.leitnerData.leitner_box7_interval);
            ed.apply();

            ed = Settings2.getPreferences(context).edit();
            ed.putInt("leitner_box8_interval", settings.leitnerData.leitner_box8_interval);
            ed.apply();

            AppDbUtils.putPrefString(context, "pref_dialect_english", settings.leitnerData.leitner_dialect_english);

            Settings2.putBoolean(context, "leitner_reminder", settings.leitnerData.leitner_reminder);

            ed = Settings2.getPreferences(context).edit();
            ed.putString("leitner_reminder_time", settings.leitnerData.leitner_reminder_time);
            ed.apply();

            Settings2.putBoolean(context, "leitner_falsecard", settings.leitnerData.leitner_falsecard);
            Settings2.putBoolean(context, "leitner_randomshow", settings.leitnerData.leitner_randomshow);

            // This runs after the reminder flag and time are written, so the schedule uses the
            // restored values.
            NotificationReceiver.scheduleReminder(context);
        }
    }

    /**
     * The chosen database name is used only to find its parent folder through getDatabasePath,
     * which is where the archive is extracted.
     */
    public static void restoreDB(Context context, String dbFileName, String section) {

        String dstDbPath = "";

        if (section.equals("history")) {
            dstDbPath = "history.db";
        } else if (section.equals("leitner")) {
            dstDbPath = "leitner.db";
        } else if (section.equals("mydecks")) {
            dstDbPath = "mydecks.db";
        }

        // Failures are logged and not rethrown. The archive is deleted only after a successful
        // unzip, so a failed unzip leaves it in place.
        try {
            AppSetIdFeature.unzipFile(dbFileName, context.getDatabasePath(dstDbPath).getParent());
            FileUtils.deletePathQuietly(dbFileName);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("BU-restoreDB", e);
        }
    }

    /**
     * Returns the new zip, or null when src does not exist or zipping fails. A null src throws
     * inside the try, is caught, and is logged with the target only.
     */
    public static File createZipFile(Context context, File src, String target) {
        try {
            if (src.exists()) {
                File dst = FileUtils.createTempCacheFile(context, ".zip", target);
                AppUtil.zipFile(src, dst);
                return dst;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (src == null)
                ErrorLogger.logError("FBS-createZipFile", target, e);
            else
                ErrorLogger.logError("FBS-createZipFile", target + "::" + src.getAbsolutePath(), e);
        }
        return null;
    }

}
