package com.calrirel.picodic.user.backup;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrirel.picodic.leitner.NotificationReceiver;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.VQ;
import ir.tapsell.plus.d6;
import ir.tapsell.plus.gJ;
import ir.tapsell.plus.jN;
import ir.tapsell.plus.wM;

import java.io.File;

public abstract class BackupFileHelper {

    /**
     * Stages uploads in cache/cloud. The settings section is sent as .json and every other section
     * as .zip.
     */
    public static void uploadToCloud(final Context context, final String username,
                                     final String dbName,
                                     final wM dlg) {

        File dir = new File(context.getCacheDir().getAbsolutePath(), "cloud");
        if (!dir.exists()) //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();

        jN.j(
                context, username,
                wM.d(dir.getAbsolutePath(), dbName + ("setting".equals(dbName) ? ".json" : ".zip")),
                null, false, false, dlg);
    }

    /**
     * Only the "leitner" section is restored here; other values are ignored. The box count is
     * written as a string, while the intervals are written as ints.
     */
    public static void restoreSettings(Context context, String section, AppSettings settings) {
        if (section.equals("leitner")) {
            SharedPreferences.Editor ed = gJ.q(context).edit();
            ed.putString("leitner_boxcounts", String.valueOf(settings.leitnerData.leitner_boxcounts));
            ed.apply();

            ed = gJ.q(context).edit();
            ed.putInt("leitner_box6_interval", settings.leitnerData.leitner_box6_interval);
            ed.apply();

            ed = gJ.q(context).edit();
            ed.putInt("leitner_box7_interval", settings.leitnerData.leitner_box7_interval);
            ed.apply();

            ed = gJ.q(context).edit();
            ed.putInt("leitner_box8_interval", settings.leitnerData.leitner_box8_interval);
            ed.apply();

            Dz.M(context, "pref_dialect_english", settings.leitnerData.leitner_dialect_english);

            gJ.w(context, "leitner_reminder", settings.leitnerData.leitner_reminder);

            ed = gJ.q(context).edit();
            ed.putString("leitner_reminder_time", settings.leitnerData.leitner_reminder_time);
            ed.apply();

            gJ.w(context, "leitner_falsecard", settings.leitnerData.leitner_falsecard);
            gJ.w(context, "leitner_randomshow", settings.leitnerData.leitner_randomshow);

            // Runs after the reminder flag and time are written so the schedule uses the restored
            // values.
            NotificationReceiver.scheduleReminder(context);
        }
    }

    /**
     * Unknown sections leave the path empty, so the parent of the database directory path is used.
     * Failures are logged and not rethrown.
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

        try {
            d6.n(dbFileName, context.getDatabasePath(dstDbPath).getParent());
            // The downloaded file is deleted after extraction.
            wM.l(dbFileName);
        } catch (Throwable e) {
            e.printStackTrace();
            Dc.s("BU-restoreDB", e);
        }
    }

    /**
     * Returns the zip file, or null when src doesn't exist or zipping fails. src must not be null,
     * because exists() is called before the try's null check could help.
     */
    public static File createZipFile(Context context, File src, String target) {
        try {
            if (src.exists()) {
                File dst = wM.i(context, ".zip", target);
                VQ.t(src, dst);
                return dst;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (src == null)
                Dc.r("FBS-createZipFile", target, e);
            else
                Dc.r("FBS-createZipFile", target + "::" + src.getAbsolutePath(), e);
        }
        return null;
    }

}
