/*
 * Drives the download screen of the given activity as FileDownloader callbacks arrive for each
 * file. Each task carries tags for its file name and 1-based position, and these feed the title
 * text. Progress callbacks update the percent text, the byte counts and the bar. When a file
 * finishes, the activity's currentDownloaded counter rises. Once that counter equals
 * totalDownloadFiles, onReady posts the final UI step and shows a success toast unless the task
 * carries the failure tag.
 */
package ir.tapsell.plus

import android.widget.Toast
import com.calrirel.picodic.ActivityDownloadDictionaryExtraData
import com.calrirel.picodic.PicodicApp
import com.calrirel.picodic.R
import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.File
import java.util.Locale

internal class DownloadExtraDataListener(private val activity: ActivityDownloadDictionaryExtraData) : DialogShower() {
    override fun onStateChanged(task: BaseDownloadTask?) {
        activity.let {
            if (task != null) {
                // DownloadTask is an alias of BaseDownloadTask, so this cast cannot fail.
                val downloadTask = task as DownloadTask
                // These tag reads sit outside the try, so a missing or wrongly typed tag throws
                // out of the callback.
                val fileOrder = downloadTask.getExtra(7777) as Int
                val fileOrderIndex = downloadTask.getExtra(6666) as Int
                val path = downloadTask.getExtra(5555) as String
                try {
                    // Resets the bar to determinate at 0 for the new file.
                    it.prgDownload.isIndeterminate = false
                    it.prgDownload.progress = 0
                    // With a single file the title omits the "(n … total)" counter. Otherwise
                    // fileOrderIndex 0 of 3 shows as "(1 … 3)".
                    if (it.totalDownloadFiles == 1) {
                        it.txtDownloadTitle.text = String.format(
                            Locale.ENGLISH,
                            "%s %s",
                            it.getString(R.string.download),
                            path
                        )
                    } else {
                        it.txtDownloadTitle.text = String.format(
                            Locale.ENGLISH,
                            "%s %s (%d از %d)",
                            it.getString(R.string.download),
                            path,
                            fileOrderIndex + 1,
                            it.totalDownloadFiles
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ErrorLogger.log("ADD-started", e)
                }
            }
        }
    }

    override fun onViewChanged(task: BaseDownloadTask?, currentSize: Int, totalSize: Int) {
        activity.let {
            // Float division keeps the fraction before scaling; for example, 512 of 2048 gives
            // 0.25 × 100 = 25.
            val progress = ((currentSize.toFloat() / totalSize.toFloat()) * 100).toInt()
            try {
                it.txtProgress.text = "$progress%"
                it.txtProgressBytes.text =
                    "${ServiceInitializer.formatBytes(currentSize)}/${
                        ServiceInitializer.formatBytes(
                            totalSize
                        )
                    }"
                it.prgDownload.progress = progress
            } catch (e: Throwable) {
                ErrorLogger.log("ADD-progress", e)
            }
        }
    }

    override fun onHidden(task: BaseDownloadTask?) {
        activity.let {
            if (task != null) {
                val downloadTask = task as DownloadTask
                val fileOrder = downloadTask.getExtra(7777) as Int
                val fileOrderIndex = downloadTask.getExtra(6666) as Int
                val path = downloadTask.getExtra(5555) as String
                try {
                    // Posted before the file check, so it runs whether or not the check passes.
                    it.uiHandler.post(DeferredActionRunnable(it, path, fileOrderIndex))
                    if (!OcrHost.ensureFile(
                            downloadTask.targetFilePath,
                            File(downloadTask.targetFilePath).parent,
                        )
                    ) {
                        // Mark the task as failed so no success message is shown at the end
                        downloadTask.setResult(-1, 54321)
                        // Posts the activity task with 0, where onReady posts it with 1.
                        it.uiHandler.post(DownloadActivityTask(it, 0))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ErrorLogger.log("ADD-completed", e)
                }
                // The counter rises even after a failed check or a caught exception, so onReady
                // can still reach totalDownloadFiles.
                it.currentDownloaded++
            }
        }
    }

    override fun onReady(task: BaseDownloadTask?) {
        activity.let {
            // With 3 files, the third completed file brings currentDownloaded to 3, and only then
            // does this branch run.
            if (it.currentDownloaded == it.totalDownloadFiles) {
                it.uiHandler.post(DownloadActivityTask(it, 1))
                // A null task also yields null here, so the toast is shown.
                val isMergeFailed = (task as DownloadTask?)?.getExtra(54321)
                if (isMergeFailed == null) {
                    ToastUtil.showToast(
                        PicodicApp.instance,
                        "بسته با موفقیت نصب شد!",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }
}

// The download task, the listener base and the members this file calls, under the names it uses.
private typealias DownloadTask = BaseDownloadTask
private typealias DialogShower = FileUtils
/**
 * Reads the value that FileDownloader's keyed tag holds for this key.
 */
private fun BaseDownloadTask.getExtra(key: Int): Any? = getTag(key)
/**
 * Stores value under key; note that the argument order is the reverse of setTag.
 */
private fun BaseDownloadTask.setResult(value: Int, key: Int) = setTag(key, value)
/**
 * Widens the Int byte count to Long for the Long-based formatter.
 */
private fun ServiceInitializer.Companion.formatBytes(bytes: Int) = formatBytes(bytes.toLong())
