/*
 * Checks the first-run installation that FirstRun.install performs for a given free-space figure,
 * returning the ActivityInstallation it ran. With room to spare, the test expects the dictionary
 * database file to exist, dictionaries 1 and 2 to answer lookups, and the last slide's Next button
 * to start registration. With too little space, the test expects the screen to show the space
 * message and no database file to be written.
 */
package com.calrirel.picodic.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.user.ActivityUserRegister;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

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
     * A new rule object is created for each test, because JUnit makes a new instance of the class
     * per test method.
     */
    @Rule
    public LocalService service = new LocalService();

    @Test
    public void freshInstallLeavesMainDatabaseAndDictionariesThenHandsOnToRegistration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 200L << 20 is 200 MiB of reported free space, above the 60 MB the install asks for.
        ActivityInstallation activity = FirstRun.install(200L << 20);

        assertTrue(new File(StoragePaths.getDictionaryDbPath(context)).exists());
        Dictionary english = DictionaryDao.getById(context, 1);
        assertNotNull(english);
        // Dictionary 1 is looked up by a Latin word and only has to contain the expected meaning;
        // dictionary 2 below must match its HTML exactly.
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
        // 10L << 20 is 10 MiB, below the 60 MB limit named in the message, so installation stops
        // before the database is written.
        ActivityInstallation activity = FirstRun.install(10L << 20);

        assertEquals("فضای کافی برای نصب دیکشنری وجود ندارد(60Mb)", activity.txtDesc.getText().toString());
        assertFalse(new File(StoragePaths.getDictionaryDbPath(context)).exists());
    }
}
