package com.calrirel.picodic.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.user.ActivityUserRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.StoragePaths;

/**
 * The first-run installation, which the launcher starts once its signature and emulator checks
 * pass (they refuse this unsigned build, so the test begins on the screen behind them).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityInstallationTest {

    /**
     * Opens the screen on a device whose data partition has the given free space and waits until
     * its installation task has finished (it stores "CV") or gave up.
     */
    private ActivityInstallation install(long freeBytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String databases = context.getApplicationInfo().dataDir + "/databases";
        ShadowStatFs.registerStats(databases, 1_000_000, (int) (freeBytes / 4096), (int) (freeBytes / 4096));
        ActivityInstallation activity = Robolectric.buildActivity(ActivityInstallation.class).setup().get();
        for (int i = 0; i < 200 && AppDbUtils.getPrefInt(context, -1, "CV") == -1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void freshInstallLeavesMainDatabaseAndDictionariesThenHandsOnToRegistration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInstallation activity = install(200L << 20);

        assertTrue(new File(StoragePaths.getDictionaryDbPath(context)).exists());
        Dictionary english = DictionaryDao.getById(context, 1);
        assertNotNull(english);
        assertTrue(DictionaryEntryLoader.findEntry(context, english, "hello").html.contains("سلام"));
        Dictionary persian = DictionaryDao.getById(context, 2);
        assertEquals("book", DictionaryEntryLoader.findEntry(context, persian, "کتاب").html);

        // the Next button on the last slide goes on to registration (no user yet)
        activity.viewPager.setCurrentItem(activity.adapter.getCount() - 1, false);
        activity.btnNext.performClick();
        assertEquals(ActivityUserRegister.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutSixtyMegabytesFreeNothingIsInstalled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInstallation activity = install(10L << 20);

        assertEquals("فضای کافی برای نصب دیکشنری وجود ندارد(60Mb)", activity.txtDesc.getText().toString());
        assertFalse(new File(StoragePaths.getDictionaryDbPath(context)).exists());
    }
}
