/*
 * Exercises the server backup through ActivityProfile's backup fragment and AutoBackupWorker
 * against the local service. It counts history rows in the database and reads the worker's
 * unique-work state from WorkManager. The first test saves one history entry and runs the backup
 * from the menu. It then empties the table and restores it from a freshly opened backup screen.
 * The second test restores a record id the service does not hold. The third runs the worker signed
 * out, which gives a retry, and signed in without a purchase, which cancels the work.
 */
package com.calrirel.picodic.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.DownloadingDevice;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.SignedIn;
import com.calrirel.picodic.user.backup.BackupRecord;
import com.calrirel.picodic.user.backup.BackupUtilsFacade;
import com.calrirel.picodic.works.AutoBackupWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ServiceInitializer;

/**
 * The account's backup on the server: the automatic backup sends the user's data, the backup
 * screen lists it and restores it; what the service refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentBackupServerTest {

    @Rule
    public LocalService service = new LocalService();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The "type" extra 1 makes the profile show the backup fragment first. The wait on the swipe
     * refresh keeps callers from reading the cards before the first load has ended.
     */
    private static FragmentBackupServer openBackups() throws Exception {
        Intent intent = new Intent().putExtra("type", 1);
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class, intent).setup().get();
        FragmentBackupServer backups = (FragmentBackupServer) profile.getSupportFragmentManager().getFragments().get(0);
        LocalService.await(() -> !backups.swipeRefresh.isRefreshing());
        return backups;
    }

    private long historyRows() {
        // A new helper is opened and closed for every count, so each call reads the current table
        // after other code has written to it.
        DatabaseHelper helper = new DatabaseHelper(context, 0);
        long rows = DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "wordhistory");
        helper.close();
        return rows;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private WorkInfo autoBackup() {
        try {
            // get blocks until WorkManager answers. Its checked exceptions are wrapped so this
            // helper can be called inside await lambdas. It returns null when no work with this
            // name is known yet.
            List<WorkInfo> works = WorkManager.getInstance(context).getWorkInfosForUniqueWork("AutoBackupWorker").get();
            return works.isEmpty() ? null : works.get(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void automaticBackupIsListedAndRestoresTheHistory() throws Exception {
        FirstRun.install(200L << 20);
        DownloadingDevice.prepare();
        // Marking is done before the screen is opened, so it is already in effect when the
        // fragment first loads.
        AppDbUtils.markActivityShown(context, FragmentBackupServer.class, 1);
        String user = SignedIn.user(service, "09121234567");
        // Product "30" is marked bought for the user before the backup runs.
        service.server.markPurchase(user, "30");
        // Looking up "hello" in the dictionary with id 1 and saving it gives exactly one history
        // row, the count the restore is later checked against.
        DictionaryEntry entry = DictionaryEntryLoader.findEntry(context, DictionaryDao.getById(context, 1), "hello");
        ServiceInitializer.saveWordHistory(context, entry);

        FragmentBackupServer backups = openBackups();
        // Before any backup exists, the error card is shown.
        assertEquals(View.VISIBLE, backups.cardError.getVisibility());
        // The menu item switches automatic backup on and starts a backup. The wait ends when the
        // service holds one backup for the user.
        Shadows.shadowOf(backups.requireActivity()).clickMenuItem(R.id.autoBackup);
        LocalService.await(() -> service.server.backupCount(user) == 1);
        assertEquals(1, service.server.backupCount(user));
        assertTrue(AppDbUtils.getPrefBoolean(context, "pref_Autobackup", false));

        // All history rows are deleted, so the later count of 1 can only come from the restore.
        new DatabaseHelper(context, 0).getWritableDatabase().delete("wordhistory", null, null);
        assertEquals(0, historyRows());

        // A new screen is opened so that the backup made above is loaded and its card shown.
        FragmentBackupServer listed = openBackups();
        LocalService.await(() -> listed.cardBackup.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, listed.cardBackup.getVisibility());
        listed.btnRecoverHistory.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalService.await(() -> historyRows() == 1);
        assertEquals(1, historyRows());
        assertEquals(context.getString(R.string.restore_done), toast());
    }

    @Test
    public void restoreOfABackupTheServiceDoesNotHoldShowsItsAnswer() throws Exception {
        FirstRun.install(200L << 20);
        SignedIn.user(service, "09121234567");
        FragmentBackupServer backups = openBackups();
        BackupRecord missing = new BackupRecord();
        missing.Id = 99;
        // Id 99 is not held by the service, so the restore ends with the service's own error
        // message as a toast.
        BackupUtilsFacade.restoreRecord(backups, missing, "history", null);
        LocalService.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("پشتیبان پیدا نشد", toast());
    }

    @Test
    public void workerKeepsNothingSignedOutOrUnpaid() throws Exception {
        FirstRun.install(200L << 20);
        // signed out: the service refuses, and the work is tried again later
        AutoBackupWorker.run(context);
        // Signed out, the run is refused and the work returns to ENQUEUED with one attempt
        // counted. The condition checks all three, so it does not match the work before it has
        // run.
        LocalService.await(() -> autoBackup() != null && autoBackup().getRunAttemptCount() > 0
                && autoBackup().getState() == WorkInfo.State.ENQUEUED);
        assertEquals(WorkInfo.State.ENQUEUED, autoBackup().getState());
        assertEquals(1, autoBackup().getRunAttemptCount());

        // signed in without server backup bought: nothing is kept and the schedule ends
        String user = SignedIn.user(service, "09121234567");
        // The same unique work name is reused, so autoBackup reads this second run's state.
        AutoBackupWorker.run(context);
        LocalService.await(() -> autoBackup().getState() == WorkInfo.State.CANCELLED);
        assertEquals(WorkInfo.State.CANCELLED, autoBackup().getState());
        assertEquals(0, service.server.backupCount(user));
        // No last-backup date is stored when nothing was sent.
        assertFalse(AppDbUtils.getPrefString(context, "pref_LastBackupDate", "").length() > 0);
    }
}
