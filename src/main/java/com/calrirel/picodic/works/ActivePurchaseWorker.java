/*
 * Refreshes locally saved payments from the list ParcelUtil reports as active, as a WorkManager
 * job started through run. A null list or any exception thrown while saving ends the attempt with
 * retry. The job is then rescheduled on the linear backoff until one pass saves the whole list
 * without error. Each retry fetches the list again and saves it from the start.
 */
package com.calrirel.picodic.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calrirel.picodic.user.Payment;

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ParcelUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Background job that hands each payment returned by getActivePurchases to savePayment; it needs a connected network
 * and is enqueued as unique work.
 */
public class ActivePurchaseWorker extends Worker {

    public ActivePurchaseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        ArrayList<Payment> payments = ParcelUtil.Companion.getActivePurchases(getApplicationContext());
        // A null list counts as a failed lookup and is retried, while an empty list falls through
        // and succeeds with nothing saved.
        if (payments == null) return Result.retry();

        try {
            // The collected ids are never read after the loop; only the savePayment calls have an effect.
            ArrayList<String> ids = new ArrayList<>();
            for (Payment payment : payments) {
                AppUtil.savePayment(getApplicationContext(), payment);
                if (!ids.contains(payment.productId)) {
                    ids.add(payment.productId);
                }
            }
            return Result.success();
        } catch (Exception e) {
            ErrorLogger.logException("APW-doWork", e);
            return Result.retry();
        }
    }

    public static void run(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest sendPaymentsWorker =
                new OneTimeWorkRequest.Builder(ActivePurchaseWorker.class)
                        .setConstraints(constraints)
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                15,
                                TimeUnit.MINUTES)
                        .build();

        // REPLACE cancels any pending or running job named activepayments and enqueues this one,
        // so repeated calls leave a single job. With linear backoff each retry waits 15 minutes
        // longer than the last: 15, then 30, then 45.
        workManager.enqueueUniqueWork("activepayments", ExistingWorkPolicy.REPLACE, sendPaymentsWorker);
    }
}
