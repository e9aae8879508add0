/*
 * Shows one dictionary and lets the user download the dictionary itself and its optional extras
 * (images, word sounds, example sounds), or delete the installed extras. onCreate resolves the
 * Dictionary from the intent, binds the views, then calls refreshData. refreshData shows the
 * description and calls reloadData, which fetches the extras description from the server and hands
 * it to fillData to label and wire each row. Extras are downloaded as a FileDownloader queue built
 * by createItemList, and a file counts as installed once a ".txt" marker named after it exists.
 * setNormalMode and showDownloadMode swap the constraint layout between the two screen states, and
 * stopDownloads pauses everything this screen started.
 */
package com.calrirel.picodic

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.alibaba.fastjson.JSON
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.calrirel.BaseActivity
import com.calrirel.picodic.dictionary.DictionaryExtraData
import com.calrirel.picodic.shop.ActivityShop
import com.calrirel.view.PersianButton
import com.calrirel.view.PersianTextView

import ir.tapsell.plus.DownloadExtraDataListener as A0
import ir.tapsell.plus.DictionaryDownloadListener as B0
import ir.tapsell.plus.DownloadDialogClickListener
import ir.tapsell.plus.DownloadQueue as Bh
import ir.tapsell.plus.ErrorLogger
import com.liulishuo.filedownloader.FileDownloader
import ir.tapsell.plus.DialogBuilder as Id
import ir.tapsell.plus.DialogFactory
import ir.tapsell.plus.AppUtils
import ir.tapsell.plus.Preconditions2
import ir.tapsell.plus.DictionaryDao
import ir.tapsell.plus.IndexedFileFilter as Sh
import ir.tapsell.plus.Sy
import ir.tapsell.plus.StoragePaths
import ir.tapsell.plus.SnackbarHelper
import ir.tapsell.plus.DictionaryEntryLoader
import com.liulishuo.filedownloader.FileDownloadListener
import ir.tapsell.plus.ApiRequest as nL
import ir.tapsell.plus.ToastUtil
import ir.tapsell.plus.DownloadItem as re
import ir.tapsell.plus.ByteText
import ir.tapsell.plus.DictionaryDownloads
import com.liulishuo.filedownloader.BaseDownloadTask
import ir.tapsell.plus.DialogUtils
import ir.tapsell.plus.FileUtils
import android.content.Context
import ir.tapsell.plus.ServiceInitializer

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every method reads dic, so it must be assigned before any view is bound; onCreate returns early,
 * leaving the lateinit views unset, when it cannot be.
 */
class ActivityDownloadDictionaryExtraData : BaseActivity() {
    lateinit var dic: Dictionary
    private lateinit var txtDicTitle: PersianTextView
    private lateinit var txtDicDesc: PersianTextView
    private lateinit var btnDownloadImage: PersianButton
    private lateinit var btnDownloadSound: PersianButton
    private lateinit var btnDownloadExampleSound: PersianButton
    private lateinit var btnDownloadDic: PersianButton
    private lateinit var btnDelete: PersianButton
    lateinit var txtProgress: PersianTextView
    lateinit var prgDownload: LinearProgressIndicator
    lateinit var txtProgressBytes: PersianTextView
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var btnStop: PersianButton
    private lateinit var lblImages: PersianTextView
    private lateinit var lblSound: PersianTextView
    private lateinit var lblExampleSound: PersianTextView
    lateinit var txtDownloadTitle: PersianTextView
    /**
     * Null until downloadItems starts a queue; each new queue replaces the previous reference, and
     * stopDownloads skips the queue step while it is null.
     */
    private var downloadQueue: Bh? = null
    /**
     * Holds each extra button's label from the first time fillData saw it, so a button that was
     * switched to the installed label gets its own text back after a delete and reload.
     */
    private val buttonLabels = HashMap<PersianButton, CharSequence>()
    /**
     * Set to the number of files still missing when a queue starts, not to the full file count of
     * the extra.
     */
    var totalDownloadFiles: Int = 0
    var currentDownloaded: Int = 0
    /**
     * Bound to the main looper, so any runnable posted to it runs on the UI thread.
     */
    @JvmField
    val uiHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * One listener is shared by every queue this screen starts. Because a queue's key (Bh.a) is
     * this listener, pausing by it pauses all of them at once.
     */
    private val downloadListener = A0(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_download_dictionary)
        ye.x(this)
        setToolbar(R.id.toolbar)
        // True when the screen is opened by id, false when a whole Dictionary is passed in; it
        // decides whether refreshData asks the server for a fresh description.
        var downloadDesc = true
        if (intent != null) {
            if (intent.hasExtra("dicid")) {
                // Looks in the local dictionary store first. The -1 default cannot be used here,
                // because hasExtra was checked just before.
                val dictionary =
                    Rd.i(
                        this,
                        intent.getIntExtra("dicid", -1)
                    )
                // Falls back to the bundled dics.json asset and does a linear search by id.
                if (dictionary == null) {
                    val dicid = intent.getIntExtra("dicid", -1)
                    val dictionaries = ArrayList(
                        JSON.parseArray(
                            wM.B(this, "dics.json"),
                            Dictionary::class.java
                        )
                    )
                    var found: Dictionary? = null
                    for (dic in dictionaries) {
                        if (dic.id == dicid) {
                            found = dic
                            break
                        }
                    }
                    // The id must exist in the store or in dics.json; otherwise the !! throws here
                    // and onCreate fails.
                    this.dic = found!!
                } else this.dic = dictionary
            } else if (intent.hasExtra("dic")) {
                downloadDesc = false
                this.dic = intent.getSerializableExtra("dic") as Dictionary
            } else{
                // With neither extra there is nothing to show. Returning skips all view binding
                // below.
                finish()
                return
            }

            txtDicTitle = findViewById(R.id.txtDicTitle)
            txtDicDesc = findViewById(R.id.txtDicDesc)
            btnDownloadDic = findViewById(R.id.btnDownloadDic)
            btnDownloadImage = findViewById(R.id.btnDownloadImage)
            btnDownloadSound = findViewById(R.id.btnDownloadSound)
            btnDownloadExampleSound = findViewById(R.id.btnDownloadExampleSound)
            btnDelete = findViewById(R.id.btnDelete)
            val swipelayout =
                findViewById<SwipeRefreshLayout>(R.id.swipelayout)
            // The spinner is cleared at once because refreshData works asynchronously behind its
            // own wait dialog.
            swipelayout.setOnRefreshListener {
                refreshData(downloadDesc)
                swipelayout.isRefreshing = false
            }
            txtProgress = findViewById(R.id.txtProgress)
            txtProgressBytes = findViewById(R.id.txtProgressBytes)
            txtDownloadTitle = findViewById(R.id.txtDownloadTitle)
            lblImages = findViewById(R.id.lblImages)
            lblSound = findViewById(R.id.lblSound)
            lblExampleSound = findViewById(R.id.lblExampleSound)
            prgDownload = findViewById(R.id.prgDownload)
            constraintLayout = findViewById(R.id.constraintLayout)
            btnStop = findViewById(R.id.btnStop)
            btnStop.setOnClickListener {
                stopDownloads()
            }
            refreshData(downloadDesc)
        } else
            finish()
    }

    /**
     * Goes back to the normal layout first, then pauses the extras queue, then stops the
     * dictionary download for dic. Both are stopped whichever one is actually running.
     */
    private fun stopDownloads() {
        setNormalMode()
        // cancel the queued download tasks
        downloadQueue?.let { q ->
            val key = q.a
            // Hh.a.b returns the mO object itself, so the cast succeeds, and the lock and the
            // receiver of o are the same object.
            val lock = Hh.a
            synchronized(lock) {
                (lock.b as mO).o(key)
            }
            for (task in uh.a.h(key)) {
                task.g()
            }
        }
        // Stops the dictionary download even when only an extras queue was running.
        we.b(dic)
    }


    /**
     * Called after each successful reloadData. For each extra the server sent, it shows the size,
     * then either marks the button installed and disabled or restores its label. An extra the
     * server did not send has its row and divider hidden. The type codes 10, 100 and 1000 passed
     * here must match the ones used by the click listeners below.
     */
    @SuppressLint("SetTextI18n")
    internal fun fillData(
        extraData: DictionaryExtraData,
        baseAddress: String
    ) {
        dic.size
        val mb = 1024L
        val reportsPath = UF.b(dic.id)
        // Images go under the path from UF.b. Both kinds of sound go under this one path, with
        // each item's own Destdir appended.
        val soundPath = UF.a(this, dic.id)
        if (extraData.Images != null) {
            val imagesSize = extraData.Images.Size
            lblImages.text =
                getString(R.string.deck_feature_image) + " (" + ye.G(imagesSize) + ")"
            // getOrPut stores the label only on the first call, before any installed text is
            // written over it.
            buttonLabels.getOrPut(btnDownloadImage) { btnDownloadImage.text }
            if (extraItemIsInstalled(extraData.Images, baseAddress, reportsPath, 10)) {
                btnDownloadImage.text = "نصب شده"
                btnDownloadImage.isEnabled = false
            } else {
                btnDownloadImage.text = buttonLabels[btnDownloadImage]
                btnDownloadImage.isEnabled = true
            }
        } else {
            findViewById<RelativeLayout>(R.id.lytImages).visibility = View.GONE
            findViewById<View>(R.id.divider_images).visibility = View.GONE
        }

        if (extraData.Sound != null) {
            val soundSize = extraData.Sound.Size
            lblSound.text =
                getString(R.string.deck_feature_sound) + " (" + ye.G(soundSize) + ")"
            buttonLabels.getOrPut(btnDownloadSound) { btnDownloadSound.text }
            if (extraItemIsInstalled(extraData.Sound, baseAddress, soundPath, 100)) {
                btnDownloadSound.text = "نصب شده"
                btnDownloadSound.isEnabled = false
            } else {
                btnDownloadSound.text = buttonLabels[btnDownloadSound]
                btnDownloadSound.isEnabled = true
            }
        } else {
            findViewById<RelativeLayout>(R.id.lytSound).visibility = View.GONE
            findViewById<View>(R.id.divider_sound).visibility = View.GONE
        }
        if (extraData.Exasound != null) {
            val exasoundSize = extraData.Exasound.Size
            lblExampleSound.text =
                getString(R.string.deck_feature_examplesound) + " (" + ye.G(exasoundSize) + ")"
            buttonLabels.getOrPut(btnDownloadExampleSound) { btnDownloadExampleSound.text }
            if (extraItemIsInstalled(extraData.Exasound, baseAddress, soundPath, 1000)) {
                btnDownloadExampleSound.text = "نصب شده"
                btnDownloadExampleSound.isEnabled = false
            } else {
                btnDownloadExampleSound.text = buttonLabels[btnDownloadExampleSound]
                btnDownloadExampleSound.isEnabled = true
            }
        } else {
            findViewById<RelativeLayout>(R.id.lytExaSound).visibility = View.GONE
            findViewById<View>(R.id.divider_exaSound).visibility = View.GONE
        }

        // An installed dictionary is detected from the local store, not from the extras markers.
        if (Rd.d(this, dic.id)) {
            btnDownloadDic.text = getString(R.string.dictionary_is_already_installed)
            btnDownloadDic.isEnabled = false
        } else {
            // dic.size is scaled by 1024 before formatting as bytes; for example, 2048 becomes
            // 2,097,152 bytes.
            val dicSize = dic.size.toLong() * mb
            btnDownloadDic.text =
                getString(R.string.download_dictionary) + " (" + ye.G(dicSize) + ")"
        }

        // Each fillData call replaces these listeners, so they always capture the latest extraData
        // and baseAddress.
        btnDownloadImage.setOnClickListener {
            downloadItems(
                extraData.Images,
                baseAddress,
                reportsPath,
                getString(R.string.deck_feature_image),
                10
            )
        }
        btnDownloadSound.setOnClickListener {
            downloadItems(
                extraData.Sound,
                baseAddress,
                soundPath,
                getString(R.string.deck_feature_sound),
                100
            )
        }

        btnDownloadExampleSound.setOnClickListener {
            downloadItems(
                extraData.Exasound,
                baseAddress,
                soundPath,
                getString(R.string.deck_feature_examplesound),
                1000
            )
        }

        // Category 4 must be purchased. Otherwise checkAccess runs with no callback, so this tap
        // starts no download.
        btnDownloadDic.setOnClickListener {
            if (Sy.f(this, 4))
                getDownloadUrlAndStart(dic)
            else
                Sy.i(this, 4, null)
        }
        // Deletes the filtered files from both extras directories, which removes the markers too,
        // then reloads so the buttons are enabled again. Any failure is logged under
        // "ADD-btnDelete", and the screen is not reloaded.
        btnDelete.setOnClickListener {
            val fileInternal = File(reportsPath)
            val fileExternal = File(soundPath)
            val dialog =
                Id(
                    this,
                    btnDelete.text,
                    " فایلهای نصب شده تصاویر و تلفظ واژه های ${dic.caption}  (بجز خود دیکشنری) از حافظه دستگاه پاک شود؟ "
                )
            dialog.e(R.string.yes) { dialog, which ->
                try {
                    wM.k(fileInternal, Sh(0))
                    wM.k(fileExternal, Sh(0))
                    reloadData()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Dc.s(
                        "ADD-btnDelete",
                        e
                    )
                }
            }
            dialog.a(
                R.string.no,
                DownloadDialogClickListener())
            dialog.d()
        }
    }

    /**
     * Rebuilds the same item list used for downloading and requires a marker for every file: the
     * ".txt" named after wM.t of the remote URL, inside the item's destination directory. An extra
     * with an empty Files list counts as installed, because the loop never runs.
     */
    private fun extraItemIsInstalled(
        item: DictionaryExtraData.ExtraItem,
        baseAddress: String,
        dstDir: String,
        type: Int
    ): Boolean {
        val items = this.createItemList(item, baseAddress, dstDir, "", type)
        if (items.isNotEmpty())
            for (reQueueItem: re in items) {
                val newFile = wM.d(reQueueItem.b, wM.t(reQueueItem.a) + ".txt")
                if (!wM.p(newFile))
                    return false
            }
        return true
    }

    /**
     * Checks the network, creates destDir, and drops files whose marker already exists. It then
     * checks free space and starts the queue. The layout switches to download mode before the
     * queue starts, so progress is already visible when the listener reports.
     */
    private fun downloadItems(
        extraItem: DictionaryExtraData.ExtraItem,
        baseAddress: String,
        destDir: String,
        typeDescription: String,
        type: Int
    ) {
        if (!Oq.H(this)) {
            oI.a(this, getString(R.string.no_internet), Toast.LENGTH_LONG)
            return
        }
        val dir = File(destDir)
        if (!dir.exists()) dir.mkdirs()

        val files = createItemList(extraItem, baseAddress, destDir, typeDescription, type)
        val bytesToDownload = extraItem.Size

        // remove files that are already downloaded
        for (i in (files.size - 1) downTo 0) {
            if (wM.p(wM.d(files[i].b, wM.t(files[i].a) + ".txt")))
                files.removeAt(i)
        }
        if (files.size == 0) {
            oI.a(this, "این بسته قبلا نصب شده است", Toast.LENGTH_LONG)
            return
        }
        // The space check uses the whole extra's Size, even when some files are already present.
        if (!UF.f(
                destDir,
                bytesToDownload
            )
        ) {
            // Integer division rounds down; for example, 5,500,000 bytes shows as 5.
            oI.a(
                this,
                String.format(
                    Locale.ENGLISH,
                    "فضای کافی برای نصب وجود ندارد(%dMb)",
                    bytesToDownload / 1024 / 1024
                ), Toast.LENGTH_LONG
            )
            return
        }
        showDownloadMode()
        totalDownloadFiles = files.size
        downloadQueue = jN.k(
            this,
            files,
            downloadListener
        )
    }

    /**
     * Asks the server for this dictionary's download URL on the IO dispatcher, then continues on
     * the main thread. When the response fails or has no body, nothing is shown and the layout
     * stays normal.
     */
    private fun getDownloadUrlAndStart(dic: Dictionary) {
        MainScope().launch {
            val res = withContext(Dispatchers.IO) {
                val request = nL(this@ActivityDownloadDictionaryExtraData, "dictionary/getdicv2")
                request.f = true
                request.d.put("id", dic.id.toString())
                request.d(4)
                request.c()
            }
            if (res.a() && res.b != null) {
                val url = res.b.getString("url")
                showDownloadMode()
                // The listener is stored in shared DictionaryDownloads state before start, so it
                // receives events from the start call. It also replaces any listener registered
                // earlier.
                ue.a.a = B0(dic, this@ActivityDownloadDictionaryExtraData)
                ue.a.a(this@ActivityDownloadDictionaryExtraData, dic, url)
            }
        }
    }


    /**
     * The title and the local description are shown right away. When the flag is set and the
     * network is up, a server description arrives later and overwrites the text. reloadData runs
     * in either case, alongside that request.
     */
    private fun refreshData(isDownloadMode: Boolean) {
        if (isDownloadMode && Oq.H(this)) {
            val dlgWait =
                Ld.k(
                    this,
                    getString(R.string.pleaseWait)
                )
            MainScope().launch {
                val res = withContext(Dispatchers.IO) {
                    val request = nL(this@ActivityDownloadDictionaryExtraData, "dictionary/getdicdesc")
                    request.f = false
                    request.d.put("id", dic.id.toString())
                    request.c()
                }
                vM.j(dlgWait)
                if (res.a() && res.b != null) {
                    val desc = res.b.getString("desc")
                    // An empty or missing server description keeps the existing one.
                    if (desc != null && desc.isNotEmpty())
                        dic.description = desc
                    val fullDesc =
                        "${dic.fullLanguages} <br/>${dic.description} "
                    // ye.F converts the digits to Persian before fromHtml turns the <br/> into a
                    // line break.
                    txtDicDesc.text =
                        HtmlCompat.fromHtml(
                            ye.F(fullDesc),
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                }

            }
        }

        txtDicTitle.text = dic.caption
        title = getString(R.string.download_dictionary)
        val fullDesc = "${dic.fullLanguages} <br/>${dic.description} "
        txtDicDesc.text = HtmlCompat.fromHtml(
            ye.F(fullDesc),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        reloadData()
    }

    /**
     * Fetches the extras description behind a wait dialog, which is dismissed before the response
     * is handled. A failure ends the coroutine after telling the user, and a success with no body
     * ends it silently.
     */
    fun reloadData() {
        val dlgWait =
            Ld.k(
                this,
                getString(R.string.pleaseWait)
            )
        MainScope().launch {
            val res = withContext(Dispatchers.IO) {
                val request = nL(this@ActivityDownloadDictionaryExtraData, "dictionary/getdicextradata")
                request.f = false
                request.d.put("id", dic.id.toString())
                request.d(4)
                request.c()
            }
            vM.j(dlgWait)
            if (!res.a()) {
                // Code 1018 shows a snackbar whose action opens section 4 of the shop and closes
                // this screen.
                if (res.c == 1018) {
                    val act = this@ActivityDownloadDictionaryExtraData
                    VE.b(
                        act,
                        act.findViewById<View>(R.id.root),
                        res.d,
                        "خرید",
                        View.OnClickListener { v ->
                            val i = Intent()
                            i.putExtra("section", 4)
                            Nq.t(
                                act,
                                ActivityShop::class.java,
                                i
                            )
                            act.finish()
                        },
                        {}
                    )
                } else {
                    // The server's own message is shown when it is non-empty; otherwise a generic
                    // error string is shown.
                    val message = res.d
                    if (message != null && message.isNotEmpty())
                        oI.a(this@ActivityDownloadDictionaryExtraData, message, Toast.LENGTH_LONG)
                    else
                        oI.b(this@ActivityDownloadDictionaryExtraData, R.string.server_respose_error)
                }
                return@launch
            }
            if (res.b == null) return@launch

            // extraData arrives as a JSON string inside the body, so it is parsed a second time.
            val extraData = JSON.parseObject(res.b.getString("extraData"))

            // baseAddress arrives base64-encoded and is decoded to bytes, then converted to text.
            val baseAddress = sJ.h(
                Dc.g(res.b.getString("baseAddress")));
            val dicDat: DictionaryExtraData = extraData.toJavaObject(DictionaryExtraData::class.java)
            fillData(dicDat, baseAddress)
        }
    }


    /**
     * Copies the constraints of the normal-mode layout resource onto the live layout, animated as
     * a 300 ms slide.
     */
    fun setNormalMode() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_download_dictionary_normalmode)
        val transition: Transition = Slide()
        transition.duration = 300
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        constraintSet.applyTo(constraintLayout)
    }

    private fun showDownloadMode() {
        // Resets the bar to determinate at 0 so an earlier download's progress is not shown.
        prgDownload.setIndeterminate(false)
        prgDownload.progress = 0
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_download_dictionary_downloadmode)
        val transition: Transition = Slide()
        transition.duration = 300
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        constraintSet.applyTo(constraintLayout)
    }

    companion object {
        const val Request_Download = 56

        /** The "no" of the delete question (DownloadDialogClickListener): nothing is deleted. */
        @JvmStatic
        fun ignoreDialogChoice(dialog: DialogInterface, which: Int) {
        }
    }

    /**
     * Each remote URL is baseAddress joined with a file name, and each item id is type plus its
     * index. For example, type 100 with three files gives ids 100, 101 and 102. Image ids
     * therefore stay below 100 only while there are at most 90 image files.
     */
    private fun createItemList(
        extraItem: DictionaryExtraData.ExtraItem,
        baseAddress: String,
        destDir: String,
        typeDescription: String,
        type: Int
    ): ArrayList<re> {
        val remoteFiles = extraItem.Files.map { f -> wM.d(baseAddress, f) }
        return ArrayList(remoteFiles.mapIndexed { index, file ->
            re(
                type + index,
                file,
                wM.d(destDir, extraItem.Destdir),
                true, typeDescription, false
            )
        }
        )
    }

    // The short names this decompiled screen calls, each pointed at the class that holds it.
    private object Dc {
        /**
         * Logs the exception under the given tag.
         */
        fun s(tag: String, e: Throwable) = ErrorLogger.logException(tag, e)
        fun g(base64: String): ByteArray = ErrorLogger.decodeBase64(base64)
    }

    private object sJ {
        fun h(bytes: ByteArray): String = ByteText.toText(bytes)
    }

    private object Ld {
        /**
         * Returns the shown dialog, which the callers later pass to vM.j.
         */
        fun k(context: Context, message: String) = DialogFactory.showWaitDialog(context, message)
    }

    private object vM {
        fun j(dialog: androidx.appcompat.app.AlertDialog) = DialogUtils.dismissSafely(dialog)
    }

    private object Nq {
        fun t(context: Context, cls: Class<*>, intent: Intent) = AppUtils.startActivitySafely(context, cls, intent)
    }

    private object Oq {
        fun H(context: Context) = Preconditions2.isNetworkAvailable(context)
    }

    private object Rd {
        fun i(context: Context, dicId: Int): Dictionary? = DictionaryDao.getById(context, dicId)
        fun d(context: Context, dicId: Int) = DictionaryDao.exists(context, dicId)
    }

    private object Sy {
        fun f(context: Context, category: Int) = ir.tapsell.plus.Sy.isPurchased(context, category)
        fun i(activity: androidx.fragment.app.FragmentActivity, category: Int, onDone: ir.tapsell.plus.Listener?) =
            ir.tapsell.plus.Sy.checkAccess(activity, category, onDone)
    }

    private object UF {
        fun a(context: Context, dicId: Int): String = StoragePaths.getDbExtraPath(context, dicId)
        fun b(dicId: Int): String = StoragePaths.getDbExtraFilesPath(dicId)
        fun f(path: String, bytes: Long) = StoragePaths.hasFreeSpace(path, bytes)
    }

    private object VE {
        fun b(context: Context, anchor: View, message: String?, actionText: String?, action: View.OnClickListener?, onDismiss: () -> Unit) =
            SnackbarHelper.show(context, anchor, message, actionText, action, Runnable { onDismiss() })
    }

    private object jN {
        /**
         * Starts downloading the items at once and returns the queue whose key is the given
         * listener.
         */
        fun k(context: Context, items: ArrayList<re>, listener: FileUtils): Bh = DictionaryEntryLoader.startDownloadQueue(context, items, listener)
    }

    private object oI {
        fun a(context: Context?, text: CharSequence?, duration: Int) = ToastUtil.showToast(context, text, duration)
        fun b(context: Context?, resId: Int) = ToastUtil.showLongToast(context, resId)
    }

    private object wM {
        fun B(context: Context, assetName: String): String = FileUtils.readAssetText(context, assetName)
        fun d(parent: String, child: String): String = FileUtils.joinPath(parent, child)
        fun k(dir: java.io.File, filter: java.io.FileFilter) = FileUtils.deleteFiltered(dir, filter)
        /**
         * Used only for the ".txt" markers.
         */
        fun p(path: String) = FileUtils.fileExists(path)
        fun t(path: String): String = FileUtils.getBaseName(path)
    }

    private object ye {
        fun x(activity: BaseActivity) = ServiceInitializer.run { activity.setPrimaryStatusBar() }
        fun G(bytes: Long) = ServiceInitializer.formatBytesFa(bytes)
        /**
         * orEmpty turns a null result into an empty string, so fromHtml always gets text.
         */
        fun F(text: String?): String = ServiceInitializer.stringToPersianDigits(text).orEmpty()
    }

    // The dictionary downloads: ue.a runs them and tells its listener (a), we.b stops one.
    private object ue {
        object a {
            /**
             * Reads and writes the single listener kept in DictionaryDownloads, which is shared by
             * every screen that uses it.
             */
            var a: ir.tapsell.plus.DownloadListener?
                get() = DictionaryDownloads.listener
                set(value) {
                    DictionaryDownloads.listener = value
                }

            fun a(context: Context, dic: Dictionary, url: String) = DictionaryDownloads.start(context, dic, url)
        }
    }

    private object we {
        /**
         * Stops the dictionary's download through DictionaryDownloads.
         */
        fun b(dic: Dictionary) = DictionaryDownloads.stop(dic)
    }

    // Stopping a queue (FileDownloader's pause(listener)): under the lock Hh.a, mO.o pauses every
    // task of the queue's listener, running or waiting, so uh.a.h has none left to pause.
    private object Hh {
        object a {
            val b: Any get() = mO
        }
    }

    private object mO {
        /**
         * Pauses every task in FileDownloader that was started with this listener.
         */
        fun o(listener: FileDownloadListener) = FileDownloader.getImpl().pause(listener)
    }

    private object uh {
        object a {
            fun h(listener: FileDownloadListener): List<BaseDownloadTask> = emptyList()
        }
    }
}

// Members of the queue, the download item, the task, the dialog, the request and its response
// under the short names this file uses.
private val Bh.a: FileDownloadListener get() = listener
/**
 * The remote URL; wM.t of it names the marker file.
 */
private val re.a: String get() = url
/**
 * The destination directory, where the marker is looked up.
 */
private val re.b: String get() = path
private fun BaseDownloadTask.g() = pause()
private fun Id.e(textRes: Int, listener: DialogInterface.OnClickListener?) = setPositiveButton(textRes, listener)
private fun Id.a(textRes: Int, listener: DialogInterface.OnClickListener?) = setNegativeButton(textRes, listener)
private fun Id.d() = show()
private var ir.tapsell.plus.TrackedAdLoader.f: Boolean
    get() = enabled
    set(value) {
        enabled = value
    }
/**
 * The unchecked cast throws ClassCastException if adParams is not a java.util.HashMap. The
 * request's "id" parameter is put into this map.
 */
private val ir.tapsell.plus.TrackedAdLoader.d: java.util.HashMap<Any?, Any?> get() = adParams as java.util.HashMap<Any?, Any?>
private fun ir.tapsell.plus.TrackedAdLoader.d(trackingId: Int) = addTrackingInfo(trackingId)
/**
 * A blocking call; each caller runs it inside withContext(Dispatchers.IO).
 */
private fun ir.tapsell.plus.TrackedAdLoader.c(): ir.tapsell.plus.ApiResponse = loadWithRetry()
private fun ir.tapsell.plus.ApiResponse.a() = isSuccess()
/**
 * The JSON body that getString reads "url", "desc", "extraData" and "baseAddress" from.
 */
private val ir.tapsell.plus.ApiResponse.b get() = body
/**
 * The error code that reloadData compares with 1018.
 */
private val ir.tapsell.plus.ApiResponse.c get() = code
private val ir.tapsell.plus.ApiResponse.d get() = message
