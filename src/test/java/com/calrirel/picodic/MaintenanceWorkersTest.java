/*
 * Checks two pieces of background work run through WorkManager. The first test signs a user in
 * during the first run, zeroes their stored createDate, ends the installation's intro and waits
 * until the value is written again. The second fills the cached configuration, runs
 * ClearCacheWorker and waits until the configuration is emptied. createDate() reads the user table
 * straight from the database that UserDbHelper opens.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import androidx.viewpager.widget.ViewPager;

import com.calrirel.picodic.install.ActivityInstallation;
import com.calrirel.picodic.works.ClearCacheWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.tapsell.plus.ApiConfig;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.TranslateTemplate;
import ir.tapsell.plus.UserDbHelper;

/** The maintenance workers, run by WorkManager as the app enqueues them. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceWorkersTest {

    @Rule
    public LocalService service = new LocalService();

    private final Context context = RuntimeEnvironment.getApplication();

    private long createDate() {
        // Each call opens and closes its own helper, so every poll of the await loop reads what
        // the work has committed.
        UserDbHelper helper = new UserDbHelper(context, 4);
        long date = DatabaseUtils.longForQuery(helper.getReadableDatabase(), "select createDate from user", null);
        helper.close();
        return date;
    }

    @Test
    public void installationOfASignedInUserStoresTheirCreateDateFromTheService() throws Exception {
        ActivityInstallation installation = FirstRun.install(200L << 20);
        SignedIn.user(service, "09121234567");
        UserDbHelper helper = new UserDbHelper(context, 4);
        // Zeroing the date first makes a later positive value proof that the end of the intro
        // stored it again.
        helper.getWritableDatabase().execSQL("update user set createDate = 0");
        helper.close();

        ViewPager slides = installation.findViewById(R.id.pagerIntroSlider);
        // Jumps without animation to the last slide, whose next button ends the intro.
        slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
        installation.findViewById(R.id.btnNext).performClick();
        LocalService.await(() -> createDate() > 0);
        // the service's seconds, kept as milliseconds
        assertTrue(createDate() > 0);
        // Whole seconds times 1000 leave no remainder, e.g. 1234 s stored as 1234000.
        assertEquals(0, createDate() % 1000);
    }

    @Test
    public void clearCacheWorkerForgetsTheServicesAddresses() throws Exception {
        ManifestProviders.start();
        // Both caches are filled first, so empty ones afterwards show that the worker emptied
        // them.
        Scheduler.apiConfig = new ApiConfig();
        Co.f.put(false, new TranslateTemplate());
        // WorkManager measures the delay on the wall clock, which a test can't move on: none here
        ClearCacheWorker.run(context, 0);
        // The worker runs on WorkManager's threads; the wait holds until it has reset apiConfig.
        LocalService.await(() -> Scheduler.apiConfig == null);
        assertNull(Scheduler.apiConfig);
        assertTrue(Co.f.isEmpty());
    }
}
