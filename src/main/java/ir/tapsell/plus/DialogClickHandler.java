/*
 * A single dialog click listener that picks its behaviour by an action code and casts the stored
 * target to the type that code expects. Each case does one operation: clearing or resetting
 * Leitner cards, deleting deck data, asking for storage permission, opening a market link,
 * dismissing with a callback, sending a logout request, backing up the database, opening the
 * exact-alarm settings or deleting a vocabulary item. The `which` argument is never read, so the
 * same work runs for whichever button the handler is attached to.
 */
package ir.tapsell.plus;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContentValuesKt;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.ActivityText2Speech;
import com.calrirel.picodic.ActivityWeb;
import com.calrirel.picodic.FloatingService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.StoragePermissionHandler;
import com.calrirel.picodic.calendar.PersianCalendar;
import com.calrirel.picodic.flashcard.ActivityDeckSetting;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.leitner.ActivityCardList;
import com.calrirel.picodic.leitner.FragmentSetting;
import com.calrirel.picodic.user.FragmentProfile;
import com.calrirel.picodic.v2.FragmentAccount;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Chooses the switch branch. Codes without their own case, such as 0, 2 or 5, go to the
     * default market-link branch.
     */
    public final int action;
    /**
     * The type of this object depends on action. Each case casts it, so a mismatched pair throws
     * ClassCastException only when the click happens.
     */
    public final Object target;

    public DialogClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 1: {
                HashMap leitnerCache = LeitnerCache.cache;
                ActivityCardList activity = (ActivityCardList) target;
                // Deactivates the cards that match the activity's current options in storage, then
                // clears the adapter so the list shows the same state before the toast appears.
                AppDbUtils.deactivateCardsByOptions(activity, activity.options);
                activity.cardAdapter.clear();
                ToastUtil.showToast(activity, "\u0647\u0645\u0647 \u06a9\u0627\u0631\u062a \u0647\u0627 \u067e\u0627\u06a9 \u0634\u062f\u0646\u062f", Toast.LENGTH_SHORT);
                break;
            }
            case 3: {
                // Here the target is itself a dispatcher. Its target is the deck settings activity
                // and its extra is the deck whose data is deleted.
                ClickDispatcher task = (ClickDispatcher) target;
                DeckDao.deleteDeckData((ActivityDeckSetting) task.target, (Deck) task.extra);
                Activity resultActivity = (ActivityDeckSetting) task.target;
                ToastUtil.showToast(resultActivity, "\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT);
                // -1 is Activity.RESULT_OK, which tells the calling screen that the deck changed.
                resultActivity.setResult(-1);
                break;
            }
            case 4: {
                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The permission result callback receives this handler as its argument.
                StoragePermissionHandler callback = new StoragePermissionHandler(DialogClickHandler.this);
                PermissionHelper.requestPermissions((ActivityText2Speech) target, permission, callback);
                break;
            }
            case 6: {
                // Looks up the market entry with id 104 and opens the link for the system WebView
                // package. The activity finishes as soon as that call returns.
                AppInfo app = Market.marketsById.get(104);
                Activity activity = (ActivityWeb) target;
                Market.openMarketLink(activity, "com.google.android.webview", app);
                activity.finish();
                break;
            }
            case 7: {
                // A failed dismiss is only printed, so the callback below still runs.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DialogCallback callback = (DialogCallback) target;
                // A null target is accepted in this case and just skips the callback.
                if (callback != null) {
                    callback.onDismissed();
                }
                break;
            }
            case 8:
                ChangelogDialog.checkVersion((Activity) target);
                break;
            case 10: {
                FloatingService service = (FloatingService) target;
                // Stores true under a fixed preference key for later reads.
                AppDbUtils.putPrefBoolean(service, "Float_Service_Touch_Problem", true);
                break;
            }
            case 11: {
                FragmentAccount fragment = (FragmentAccount) target;
                FragmentActivity context = fragment.getActivity();
                // Passes code 4 and this handler. The profile branch below builds the same request
                // with code 5.
                ResponseHandler callback = new ResponseHandler(4, DialogClickHandler.this);
                HashMap params = new HashMap<>();
                // The request body holds only the current user id, under the key Id.
                params.put("Id", ErrorLogger.getUserId(context));
                WebServiceTask client = WebServiceUtils.buildRequest(context, "user/logout");
                client.mData = params;
                client.isCancelled = true;
                // Runs asynchronously, so the outcome reaches the callback rather than this
                // method.
                client.executeAsync(callback);
                break;
            }
            case 12: {
                // Same logout request as case 11. Only the fragment type and the response code
                // differ.
                FragmentProfile fragment = (FragmentProfile) target;
                FragmentActivity context = fragment.getActivity();
                ResponseHandler callback = new ResponseHandler(5, DialogClickHandler.this);
                HashMap params = new HashMap<>();
                params.put("Id", ErrorLogger.getUserId(context));
                WebServiceTask client = WebServiceUtils.buildRequest(context, "user/logout");
                client.mData = params;
                client.isCancelled = true;
                client.executeAsync(callback);
                break;
            }
            case 14: {
                FragmentSetting fragment = (FragmentSetting) target;
                Context context = fragment.getActivity();
                SimpleDateFormat dateFormat = TimeUtil.timestampFormat;
                File db = context.getDatabasePath("leitner.db");
                String dbPath = db.getPath();
                long currentTime = Clock.currentTimeMillis();
                PersianCalendar calendar = Clock.persianCalendar;
                calendar.setTimeInMillis(currentTime);
                // Builds a zero-padded Persian date. For example, year 1402, month 7 and day 5
                // give 1402-07-05.
                String dateStr = String.format(Locale.ENGLISH, "%04d-%02d-%02d", calendar.getPersianYear(), calendar.getPersianMonth(), calendar.getPersianDay());
                long currentTime2 = Clock.currentTimeMillis();
                Date date = new Date(currentTime2);
                // Replaces colons in the formatted time with hyphens, so a time part 14:30:05
                // becomes 14-30-05 and the file name holds no colons.
                String timestamp = Clock.englishFormat.format(date).replace(":", "-");
                String fileName = dateStr + "_" + timestamp + ".bak";
                CoroutineCallUtils paths = StoragePaths.storageHelper;
                String backupDir = paths.getBackupPath(context);
                File dir = new File(backupDir);
                // Creates the backup directory and any missing parents. The result of mkdirs is
                // not checked.
                if (!dir.exists())
                    dir.mkdirs();
                // The two strings are joined directly, so any separator must already be at the end
                // of the backup path.
                String backupPath = paths.getBackupPath(context) + fileName;
                try {
                    FileUtils.copyFile(new File(dbPath), new File(backupPath));
                    String title = context.getString(R.string.title_leitnerBox);
                    // The message shows getBackupDir followed by the file name, not the full path
                    // used for the copy.
                    String message = "\u0641\u0627\u06cc\u0644 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u062f\u0627\u062e\u0644\u06cc \u06af\u0648\u0634\u06cc\u060c\u062f\u0631 \u0645\u0633\u06cc\u0631 \u0632\u06cc\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f:\n" + paths.getBackupDir() + fileName;
                    DialogFactory.showMessage(context, title, message, null);
                } catch (Exception e) {
                    ErrorLogger.logException("LU-backup", e);
                    e.printStackTrace();
                }
                break;
            }
            case 15: {
                HashMap leitnerCache = LeitnerCache.cache;
                ResetLeitnerClickListener listener = (ResetLeitnerClickListener) target;
                // Opens a writable database from the fragment's activity. It is closed right after
                // the single update.
                SQLiteDatabase db = AppDbUtils.getWritableDatabase2(listener.fragment.getActivity());
                ContentValues values = ContentValuesKt.contentValuesOf(new Pair<>("BoxNumber", 1));
                // Moves every active, undeleted, unfinished card back to box 1. The `is null` test
                // is needed because comparing NULL with 0 is never true in SQL.
                db.update("tblleitner", values, "IsDeleted=0 and isActive=1 and (isCompleted=0 or isCompleted is null)", null);
                db.close();
                ToastUtil.showToast(listener.fragment.getActivity(), "\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT);
                break;
            }
            case 16: {
                Cm listener = (Cm) target;
                Intent intent = new Intent();
                // Opens the system screen where exact alarms can be allowed for this app, named by
                // a package: URI.
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + listener.c.getActivity().getPackageName()));
                listener.c.startActivity(intent);
                break;
            }
            case 18: {
                VocabularyItemMenuClickListener helper = (VocabularyItemMenuClickListener) target;
                // Deletes the single item from storage first, then removes its row at the stored
                // position from the list.
                AppUtils.deleteVocabularies(helper.host.fragment.getActivity(), Collections.singletonList(helper.item));
                helper.host.remove(helper.position);
                break;
            }

            // Reached by every code not listed above. It matches case 6, except that the target
            // only needs to be a BaseActivity.
            default: {
                AppInfo app = Market.marketsById.get(104);
                Activity activity = (BaseActivity) target;
                Market.openMarketLink(activity, "com.google.android.webview", app);
                activity.finish();
                break;
            }
        }
    }
}
