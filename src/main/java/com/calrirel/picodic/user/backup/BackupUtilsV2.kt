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
import io.sentry.O0
import ir.tapsell.plus.Dc
import ir.tapsell.plus.Dz
import ir.tapsell.plus.E
import ir.tapsell.plus.Id
import ir.tapsell.plus.Ld
import ir.tapsell.plus.Nq
import ir.tapsell.plus.R3
import ir.tapsell.plus.de
import ir.tapsell.plus.nL
import ir.tapsell.plus.oI
import ir.tapsell.plus.pL
import ir.tapsell.plus.sJ
import ir.tapsell.plus.vM
import kotlinx.coroutines.withContext

class BackupUtilsV2 {

    companion object {
        suspend fun doRestoreRecord(context: Context, record: BackupRecord, fileName: String, settings: AppSettings?) {

            val result = withContext(de.b) {
                val token = pL.a
                val api = nL(context, "sync/getfile")
                api.d.put("", record.Id.toString())
                api.d.put("fname", fileName)
                api.c()
            }


            if (result.a()) {
                val body = result.b
                if (body != null) {
                    var userSettings: String
                    try {
                        userSettings = body.getString("link")


                        if (TextUtils.isEmpty(userSettings)) {
                            oI.a(context, "فایلی جهت بازیابی یافت نشد", Toast.LENGTH_SHORT)
                            return
                        }

                        userSettings = sJ.h(Dc.g(userSettings))

                        if (TextUtils.isEmpty(userSettings)) {
                            val s = "Link:" + body.getString("link") + "" + record.Id
                            com.crashlytics.android.a.b("BU-doRestoreRecord-link", "-", s)
                            if (!TextUtils.isEmpty("-")) {
                                O0.b().o("-")
                            }

                            oI.c(context, R.string.restore_fail)
                            return
                        }

                    } catch (e: Base64DecoderException) {
                        e.printStackTrace()
                        Dc.r("BU-doRestoreRecord2", body.toJSONString(), e)
                        return
                    }

                    val loading = Ld.j(context)
                    var backupFileExt: String? = if (fileName == "setting") ".json" else ".zip"
                    val filename = "" + userSettings + fileName + backupFileExt
                    backupFileExt = fileName

                    BackupFileHelper.uploadToCloud(context, filename, backupFileExt,
                            R3(context, backupFileExt, settings, loading))

                    return
                }
            }

            val errorMessage = result.d
            if (!TextUtils.isEmpty(errorMessage)) {
                oI.a(context, errorMessage, Toast.LENGTH_LONG)
            } else {
                oI.a(context, context.getString(R.string.server_respose_error), Toast.LENGTH_LONG)
            }
        }



        suspend fun getLastBackup(dlg: AlertDialog, context: AppCompatActivity, onDoneCallback: E?) {
            val syncResult =
                    withContext(de.b)
                    {
                        val token = pL.a
                        val api = nL(context, "sync/getlastbackup")
                        api.c()
                    }

            vM.j(dlg)

            val resp = syncResult.b

            if (syncResult.a() && resp != null) {
                val hasBackup = resp.getBoolean("hasBackup")
                val persianDate = resp.getString("persianDate")
                if (hasBackup) {
                    if (persianDate == null || persianDate.isEmpty()) {
                        onDoneCallback?.k()
                        return
                    }

                    Dz.M(context, "pref_LastBackupDate", persianDate)
                    val appName = context.getString(R.string.app_name)
                    val dlgBuilder = Id(context, appName, "شما می توانید اطلاعات پشتیبان گرفته شده روی سرور را از طریق بخش حساب کابری در منوی اصلی بازیابی کنید.")
                    val positiveListener = DialogInterface.OnClickListener { _, _ ->
                        Nq.u(context, ActivityProfile::class.java)
                        onDoneCallback?.k()
                    }
                    dlgBuilder.e = "برو به حساب کاربری"
                    dlgBuilder.f = positiveListener

                    val neutralListener = DialogInterface.OnClickListener { _, _ ->
                        onDoneCallback?.k()
                    }
                    dlgBuilder.c("", neutralListener, -1)
                    dlgBuilder.d()
                } else {
                    onDoneCallback?.k()
                    return
                }
            } else {
                onDoneCallback?.k()
                return
            }
        }
    }


}
