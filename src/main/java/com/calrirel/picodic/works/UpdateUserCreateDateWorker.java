/*
 * Fetches the current user's record from user/getuser and stores its CreateDate, multiplied by
 * 1000, against the user id. If no user id exists yet, the response lacks a body or user object,
 * or an exception occurs, the job returns retry. It is then rescheduled on a 15-minute linear
 * backoff until a save succeeds.
 */
package com.calrirel.picodic.works;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSONObject;

import ir.tapsell.plus.ApiRequest;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.TrackedAdLoader;
import ir.tapsell.plus.WebServiceUtils;

import java.util.concurrent.TimeUnit;

public class UpdateUserCreateDateWorker extends Worker {
    public UpdateUserCreateDateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String userPhone = ErrorLogger.getUserId(getApplicationContext());
        // An empty or null id skips the request but still returns retry, so the job keeps waking
        // at each backoff step until a user id appears.
        if (!TextUtils.isEmpty(userPhone)) {
            Context context = getApplicationContext();
            try {
                String sessionToken = WebServiceUtils.sessionToken;
                TrackedAdLoader task = new ApiRequest(context, "user/getuser");
                // The enabled flag on the request is cleared before it is sent.
                task.enabled = false;
                JSONObject jsonObj = task.loadWithRetry().body;
                if (jsonObj != null) {
                    JSONObject userObj = jsonObj.getJSONObject("user");
                    if (userObj != null) {
                        // For example, a CreateDate of 1700000000 is saved as 1700000000000. The
                        // user id is read again here rather than reusing userPhone.
                        long createDate = userObj.getLong("CreateDate") * 1000;
                        ErrorLogger.saveCreateDate(context, ErrorLogger.getUserId(context), createDate);
                        return Result.success();
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException("UU-updateCreateDateSync", e);
            }
            // Reached when the body or the user object is null, or after an exception has been
            // logged.
            return Result.retry();
        }
        return Result.retry();
    }

    public static void run(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest sendPaymentsWorker =
                new OneTimeWorkRequest.Builder(UpdateUserCreateDateWorker.class)
                        .setConstraints(constraints)
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                15,
                                TimeUnit.MINUTES)
                        .build();

        // REPLACE cancels any earlier UserCreateDate job, so repeated calls leave one. Retries
        // wait 15, 30, then 45 minutes, growing by 15 each time.
        workManager.enqueueUniqueWork("UserCreateDate", ExistingWorkPolicy.REPLACE, sendPaymentsWorker);
    }
}
