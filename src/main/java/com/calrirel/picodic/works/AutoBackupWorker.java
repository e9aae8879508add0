/*
 * Periodically backs up three databases and a settings snapshot to the server as a WorkManager job
 * that run schedules and cancel stops. doWork zips each database, writes each zip's size into an
 * AppSettings snapshot, and saves that snapshot as JSON in a cache file. It then sends the files
 * in one request to sync/upload. If the server's payed flag is true, the backup date is stored,
 * the temporary files are deleted and a local broadcast announces changed user info. If it is
 * false, the periodic job cancels itself.
 */
package com.calrirel.picodic.works;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSON;
import com.calrirel.picodic.user.backup.AppSettings;
import com.calrirel.picodic.user.backup.BackupFileHelper;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;
import ir.tapsell.plus.ApiResponse;
import ir.tapsell.plus.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AutoBackupWorker extends Worker {
    public AutoBackupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        File matchingDictZip, archiveZip, mydecksZip, settingFile;
        try {
            matchingDictZip = BackupFileHelper.createZipFile(context, context.getDatabasePath("leitner.db"), "leitner");
            archiveZip = BackupFileHelper.createZipFile(context, context.getDatabasePath("history.db"), "history");
            mydecksZip = BackupFileHelper.createZipFile(context, context.getDatabasePath("mydecks.db"), "mydecks");

            AppSettings settings = new AppSettings();
            settings.fillData(context);

            // A missing zip is recorded as size 0 instead of failing, and a 2048-byte mydecks zip
            // gives booksData.fileSize 2048. These assignments come before serialization so the
            // sizes appear in the uploaded JSON.
            settings.booksData.fileSize = mydecksZip == null ? 0 : mydecksZip.length();
            settings.leitnerData.fileSize = matchingDictZip == null ? 0 : matchingDictZip.length();
            settings.commonData.fileSize = archiveZip == null ? 0 : archiveZip.length();
            String settingString = JSON.toJSONString(settings);
            settingFile = FileUtils.createTempCacheFile(context, "json", "setting");
            FileUtils.writeStringToFile(settingFile.getAbsolutePath(), settingString);


            String sessionToken = WebServiceUtils.sessionToken;
            WebServiceTask task = new WebServiceTask(context, 1, "sync/upload");
            task.mData = new ArrayList<>();
            task.mAttachments = new ArrayList<>();
            // The leitner zip is attached only when it exists and totalCards is above 0. The
            // mydecks zip is attached only when it exists and bookList is not empty. The history
            // zip and the settings file are added in every case.
            if (matchingDictZip != null && settings.leitnerData.totalCards > 0) {
                task.addFile("leitner.zip", matchingDictZip);
            }
            if (mydecksZip != null && settings.bookList.size() > 0) {
                task.addFile("mydecks.zip", mydecksZip);
            }
            task.addFile("history.zip", archiveZip);
            task.addFile("setting.json", settingFile);
            task.adParams.put("brand", android.os.Build.MANUFACTURER);
            task.adParams.put("model", Settings2.getDeviceModel());
            task.putParam("autobackup", 1);
            ApiResponse response = task.loadWithRetry();
            // A missing body is treated as a passing error and retried on the one-hour linear
            // backoff set in run.
            if (response.body == null) return Result.retry();
            // When payed is false, nothing is stored or deleted and cancel stops the periodic job
            // under the same unique name run uses, so backups resume only after run is called
            // again. This attempt still reports success.
            if (response.body.getBoolean("payed")) {
                AppDbUtils.putPrefString(context, "pref_LastBackupDate", response.body.getString("persianDate"));
                FileUtils.deleteFileQuietly(archiveZip);
                FileUtils.deleteFileQuietly(matchingDictZip);
                FileUtils.deleteFileQuietly(mydecksZip);
                FileUtils.deleteFileQuietly(settingFile);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.picodic.user.info.changed"));
            } else cancel(context);
            return Result.success();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("ABW-doWork", e);
            // Any throwable, including one from zipping or writing the JSON, ends this run with
            // failure. For periodic work that skips only this run, and the next period still runs.
            return Result.failure();
        }
    }

    public static void cancel(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork("AutoBackupWorker");
    }

    public static void run(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest backUpWork =
                new PeriodicWorkRequest.Builder(AutoBackupWorker.class, 2, TimeUnit.DAYS)
                        .setConstraints(constraints)
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                1,
                                TimeUnit.HOURS)
                        .build();

        // REPLACE swaps any existing schedule under this name for this one, which runs every two
        // days when a network is connected. cancel relies on the same name string.
        workManager.enqueueUniquePeriodicWork("AutoBackupWorker", ExistingPeriodicWorkPolicy.REPLACE, backUpWork);
    }
}
