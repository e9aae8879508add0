/*
 * Drops in-memory state after a delay: run enqueues a one-off job that, after delay minutes, sets
 * Scheduler.apiConfig to null and empties Co.f.
 */
package com.calrirel.picodic.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ir.tapsell.plus.Co;
import ir.tapsell.plus.Scheduler;

import java.util.concurrent.TimeUnit;

public class ClearCacheWorker extends Worker {

    public ClearCacheWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Release data cached in memory
        Scheduler.apiConfig = null;
        Co.f.clear();
        return Result.success();
    }

    public static void run(Context context, int delay) {
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest work =
                new OneTimeWorkRequest.Builder(ClearCacheWorker.class)
                        .setInitialDelay(delay, TimeUnit.MINUTES)
                        .build();

        // This is a plain enqueue, not unique work, so each call adds another job and several may
        // be pending at once. With no constraints and a delay of 0, it runs as soon as WorkManager
        // schedules it.
        workManager.enqueue(work);
    }
}
