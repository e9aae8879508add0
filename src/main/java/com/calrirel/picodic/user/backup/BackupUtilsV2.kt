/*
 * Restores a backup from the server and checks whether one exists. Both are suspend functions that
 * make their network request on the IO dispatcher and handle the result on the caller's
 * dispatcher. doRestoreRecord asks the sync endpoint for a record's file link and Base64-decodes
 * it. It then passes the built file name to BackupFileHelper with a RestoreRecordTask that holds
 * the loading dialog. getLastBackup dismisses a progress dialog, saves the last backup date and
 * offers to open the profile screen.
 */
package com.calrirel.picodic.user.backup

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.calrirel.picodic.R
import com.calrirel.picodic.user.ActivityProfile
import com.calrirel.picodic.utils.Base64DecoderException
import io.sentry.Sentry
import ir.tapsell.plus.ErrorLogger
import ir.tapsell.plus.AppDbUtils
import ir.tapsell.plus.Listener
import ir.tapsell.plus.DialogBuilder
import ir.tapsell.plus.DialogFactory
import ir.tapsell.plus.AppUtils
import ir.tapsell.plus.RestoreRecordTask
import kotlinx.coroutines.Dispatchers
import ir.tapsell.plus.ApiRequest
import ir.tapsell.plus.ToastUtil
import ir.tapsell.plus.WebServiceUtils
import ir.tapsell.plus.OcrHost
import kotlinx.coroutines.withContext

class BackupUtilsV2 {

    companion object {
        /**
         * Toasts and the loading dialog are created after withContext returns, so this must be
         * called from a dispatcher that allows UI work.
         */
        suspend fun doRestoreRecord(context: Context, record: BackupRecord, fileName: String, settings: AppSettings?) {

            val result = withContext(Dispatchers.IO) {
                val token = WebServiceUtils.sessionToken
                val api = ApiRequest(context, "sync/getfile")
                api.adParams.put("id", record.Id.toString())
                api.adParams.put("fname", fileName)
                api.loadWithRetry()
            }


            // A successful result with a null body falls through to the error toast below.
            if (result.isSuccess) {
                val body = result.body
                if (body != null) {
                    var userSettings: String
                    try {
                        userSettings = body.getString("link")


                        // An empty link means the server holds no file for this record, and the
                        // user is told so.
                        if (TextUtils.isEmpty(userSettings)) {
                            ToastUtil.showToast(context, "فایلی جهت بازیابی یافت نشد", Toast.LENGTH_SHORT)
                            return
                        }

                        // A malformed link throws Base64DecoderException, which the catch below
                        // logs without showing the user anything.
                        userSettings = String(ErrorLogger.decodeBase64(userSettings), Charsets.UTF_8)

                        // The link was present but decoded to nothing. The raw link and record id
                        // are combined into a diagnostic string before the failure toast.
                        if (TextUtils.isEmpty(userSettings)) {
                            val s = "Link:" + body.getString("link") + "" + record.Id
                            com.crashlytics.android.a.b("BU-doRestoreRecord-link", "-", s)
                            if (!TextUtils.isEmpty("-")) {
                                Sentry.captureMessage("-")
                            }

                            ToastUtil.showShortToast(context, R.string.restore_fail)
                            return
                        }

                    } catch (e: Base64DecoderException) {
                        e.printStackTrace()
                        ErrorLogger.logError("BU-doRestoreRecord2", body.toJSONString(), e)
                        return
                    }

                    val loading = DialogFactory.createLoadingDialog(context)
                    // A fileName of "setting" gets ".json" and any other name gets ".zip". The
                    // decoded link is prefixed, giving for example the decoded link followed by
                    // "setting.json".
                    var backupFileExt: String? = if (fileName == "setting") ".json" else ".zip"
                    val filename = "" + userSettings + fileName + backupFileExt
                    // After this reassignment the variable holds fileName itself, and that is what
                    // uploadToCloud receives as its second argument.
                    backupFileExt = fileName

                    BackupFileHelper.uploadToCloud(context, filename, backupFileExt,
                            RestoreRecordTask(context, backupFileExt, settings, loading))

                    return
                }
            }

            // The server's message is preferred; the generic response-error string is shown only
            // when that message is empty.
            val errorMessage = result.message
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil.showToast(context, errorMessage, Toast.LENGTH_LONG)
            } else {
                ToastUtil.showToast(context, context.getString(R.string.server_respose_error), Toast.LENGTH_LONG)
            }
        }



        suspend fun getLastBackup(dlg: AlertDialog, context: AppCompatActivity, onDoneCallback: Listener?) {
            val syncResult =
                    withContext(Dispatchers.IO)
                    {
                        val token = WebServiceUtils.sessionToken
                        val api = ApiRequest(context, "sync/getlastbackup")
                        api.loadWithRetry()
                    }

            // The progress dialog is dismissed as soon as the request returns, whether or not it
            // succeeded.
            OcrHost.dismissDialog(dlg)

            val resp = syncResult.body

            if (syncResult.isSuccess && resp != null) {
                // persianDate is read before hasBackup is checked, so it is fetched even when no
                // backup exists.
                val hasBackup = resp.getBoolean("hasBackup")
                val persianDate = resp.getString("persianDate")
                if (hasBackup) {
                    // A backup without a date skips the prompt and finishes straight away.
                    if (persianDate == null || persianDate.isEmpty()) {
                        onDoneCallback?.onDone()
                        return
                    }

                    // The date is stored before the prompt appears, so it is saved even if the
                    // user declines.
                    AppDbUtils.putPrefString(context, "pref_LastBackupDate", persianDate)
                    val appName = context.getString(R.string.app_name)
                    val dlgBuilder = DialogBuilder(context, appName, "شما می توانید اطلاعات پشتیبان گرفته شده روی سرور را از طریق بخش حساب کابری در منوی اصلی بازیابی کنید.")
                    // Opening the profile screen and pressing the other button both end by calling
                    // the done callback.
                    val positiveListener = DialogInterface.OnClickListener { _, _ ->
                        AppUtils.showActivity(context, ActivityProfile::class.java)
                        onDoneCallback?.onDone()
                    }
                    dlgBuilder.positiveText = "برو به حساب کاربری"
                    dlgBuilder.positiveListener = positiveListener

                    val neutralListener = DialogInterface.OnClickListener { _, _ ->
                        onDoneCallback?.onDone()
                    }
                    dlgBuilder.setNegativeButton2("", neutralListener, -1)
                    dlgBuilder.show()
                } else {
                    onDoneCallback?.onDone()
                    return
                }
            } else {
                // A failed request or empty body is treated like "no backup": the callback runs
                // and no error is shown.
                onDoneCallback?.onDone()
                return
            }
        }
    }


}
