/*
 * Uploads every payment row in the local payment table and, once the server accepts the list,
 * refreshes local payments from the active-purchase list. doWork first reads all rows into Payment
 * objects and closes the database, then sends them to purchase/savepurchaselist. On success it
 * saves each payment from getActivePurchases through AppUtil.savePayment. A null response body, a
 * rejected request, a null active list or an exception in the send phase each end the attempt with
 * retry. run schedules these retries on a 15-minute linear backoff under a unique name.
 */
package com.calrirel.picodic.works;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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

import ir.tapsell.plus.ApiResponse;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.UserDbHelper;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SendPaymentsWorker extends Worker {
    public SendPaymentsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        ArrayList<Payment> payments = new ArrayList<>();
        SQLiteOpenHelper dbHelper = new UserDbHelper(context, 4);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // No selection is given, so all rows are read, and an empty table still yields an empty
        // list that is sent.
        Cursor cursor = db.query("payment",
                new String[]{"userId", "itemType", "market", "purchaseToken", "orderId", "developerPayload", "productId", "purchaseTime"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            Payment payment = new Payment();
            // The column indexes follow the order of the projection array above, so the two must
            // change together.
            payment.userId = cursor.getString(0);
            payment.itemType = cursor.getString(1);
            payment.market = cursor.getString(2);
            payment.purchaseToken = cursor.getString(3);
            payment.orderId = cursor.getString(4);
            payment.developerPayload = cursor.getString(5);
            payment.productId = cursor.getString(6);
            payment.purchaseTime = cursor.getLong(7);
            payments.add(payment);
        }
        // The cursor and helper are closed before the network call, so the database is not held
        // open during the request. This read sits outside the try, so its exceptions are not
        // turned into a retry here.
        cursor.close();
        dbHelper.close();
        try {
            WebServiceTask task = WebServiceUtils.buildRequest(getApplicationContext(), "purchase/savepurchaselist");
            task.mData = payments;
            ApiResponse response = task.loadWithRetry();
            if (response.body == null) return Result.retry();
            if (response.isSuccess()) {
                // Active purchases are fetched only after the server accepts the upload, so a
                // rejected upload leaves local payments untouched until a later attempt.
                ArrayList<Payment> activePayments = ParcelUtil.Companion.getActivePurchases(getApplicationContext());
                if (activePayments == null) return Result.retry();

                for (Payment payment : activePayments) {
                    AppUtil.savePayment(getApplicationContext(), payment);
                }
                return Result.success();
            } else
                return Result.retry();
        } catch (Exception e) {
            ErrorLogger.logException("SPW-doWork", e);
            return Result.retry();
        }
    }

    public static void run(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest sendPaymentsWorker =
                new OneTimeWorkRequest.Builder(SendPaymentsWorker.class)
                        .setConstraints(constraints)
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                15,
                                TimeUnit.MINUTES)
                        .build();

        // REPLACE keeps a single job under this name, and each retry waits 15 minutes longer than
        // the last.
        workManager.enqueueUniqueWork("SendPaymentsWorker", ExistingWorkPolicy.REPLACE, sendPaymentsWorker);
    }
}
