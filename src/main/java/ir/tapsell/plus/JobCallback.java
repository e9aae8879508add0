/*
 * Receives job start parameters, an int-keyed stop request, and intents.
 */
package ir.tapsell.plus;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    void onStartJob(JobParameters jobParameters);

    boolean onStopJob(int i);

    void onIntent(Intent intent);
}
