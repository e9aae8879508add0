/*
 * Serves three request flows from one callback class, chosen by taskType: 0 stores a user signed
 * in through Google, 1 finishes saving registration info, and any other value starts restoring
 * decks from a server backup. context and extra hold different objects in each flow and are cast
 * to the types that flow expects, so a mismatched object fails with ClassCastException. Error and
 * status reports only close the dialog for 0 or hide the download progress for 2; other types
 * ignore them.
 */
package ir.tapsell.plus;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.user.ActivityUserRegister;
import com.calrirel.picodic.user.ActivityUserRegisterInfo;
import com.calrirel.picodic.user.FragmentBackupServer;
import com.calrirel.picodic.user.RegisterInfoSubmitListener;
import com.calrirel.picodic.user.User;
import com.calrirel.picodic.user.backup.AppSettings;
import com.calrirel.picodic.utils.Base64DecoderException;
import com.calrirel.picodic.works.ActivePurchaseWorker;

import java.io.File;
import java.util.ArrayList;

public final class MultiPurposeCallback extends AppDbUtils {

    public final int taskType;
    public final Object context;
    public final Object extra;

    public MultiPurposeCallback(int taskType, Object context, Object extra) {
        super(12);
        this.taskType = taskType;
        this.context = context;
        this.extra = extra;
    }

    /**
     * This form sets taskType to 2, so onResult takes the default restore branch, with the
     * settings as extra and the holder as context.
     */
    public MultiPurposeCallback(AppSettings settings, QuizHolder holder) {
        super(12);
        taskType = 2;
        extra = settings;
        context = holder;
    }

    @Override
    public void onError(Exception e) {
        switch (this.taskType) {
            case 0:
                // Any throwable from dismiss is only printed, so the callback still returns
                // normally.
                try {
                    ((AlertDialog) this.extra).dismiss();
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
                return;
            case 2:
                ((FragmentBackupServer) ((QuizHolder) this.context).fragment).hideProgressDownload();
                return;
            default:
                return;
        }
    }

    @Override
    public void onStatus(int i, String str, boolean b) {
        switch (taskType) {
            case 0:
                try {
                    ((AlertDialog) extra).dismiss();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return;
            case 2:
                ((FragmentBackupServer) ((QuizHolder) context).fragment).hideProgressDownload();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResult(JSONObject jS) {
        switch (this.taskType) {
            case 0:
                // The user fields come from the "user" object in the response, and the user is
                // marked as logged in.
                JSONObject jSONObject = jS.getJSONObject("user");
                User user = new User();
                user.Id = jSONObject.getString("Id");
                user.Email = jSONObject.getString("Email");
                user.Name = jSONObject.getString("Name");
                user.login = 1;
                user.AuthType = User.RegisterType_GoogleSignIn;
                SuccessHandler request = (SuccessHandler) this.context;
                ActivityUserRegister activity = (ActivityUserRegister) request.target;
                UserDbHelper userDbHelper = new UserDbHelper(activity, 4);
                // Before the new user is saved, every row of the "user" table is deleted and
                // payments are cleared; the later steps reset the last backup date and turn auto
                // backup off.
                userDbHelper.getWritableDatabase().delete("user", null, null);
                userDbHelper.close();
                AppUtil.clearPayments(activity);
                ErrorLogger.saveUser(activity, user);
                ParcelUtil.uploadDeviceInfo(activity);
                putPrefString(activity, "pref_LastBackupDate", "");
                putPrefBoolean(activity, "pref_Autobackup", false);
                ActivePurchaseWorker.run(PicodicApp.instance);
                try {
                    ((AlertDialog) this.extra).dismiss();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                ((ActivityUserRegister) request.target).showUserInfo(user);
                return;
            case 1:
                RegisterInfoSubmitListener registerInfoSubmitListener = (RegisterInfoSubmitListener) context;
                ActivityUserRegisterInfo activity2 = registerInfoSubmitListener.activity;
                User user2 = (User) extra;
                ErrorLogger.saveUserInfo(activity2, user2);
                // CreateDate is multiplied by 1000, from seconds to milliseconds, so 5 becomes
                // 5000.
                long createDate = jS.getJSONObject("user").getLongValue("CreateDate") * 1000;
                String userId = user2.Id;
                activity2 = registerInfoSubmitListener.activity;
                ErrorLogger.saveCreateDate(activity2, userId, createDate);
                // Broadcasts the info change, then sets result -1 (Activity.RESULT_OK) before
                // finishing.
                activity2.sendBroadcast(new Intent("com.picodic.user.info.changed"));
                activity2.setResult(-1);
                activity2.finish();
                return;

            default:
                String str5 = "";
                String str;
                String str2;
                // Each link is base64-decoded and turned into text; a decode failure leaves that
                // base URL empty and logs it, and the restore still goes on.
                try {
                    str = ByteText.toText(ErrorLogger.decodeBase64(jS.getString("link")));
                } catch (Base64DecoderException e2) {
                    str = str5;
                    e2.printStackTrace();
                    ErrorLogger.logException("BU-doRestoreRecord3", e2);
                }
                try {
                    str2 = ByteText.toText(ErrorLogger.decodeBase64(jS.getString("bookLink")));
                } catch (Base64DecoderException e22) {
                    str2 = str5;
                    e22.printStackTrace();
                    ErrorLogger.logException("BU-doRestoreRecord4", e22);
                }
                PicodicApp appContext = PicodicApp.instance;
                // The first download is always the user's decks archive: the decoded link followed
                // by "mydecks.zip".
                String page = str + "mydecks" + ".zip";

                // The "cloud" folder under the cache directory is created if absent and then
                // emptied of the files the filter matches, ready to receive the downloads.
                File userDownloadFile = new File(appContext.getCacheDir().getAbsolutePath(), "cloud");
                if (!userDownloadFile.exists()) {
                    userDownloadFile.mkdirs();
                }

                FileUtils.deleteFiltered(userDownloadFile, new IndexedFileFilter(0));

                ArrayList<Deck> items = new ArrayList<>();
                ArrayList<String> links = new ArrayList<>();
                links.add(page);
                final AppSettings settings = (AppSettings) this.extra;

                // A one-element array gives the callback a changeable int it shares with this
                // method.
                int[] downloaded = new int[1];
                // collect the archives of decks missing on this device
                for (int position : settings.bookList) {
                    Deck deck = DeckDao.getDeck(position);
                    if (!deck.isFileExists()) {
                        if (deck.Category == 2) {
                            links.add(str2 + position + "_db.zip");
                        } else {
                            links.add(str2 + position + ".zip");
                        }
                        items.add(deck);
                    }
                }
                // total counts the decks archive plus one per missing deck, so two missing decks
                // give 3.
                int total = links.size();
                final QuizHolder holder = (QuizHolder) this.context;

                BookDownloadCallback callback = new BookDownloadCallback(holder, items, downloaded, appContext, settings, total);
                TaskStarter starter = new TaskStarter(new TaskTag(callback, appContext, 1));

                ArrayList<Task> tasks = new ArrayList<>();
                for (int i = 0; i < links.size(); i++) {
                    // Each task's index matches its position in links, so index 0 is always the
                    // decks archive.
                    tasks.add(TaskFactory.createTask(appContext, links.get(i), "", "", true, i));
                }

                // The priority, retry count, serial mode, task array and cache folder are all set
                // before startTasks is called.
                starter.priority = 300;
                starter.autoRetryTimes = 2;
                starter.serial = true;
                // toArray fills the new array that the same expression stores in starter.tasks.
                tasks.toArray(starter.tasks = new Task[tasks.size()]);
                starter.cacheDirPath = userDownloadFile.getAbsolutePath();
                starter.startTasks();

                return;
        }

    }
}
