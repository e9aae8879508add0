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
import com.calrirel.picodic.ActivityTranslateHistory;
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
import com.calrirel.picodic.v2.FragmentTranslate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * One listener class serves many dialogs; action picks the branch and decides which concrete type
 * target must be cast to.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * target must match the type the chosen action casts to, or onClick throws ClassCastException.
     */
    public DialogClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action numbers are fixed per dialog; renumbering a case changes what an existing dialog
        // does.
        switch (action) {
            case 0: {
                // Reading the cache field forces LeitnerState to initialize before cards are
                // changed; the value itself is unused.
                HashMap leitnerCache = LeitnerState.cache;
                CardListState state = (CardListState) target;
                ActivityCardList activity = state.activity;
                // The database is changed first and the adapter cleared afterwards, so the list
                // only empties once the cards are deactivated.
                AppDbUtils.deactivateCardsByOptions(activity, activity.options);
                ActivityCardList cardActivity = state.activity;
                cardActivity.cardAdapter.clear();
                ToastUtil.show(cardActivity, "\u0647\u0645\u0647 \u06a9\u0627\u0631\u062a \u0647\u0627 \u067e\u0627\u06a9 \u0634\u062f\u0646\u062f", Toast.LENGTH_SHORT);
                break;
            }
            case 1: {
                HashMap leitnerCache = LeitnerState.cache;
                ActivityCardList activity = (ActivityCardList) target;
                AppDbUtils.deactivateCardsByOptions(activity, activity.options);
                activity.cardAdapter.clear();
                ToastUtil.show(activity, "\u0647\u0645\u0647 \u06a9\u0627\u0631\u062a \u0647\u0627 \u067e\u0627\u06a9 \u0634\u062f\u0646\u062f", Toast.LENGTH_SHORT);
                break;
            }
            case 2: {
                DeckSettingState task = (DeckSettingState) target;
                ActivityDeckSetting activity = task.activity;
                Deck deck = task.deck;
                List decks = DeckManager.decks;
                // Any failure stops the remaining delete steps but is only logged; the success
                // toast and the finish still run.
                try {
                    FileUtils.deleteRecursively(new File(DeckFiles.getDeckPath(deck)));
                    // Only category 2 decks have an asset copy that also needs deleting.
                    if (deck.Category == 2) {
                        FileUtils.delete(DeckAssets.getAssetPath(deck));
                    }
                    DeckManager.resetDeck(activity, deck);
                    SQLiteOpenHelper helper = DeckManager.openHelper(activity);
                    // The deck row is removed after the reset, so the reset still runs while the
                    // row exists.
                    helper.getWritableDatabase().delete("tbldecks", "id=?", new String[]{String.valueOf(deck.Id)});
                    helper.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logException("DM-deleteDeckWithFile", e);
                }
                Activity resultActivity = task.activity;
                ToastUtil.show(resultActivity, "\u062d\u0630\u0641 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT);
                Intent intent = new Intent();
                // type 1 in the result lets the caller tell a delete apart from other results.
                intent.putExtra("type", 1);
                resultActivity.setResult(-1, intent);
                resultActivity.finish();
                break;
            }
            case 3: {
                DeckPair task = (DeckPair) target;
                DeckManager.resetDeck((ActivityDeckSetting) task.activity, (Deck) task.deck);
                Activity resultActivity = (ActivityDeckSetting) task.activity;
                ToastUtil.show(resultActivity, "\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT);
                // Unlike action 2, this sets the result but leaves the activity open.
                resultActivity.setResult(-1);
                break;
            }
            case 4: {
                // Only requests the permission; the work waits for the callback.
                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                StoragePermissionHandler callback = new StoragePermissionHandler(DialogClickHandler.this);
                PermissionRequester.request((ActivityText2Speech) target, permission, callback);
                break;
            }
            case 5: {
                ActivityTranslateHistory activity = (ActivityTranslateHistory) target;
                SQLiteOpenHelper helper = new UserDbHelper(activity, 3);
                // Passing null deletes every history row, and the history files are removed next.
                helper.getWritableDatabase().delete("translatehistory", null, null);
                helper.close();
                File dir = StoragePaths.getHistoryDir(activity);
                FileUtils.deleteRecursively(dir);
                activity.historyAdapter.clear();
                break;
            }
            case 6: {
                // Entry 104 comes from Market.apps and is passed to openApp along with the package
                // name.
                AppInfo app = (AppInfo) Market.apps.get(104);
                Activity activity = (ActivityWeb) target;
                Market.openApp(activity, "com.google.android.webview", app);
                // Finishes the web screen after handing off to the store.
                activity.finish();
                break;
            }
            case 7: {
                // A dismiss failure is only printed, so the callback below still runs.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DialogCallback callback = (DialogCallback) target;
                // A null target is allowed here and just skips the callback.
                if (callback != null) {
                    callback.onDismissed();
                }
                break;
            }
            case 8:
                ChangelogDialog.checkVersion((Activity) target);
                break;
            case 9: {
                // getCheckedItemPosition gives -1 when nothing is checked, and that value is
                // passed to the listener unchanged.
                int selectedIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                ChoiceListener listener = ((ChoiceDialogHolder) target).listener;
                if (listener != null) {
                    listener.onChoiceSelected(selectedIndex);
                }
                break;
            }
            case 10: {
                FloatingService service = (FloatingService) target;
                AppDbUtils.putPrefBoolean(service, "Float_Service_Touch_Problem", true);
                break;
            }
            case 11: {
                FragmentAccount fragment = (FragmentAccount) target;
                FragmentActivity context = fragment.getActivity();
                // Actions 11 and 12 send the same logout request; only the response code (4 or 5)
                // differs.
                ResponseHandler callback = new ResponseHandler(4, DialogClickHandler.this);
                HashMap params = new HashMap<>();
                params.put("Id", ErrorLogger.getUserId(context));
                ClientRequest client = WebServiceUtils.buildRequest(context, "user/logout");
                client.payload = params;
                // Logout is sent as an authenticated request carrying the user id.
                client.requiresAuth = true;
                client.executeAsync(callback);
                break;
            }
            case 12: {
                FragmentProfile fragment = (FragmentProfile) target;
                FragmentActivity context = fragment.getActivity();
                ResponseHandler callback = new ResponseHandler(5, DialogClickHandler.this);
                HashMap params = new HashMap<>();
                params.put("Id", ErrorLogger.getUserId(context));
                ClientRequest client = WebServiceUtils.buildRequest(context, "user/logout");
                client.payload = params;
                client.requiresAuth = true;
                client.executeAsync(callback);
                break;
            }
            case 13: {
                HashMap leitnerCache = LeitnerState.cache;
                DeleteLeitnerClickListener listener = (DeleteLeitnerClickListener) target;
                SQLiteDatabase db = AppDbUtils.openLeitnerDatabase(listener.fragment.getActivity());
                ContentValues values = new ContentValues();
                // Soft-deletes the active cards by flagging them, while tblbase is cleared
                // outright.
                values.put("isActive", 0);
                values.put("IsDeleted", 1);
                db.update("tblleitner", values, "isActive=1", null);
                db.delete("tblbase", null, null);
                db.close();
                ToastUtil.show(listener.fragment.getActivity(), "\u0647\u0645\u0647 \u06a9\u0627\u0631\u062a \u0647\u0627 \u067e\u0627\u06a9 \u0634\u062f\u0646\u062f", Toast.LENGTH_SHORT);
                break;
            }
            case 14: {
                FragmentSetting fragment = (FragmentSetting) target;
                Context context = fragment.getActivity();
                SimpleDateFormat dateFormat = DateFormats.defaultFormat;
                // This backs up only leitner.db, the file copied below.
                File db = context.getDatabasePath("leitner.db");
                String dbPath = db.getPath();
                long currentTime = Clock.now();
                PersianCalendar calendar = Clock.persianCalendar;
                calendar.setTimeInMillis(currentTime);
                // Example: a Persian date of year 1402, month 7, day 3 gives "1402-07-03".
                String dateStr = String.format(Locale.ENGLISH, "%04d-%02d-%02d", calendar.getPersianYear(), calendar.getPersianMonth(), calendar.getPersianDay());
                long currentTime2 = Clock.now();
                Date date = new Date(currentTime2);
                // Colons are replaced because they are not allowed in file names on common
                // storage; for example 14:05:09 becomes 14-05-09.
                String timestamp = Clock.timeFormat.format(date).replace(":", "-");
                String fileName = dateStr + "_" + timestamp + ".bak";
                StorageLocation paths = StoragePaths.location;
                String backupDir = paths.getBackupDir(context);
                File dir = new File(backupDir);
                // The directory must exist before the copy, or writing the backup file fails.
                if (!dir.exists())
                    dir.mkdirs();
                // The file name is added straight onto getBackupDir, so that path has to end with
                // a separator.
                String backupPath = paths.getBackupDir(context) + fileName;
                try {
                    FileUtils.copy(new File(dbPath), new File(backupPath));
                    String title = context.getString(R.string.title_leitnerBox);
                    String message = "\u0641\u0627\u06cc\u0644 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u062f\u0627\u062e\u0644\u06cc \u06af\u0648\u0634\u06cc\u060c\u062f\u0631 \u0645\u0633\u06cc\u0631 \u0632\u06cc\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f:\n" + paths.getDisplayPath() + fileName;
                    DialogFactory.showMessage(context, title, message, null);
                } catch (Exception e) {
                    ErrorLogger.logException("LU-backup", e);
                    e.printStackTrace();
                }
                break;
            }
            case 15: {
                HashMap leitnerCache = LeitnerState.cache;
                BoxNumberClickListener listener = (BoxNumberClickListener) target;
                SQLiteDatabase db = AppDbUtils.openLeitnerDatabase(listener.fragment.getActivity());
                ContentValues values = ContentValuesKt.contentValuesOf(new Pair<>("BoxNumber", 1));
                // Sends every active, undeleted and unfinished card back to box 1; completed cards
                // keep their box.
                db.update("tblleitner", values, "IsDeleted=0 and isActive=1 and (isCompleted=0 or isCompleted is null)", null);
                db.close();
                ToastUtil.show(listener.fragment.getActivity(), "\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT);
                break;
            }
            case 16: {
                AlarmPreferenceClickListener listener = (AlarmPreferenceClickListener) target;
                Intent intent = new Intent();
                // Opens the system screen where the user can allow exact alarms for this package.
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + listener.fragment.getActivity().getPackageName()));
                listener.fragment.startActivity(intent);
                break;
            }
            case 17: {
                SearchItemClickListener listener = (SearchItemClickListener) target;
                FragmentActivity activity = listener.fragment.getActivity();
                SQLiteOpenHelper helper = new UserDbHelper(activity, 3);
                // Same clearing as action 5, but the fragment is also told its history changed.
                helper.getWritableDatabase().delete("translatehistory", null, null);
                helper.close();
                File dir = StoragePaths.getHistoryDir(activity);
                FileUtils.deleteRecursively(dir);
                FragmentTranslate frag = listener.fragment;
                frag.historyAdapter.clear();
                frag.historyDataChanged();
                break;
            }
            case 18: {
                VocabularyItemMenuClickListener helper = (VocabularyItemMenuClickListener) target;
                AppUtils.deleteVocabularies(helper.owner.fragment.getActivity(), Collections.singletonList(helper.vocabularyItem));
                // The item is removed from the list only after it is deleted from storage.
                helper.owner.remove(helper.position);
                break;
            }

            case 19: {
                ClickListenerHolder listenerHolder = (ClickListenerHolder) target;
                if (listenerHolder != null) {
                    // Passes the click on with the original dialog and which value.
                    listenerHolder.onClick(dialog, which);
                }
                break;
            }
            // Every action number without its own case ends up here, and target is then cast to
            // BaseActivity.
            default: {
                AppInfo app = (AppInfo) Market.apps.get(104);
                Activity activity = (BaseActivity) target;
                Market.openApp(activity, "com.google.android.webview", app);
                activity.finish();
                break;
            }
        }
    }
}
