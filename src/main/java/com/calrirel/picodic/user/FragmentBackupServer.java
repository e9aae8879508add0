/*
 * Loads the server backup in two requests. loadBackupList asks sync/getbackuplist. loadSettings
 * then asks sync/getfile for the newest backup's base address and downloads its setting.json,
 * whose callback shows the backup. fillData reads currentSettings to count Leitner cards and books
 * and to enable their restore buttons. Leitner and history restores go through a confirming
 * dialog; books go straight to a download shown by showProgressDownload. The static methods take
 * the fragment as their first argument, so code outside it can drive these steps.
 */
package com.calrirel.picodic.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;
import com.calrirel.picodic.user.backup.AppSettings;
import com.calrirel.picodic.user.backup.BackupFileHelper;
import com.calrirel.picodic.user.backup.BackupRecord;
import com.calrirel.picodic.user.backup.BackupUtilsFacade;
import com.calrirel.picodic.works.AutoBackupWorker;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.BackupActionListener;
import ir.tapsell.plus.BackupDialogClickListener;
import ir.tapsell.plus.BackupServerListener;
import ir.tapsell.plus.BackupSettingsTaskCallback;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.MultiPurposeCallback;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.QuizHolder;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * The backup kept on the server for this account (ActivityProfile with type 1): the newest backup
 * of sync/getbackuplist with its settings file, and restore buttons for its Leitner cards, its
 * history and its books. Pull to refresh loads the list again. Its menu turns the automatic backup
 * (pref_Autobackup, AutoBackupWorker) on and off.
 */
public class FragmentBackupServer extends BaseLayoutFragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Settings file of the shown backup (setting.json), read by BackupSettingsTaskCallback. */
    public AppSettings currentSettings;
    public View cardError;
    public View cardBackup;
    public View layoutProgressDownload;
    public LinearProgressIndicator prgDownload;
    public TextView txtPrgMessage;
    SwipeRefreshLayout swipeRefresh;
    TextView txtBackupDate;
    TextView txtBackupDevice;
    TextView txtLeitnerInfo;
    TextView txtBooksInfo;
    View btnRecoverLeitner;
    View btnRecoverHistory;
    View btnRecoverBooks;

    @Override
    public int getLayout() {
        return R.layout.fragment_backup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleActivity(getString(R.string.title_backup_server));
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        cardError = view.findViewById(R.id.cardError);
        cardBackup = view.findViewById(R.id.cardBackup);
        layoutProgressDownload = view.findViewById(R.id.layoutProgressDownload);
        prgDownload = view.findViewById(R.id.prgDownload);
        txtPrgMessage = view.findViewById(R.id.txtPrgMessage);
        txtBackupDate = view.findViewById(R.id.txtBackupDate);
        txtBackupDevice = view.findViewById(R.id.txtBackupDevice);
        txtLeitnerInfo = view.findViewById(R.id.txtLeitnerInfo);
        txtBooksInfo = view.findViewById(R.id.txtBooksInfo);
        btnRecoverLeitner = view.findViewById(R.id.btnRecoverLeitner);
        btnRecoverHistory = view.findViewById(R.id.btnRecoverHistory);
        btnRecoverBooks = view.findViewById(R.id.btnRecoverBooks);
        // The same listener class also ends the tutorial in showTutorial.
        swipeRefresh.setOnRefreshListener(new BackupServerListener(this));
        setHasOptionsMenu(true);
        // showLoading is passed down every path, though progressDone ends the spinner whatever its
        // value.
        loadBackupList(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_backup_server, menu);
        // The check mirrors the stored preference, which is off when never set.
        menu.findItem(R.id.autoBackup).setChecked(AppDbUtils.getPrefBoolean(requireContext(), "pref_Autobackup", false));
    }

    /** Automatic backup: on, a backup is sent now and every two days; off, the schedule ends. */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.autoBackup) {
            return super.onOptionsItemSelected(item);
        }
        // The check flips first, and its new state is what gets stored and acted on.
        item.setChecked(!item.isChecked());
        AppDbUtils.putPrefBoolean(requireContext(), "pref_Autobackup", item.isChecked());
        if (item.isChecked()) {
            AutoBackupWorker.run(requireContext());
        } else {
            AutoBackupWorker.cancel(requireContext());
        }
        return true;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Asks the server for the backups of this account; the newest one is shown after its settings
     * file is downloaded (BackupSettingsTaskCallback), an empty list shows cardError.
     */
    final void loadBackupList(final boolean showLoading) {
        Context context = requireContext();
        // Without a network only a toast shows and the spinner stops; no request is made.
        if (!Preconditions2.isNetworkAvailable(context)) {
            ToastUtil.showLongToast(context, R.string.no_internet);
            progressDone(showLoading);
            return;
        }
        // The spinner runs alike for the first load and for a pull.
        swipeRefresh.setRefreshing(true);
        WebServiceTask task = WebServiceUtils.buildRequest(context, "sync/getbackuplist");
        task.executeAsync(new AppDbUtils(12) {
            @Override
            public void onResult(JSONObject result) {
                JSONArray list = result.getJSONArray("list");
                // A missing list is treated like an empty one.
                if (list == null || list.isEmpty()) {
                    cardBackup.setVisibility(View.GONE);
                    cardError.setVisibility(View.VISIBLE);
                    progressDone(showLoading);
                    return;
                }
                // Each list object maps to a BackupRecord. loadSettings takes the first as the
                // newest, so the server's order decides which backup shows.
                loadSettings(list.toJavaList(BackupRecord.class), showLoading);
            }

            @Override
            public void onError(Exception error) {
                // Errors and status replies only stop the spinner; the cards keep what they
                // showed.
                progressDone(showLoading);
            }

            @Override
            public void onStatus(int code, String message, boolean flag) {
                progressDone(showLoading);
            }
        });
    }

    /**
     * Downloads setting.json of the newest backup (records[0]): sync/getfile answers the base
     * address of the backup's files (Base64 in "link").
     */
    final void loadSettings(final List<BackupRecord> records, final boolean showLoading) {
        final Context context = requireContext();
        WebServiceTask task = WebServiceUtils.buildRequest(context, "sync/getfile");
        // The caller's check makes the list non-empty, so records.get(0) always exists.
        task.adParams.put("id", String.valueOf(records.get(0).Id));
        task.adParams.put("fname", "setting");
        task.executeAsync(new AppDbUtils(12) {
            @Override
            public void onResult(JSONObject result) {
                String link = result.getString("link");
                // An empty link ends the load without changing the cards.
                if (TextUtils.isEmpty(link)) {
                    progressDone(showLoading);
                    return;
                }
                // The link holds a UTF-8 base address in Base64. File names are appended directly,
                // so the decoded address must end with its separator.
                String baseUrl = new String(ErrorLogger.decodeBase64(link), StandardCharsets.UTF_8);
                BackupFileHelper.uploadToCloud(context, baseUrl + "setting.json", "setting",
                        new BackupSettingsTaskCallback(FragmentBackupServer.this, showLoading, records));
            }

            @Override
            public void onError(Exception error) {
                progressDone(showLoading);
            }

            @Override
            public void onStatus(int code, String message, boolean flag) {
                progressDone(showLoading);
            }
        });
    }

    /** Ends the loading indicator of a list load. */
    public void progressDone(boolean showLoading) {
        // Guards a call made before onViewCreated has found the view.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /** Shows one backup: its date, device and what it holds, with a restore button for each part. */
    public void fillData(BackupRecord record) {
        cardBackup.setVisibility(View.VISIBLE);
        txtBackupDate.setText("تاریخ پشتیبان: " + ServiceInitializer.stringToPersianDigits(record.PersianDate));
        txtBackupDevice.setText(record.Brand + " " + record.Model);
        AppSettings settings = currentSettings;
        // Without settings both counts are 0 and the Leitner and books buttons stay disabled; the
        // history button is never disabled here.
        int cards = settings == null ? 0 : settings.leitnerData.totalCards;
        int books = settings == null || settings.bookList == null ? 0 : settings.bookList.size();
        txtLeitnerInfo.setText("کارت های لایتنر: " + ServiceInitializer.intToPersianDigits(cards));
        txtBooksInfo.setText("کتاب ها: " + ServiceInitializer.intToPersianDigits(books));
        btnRecoverLeitner.setEnabled(cards > 0);
        btnRecoverBooks.setEnabled(books > 0);
        // Action codes 0, 1 and 2 go with the Leitner, history and books buttons.
        btnRecoverLeitner.setOnClickListener(new BackupActionListener(this, record, 0));
        btnRecoverHistory.setOnClickListener(new BackupActionListener(this, record, 1));
        btnRecoverBooks.setOnClickListener(new BackupActionListener(this, record, 2));
    }

    /**
     * The first time a backup is shown (or when forced), points at the restore buttons; its end
     * is recorded by onTutorialDismissed.
     */
    public void showTutorial(boolean force) {
        // Unless forced, the prompt shows only while isFirstActivity reports the first time for
        // key 1, the key that onTutorialDismissed marks.
        if (!force && !AppDbUtils.isFirstActivity(getContext(), FragmentBackupServer.class, 1)) {
            return;
        }
        // Created before the builder so the state lambda can capture it.
        final BackupServerListener listener = new BackupServerListener(this);
        new MaterialTapTargetPrompt.Builder(this)
                .setTarget(btnRecoverLeitner)
                .setPrimaryText("بازیابی")
                .setSecondaryText("با این دکمه ها هر بخش از پشتیبان را جداگانه روی این دستگاه بازیابی کنید")
                .setPromptStateChangeListener((prompt, state) -> {
                    // A prompt dismissed without a tap is handled the same as a finished one.
                    if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                        listener.onAction();
                    }
                })
                .show();
    }

    /** Shows the download progress of a restore, indeterminate until a file reports its size. */
    public void showProgressDownload(String message) {
        txtPrgMessage.setText(message);
        // Reset to indeterminate at each start, since an earlier download's percentage no longer
        // applies.
        prgDownload.setIndeterminate(true);
        layoutProgressDownload.setVisibility(View.VISIBLE);
        // The books button stays disabled during a download. hideProgressDownload enables it again
        // only when the settings list books, the same rule as fillData.
        btnRecoverBooks.setEnabled(false);
    }

    public void hideProgressDownload() {
        layoutProgressDownload.setVisibility(View.GONE);
        btnRecoverBooks.setEnabled(currentSettings != null && currentSettings.bookList != null && !currentSettings.bookList.isEmpty());
    }

    public static void refreshBackupList(FragmentBackupServer server) {
        server.loadBackupList(false);
    }

    public static void onTutorialDismissed(FragmentBackupServer server) {
        AppDbUtils.markActivityShown(server.getContext(), FragmentBackupServer.class, 1);
    }

    /** A backup just sent to the server becomes the shown one. */
    public static void onBackupUploaded(FragmentBackupServer server, AppSettings settings, BackupRecord record) {
        // Set before fillData, which reads currentSettings for its counts.
        server.currentSettings = settings;
        // The error card hides because a backup now exists.
        server.cardError.setVisibility(View.GONE);
        server.fillData(record);
    }

    public static void onRecoverLeitnerClick(FragmentBackupServer server, BackupRecord record, View view) {
        // The dialog listener takes 1 for Leitner here and 0 for history below, the reverse of the
        // action codes in fillData.
        DialogFactory.createBuilder(server.requireContext())
                .setTitle(R.string.backup_restore_leitner)
                .setMessage("کارت های فعلی لایتنر با کارت های این پشتیبان جایگزین می شوند. ادامه می دهید؟")
                .setPositiveButton("بازیابی", new BackupDialogClickListener(server, record, 1))
                .setNegativeButton("انصراف", null)
                .show();
    }

    public static void onRecoverHistoryClick(FragmentBackupServer server, BackupRecord record, View view) {
        DialogFactory.createBuilder(server.requireContext())
                .setTitle(R.string.backup_restore_history)
                .setMessage("تاریخچه فعلی با تاریخچه این پشتیبان جایگزین می شود. ادامه می دهید؟")
                .setPositiveButton("بازیابی", new BackupDialogClickListener(server, record, 0))
                .setNegativeButton("انصراف", null)
                .show();
    }

    /**
     * Books: sync/getfile with "mydecks" answers the addresses of the decks archive and of the
     * books; MultiPurposeCallback downloads the missing books into this fragment's progress.
     */
    public static void onRecoverBooksClick(FragmentBackupServer server, BackupRecord record, View view) {
        Context context = server.requireContext();
        // Checked before the progress view appears, so nothing shows without a network.
        if (!Preconditions2.isNetworkAvailable(context)) {
            ToastUtil.showLongToast(context, R.string.no_internet);
            return;
        }
        server.showProgressDownload(context.getString(R.string.backup_restore_books));
        WebServiceTask task = WebServiceUtils.buildRequest(context, "sync/getfile");
        task.adParams.put("id", String.valueOf(record.Id));
        task.adParams.put("fname", "mydecks");
        // The settings are handed over as they stand at the click.
        task.executeAsync(new MultiPurposeCallback(server.currentSettings, new QuizHolder(16, server)));
    }

    public static void onHistoryDownloadConfirmed(FragmentBackupServer server, BackupRecord record, DialogInterface dialog, int which) {
        // History and Leitner restores use the same call; only the part name, "history" or
        // "leitner", differs.
        BackupUtilsFacade.restoreRecord(server, record, "history", server.currentSettings);
    }

    public static void onLeitnerDownloadConfirmed(FragmentBackupServer server, BackupRecord record, DialogInterface dialog, int which) {
        BackupUtilsFacade.restoreRecord(server, record, "leitner", server.currentSettings);
    }
}
