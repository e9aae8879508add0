/*
 * Shows a server-supplied catalog of dictionaries that the user can filter by language and by tab,
 * and starts, tracks or deletes dictionary downloads. onCreate wires the views and calls
 * loadDictionaries, which fills allDictionaries, dictionaryMap and installedDics.
 * onLanguageSelected and the tabs narrow that into currentLanguageDictionaries, which
 * fillDataByTab pushes into allDicsAdapter. Tapping a dictionary leads through showDicDialog to
 * startDownload, which fetches a URL off the main thread, adds a row to downloadAdapter and hands
 * the job to DictionaryDownloads, whose listener and running-task list this screen shares. Tab
 * tags, not positions, identify the recent, most-downloaded, all and downloads views, because the
 * recent tab may be removed.
 */
package com.calrirel.picodic

import android.Manifest.permission
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.collection.ArrayMap
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.calrirel.BaseActivity
import com.calrirel.picodic.dictionary.v2.DownloadAdapter
import com.calrirel.picodic.dictionary.v2.VerticalDictionariesAdapter
import com.calrirel.picodic.translate.Language
import com.calrirel.picodic.view.LanguagePickerButton
import com.calrirel.utils.decorations.BottomPaddingDecoration
import com.calrirel.view.PersianButton
import com.calrirel.view.PersianTextView

import com.liulishuo.filedownloader.BaseDownloadTask as Ce
import ir.tapsell.plus.PermissionHelper
import ir.tapsell.plus.ErrorLogger
import ir.tapsell.plus.Clock
import ir.tapsell.plus.DialogBuilder as Id
import ir.tapsell.plus.ActionListener as LP
import ir.tapsell.plus.DialogFactory
import ir.tapsell.plus.AppUtils
import ir.tapsell.plus.Preconditions2
import ir.tapsell.plus.ParcelUtil
import ir.tapsell.plus.DictionaryDao
import ir.tapsell.plus.Sy
import ir.tapsell.plus.SortComparator as UO
import ir.tapsell.plus.PhoneticTextHelper
import ir.tapsell.plus.DictionaryDownloads
import ir.tapsell.plus.DialogClickHandler2
import ir.tapsell.plus.TrackedAdLoader as mL
import com.liulishuo.filedownloader.BaseDownloadTask as n4
import ir.tapsell.plus.ApiRequest as nL
import ir.tapsell.plus.CollatorComparator as ns
import ir.tapsell.plus.ToastUtil
import ir.tapsell.plus.DownloadRowsListener as p0
import ir.tapsell.plus.DictionaryTabListener as q0
import ir.tapsell.plus.ApiResponse as qL
import ir.tapsell.plus.CoroutineCallUtils
import ir.tapsell.plus.DownloadListener as se
import ir.tapsell.plus.PermissionCallback
import android.content.Context
import androidx.fragment.app.FragmentActivity
import ir.tapsell.plus.FileUtils
import ir.tapsell.plus.ServiceInitializer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Collections
import java.util.Date

import kotlin.math.max
import kotlin.math.min

/**
 * Delegates CoroutineScope to MainScope, so each launch here starts on the main thread and moves
 * blocking network calls to Dispatchers.IO with withContext.
 */
class ActivityDownloadDictionary3 : BaseActivity(), CoroutineScope by MainScope() {


    /**
     * Ids from DictionaryDao.getIds, set inside loadDictionaries and extended by
     * setDictionaryInstalled; allDicsAdapter.isInstalled and onAllDictionaryItemClick read it.
     */
    private lateinit var installedDics: ArrayList<Int>
    /**
     * The server list without entries of type 10 or 11; its isInitialized state is what
     * onLanguageSelected checks before doing anything.
     */
    private lateinit var allDictionaries: ArrayList<Dictionary>
    /**
     * Under AllLanguages this is the same list object as allDictionaries, otherwise a filtered
     * copy, so a removal in setDictionaryInstalled under AllLanguages also removes the entry from
     * allDictionaries.
     */
    private lateinit var currentLanguageDictionaries: ArrayList<Dictionary>
    /**
     * Maps a dictionary id to its Dictionary so that a finished download, which only carries the
     * id in its task tag, can be resolved back to the entry.
     */
    val dictionaryMap = ArrayMap<Int, Dictionary>()

    private lateinit var progress: LinearProgressIndicator
    private lateinit var tabLayout: TabLayout
    private lateinit var rvAllDicts: RecyclerView
    private lateinit var allDicsAdapter: VerticalDictionariesAdapter
    private lateinit var rvDownloads: RecyclerView

    internal lateinit var btnLang: LanguagePickerButton
    lateinit var downloadAdapter: DownloadAdapter
    /**
     * Set to AllLanguages in onCreate before loadDictionaries runs, because the loading coroutine
     * reads it to build currentLanguageDictionaries.
     */
    private lateinit var selectedlanguage: Language
    /**
     * Created once per activity and placed on the shared DictionaryDownloads.listener in onCreate
     * and again when request 56 returns.
     */
    private var downloadListener: se = p0(this)


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        btnLang.onActivityResult(requestCode, resultCode, intent)

        // 56 is the request code used to open ActivityDownloadDictionaryExtraData, so on return
        // this screen's listener is put back on the shared download listener.
        if (requestCode == 56) {
            ue.a.a = downloadListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_install_dictionary)

        setToolbar(R.id.toolbar)

        tabLayout = findViewById(R.id.tabs)
        progress = findViewById(R.id.progress)

        XK.e(this, tabLayout, 14)

        btnLang = findViewById(R.id.btnLang)
        btnLang.setParentActivity(this)


        // AllLanguages sits in the list as a pick-everything entry; the list is sorted with ns(1)
        // before it reaches the button.
        val allLanguagesItems = arrayListOf(
            Language.AllLanguages,
            Language.ENGLISH_USA,
            Language.PERSIAN,
            Language.ARABIC,
            Language.ITALIAN,
            Language.Russian,
            Language.FRENCH_France,
            Language.TURKISH,
            Language.JAPANESE,
            Language.GERMAN,
            Language.SPANISH_Spain,
            Language.ARMENIAN,
            Language.Malay,
            Language.SWEDISH
        )

        // also sort it
        Collections.sort((allLanguagesItems), ns(1))

        btnLang.setCustomLanguages(allLanguagesItems)

        btnLang.setShowLanguageIcon(true)

        btnLang.setDefaultLanguage(Language.AllLanguages)

        tabLayout.addOnTabSelectedListener(q0(0, this))

        // tab tags: 0 recent, 1 most downloaded, 2 all, 3 downloads
        tabLayout.getTabAt(0)?.tag = 0
        tabLayout.getTabAt(1)?.tag = 1
        tabLayout.getTabAt(2)?.tag = 2
        tabLayout.getTabAt(3)?.tag = 3

        // Stays hidden until fillData runs, so a failed load or an empty language leaves the tabs
        // invisible.
        tabLayout.visibility = View.GONE

        // Starts with no data; isInstalled checks the item's id against installedDics, and a null
        // item yields a null id that the list never contains, so it reports false.
        allDicsAdapter = object : VerticalDictionariesAdapter(null) {
            override fun isInstalled(item: Dictionary?): Boolean {
                return installedDics.contains(item?.id)
            }
        }

        rvAllDicts = findViewById(R.id.rvAllDicts)
        rvAllDicts.adapter = allDicsAdapter
        rvAllDicts.layoutManager = LinearLayoutManager(this)

        // 32 dp is converted to pixels by ErrorLogger.dpToPx before it becomes the bottom padding.
        rvAllDicts.addItemDecoration(BottomPaddingDecoration(Dc.k(32F)))

        allDicsAdapter.setOnItemClickListener { adapter, view, position ->

            onAllDictionaryItemClick(adapter, view, position)
        }

        downloadAdapter = object : DownloadAdapter(this) {


            override fun onBtnInstallClick(item: Dictionary) {
                startDownload(item)

            }

            override fun onBtnStopClick(item: Dictionary) {
                // Stops the download through DictionaryDownloads.stop; the row itself is not
                // removed here.
                we.b(item)


            }

            // Runs in this order: refresh the badge, show the installed toast, mark the dictionary
            // installed, then broadcast the installed action.
            override fun onDownloadCompleted(task: n4) {

                updateDownloadTab()

                oI.c(this@ActivityDownloadDictionary3, R.string.dicInstalled)

                // The task tag is read as the dictionary id, the same value isDownloading compares
                // with dic.id; an id missing from dictionaryMap is ignored.
                setDictionaryInstalled((task as Ce).l as Int)

                this@ActivityDownloadDictionary3.sendBroadcast(Intent("com.calrirel.picodic.action.Dictionary_Installed"))
            }
        }

        rvDownloads = findViewById(R.id.rvDownloads)
        rvDownloads.adapter = downloadAdapter
        rvDownloads.layoutManager = LinearLayoutManager(this)

        // view_empty_download_list is shown in rvDownloads while the download list has no rows.
        downloadAdapter.setEmptyView(R.layout.view_empty_download_list, rvDownloads)
        downloadAdapter.bindToRecyclerView(rvDownloads)


        selectedlanguage = Language.AllLanguages

        // The picker may report a selection before the catalog arrives; onLanguageSelected ignores
        // it until allDictionaries is initialized.
        btnLang.setOnItemSelectedListener { language, isUserInput ->
            onLanguageSelected(language, isUserInput)
        }

        // Returns at once: the catalog arrives later in a coroutine, or the activity finishes
        // straight away when there is no network.
        loadDictionaries()

        ue.a.a = downloadListener

        checkStoragePersmission()

        Oq.B(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_list_dictionaries, menu)
        Qc.L(this, menu, qq.q(this))

        // Each text change runs allDicsAdapter's filter over the rows currently shown, and submit
        // is consumed without further action.
        prepareSearchView(menu, R.id.action_search,
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(arg0: String): Boolean {
                    return true
                }

                override fun onQueryTextChange(arg0: String): Boolean {
                    allDicsAdapter.filter.filter(arg0)
                    return true
                }
            }, null, { false })

        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Asks for storage permissions at run time only on API 23 to 28; outside that range nothing is
     * requested here.
     */
    private fun checkStoragePersmission() {
        if (Build.VERSION.SDK_INT in 23..28 && !Cw.c(this,
                arrayOf(
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE
                )
            )
        ) {
            Cw.a(
                this,
                arrayOf(
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE
                ),
                LP(2, this)
            )
        }
    }

    /**
     * Shows a yes/no confirmation whose yes handler is given the dictionary and this activity,
     * while no gets a null listener.
     */
    private fun deleteDictionary(
        dictionary: Dictionary,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        val confirmDialog = Id(
            this,
            "",
            "دیکشنری رو از حافظه دستگاه پاک کنم؟"
        )
        confirmDialog.f(DialogClickHandler2(dictionary, this, 0))


        confirmDialog.b(null)

        confirmDialog.d()

    }


    /**
     * Forwards the result to PermissionHelper so that the callback registered in Cw.a receives the
     * grant or the refusal.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Cw.d(
            requestCode,
            grantResults
        )
    }



    /**
     * Runs once the catalog is ready; when no dictionary was added in the last year it removes the
     * first tab, so index 0 then holds the tab tagged 1.
     */
    internal fun fillData() {

        tabLayout.visibility = View.VISIBLE

        if (getRecentDictionaries().isEmpty()) {
            // no recent dictionaries: drop the recent tab and show the most downloaded
            tabLayout.removeTabAt(0)
            fillDataByTab(1)


        } else {
            fillDataByTab(0)
        }


    }

    /**
     * tabIndex is a tab tag (0 recent, 1 most downloaded, 2 all, 3 downloads), not a tab position,
     * and any other value changes nothing.
     */
    fun fillDataByTab(tabIndex: Int) {
        // The cutoff is the current Clock time with the year field lowered by one, so an entry
        // added eight months ago passes and one added two years ago does not.
        val now1YearBefore = Date(Ic.a())
        now1YearBefore.year = now1YearBefore.year - 1

        when (tabIndex) {
            1 -> {

                // Keeps half the list, capped at 10 and never below 1: 30 dictionaries give 10, 7
                // give 3, and a single dictionary gives 1.
                val mostDownloaded = currentLanguageDictionaries.sortedWith(Dictionary.DownloadDescendingComparator)
                    .take(
                        (max(1, min(10, currentLanguageDictionaries.size / 2)))
                    )
                allDicsAdapter.replaceData(mostDownloaded)

                rvDownloads.visibility = View.GONE
                rvAllDicts.visibility = View.VISIBLE
                rvAllDicts.scrollToPosition(0) //scroll to top

            }
            0 ->{
                val recentDicts = currentLanguageDictionaries
                    .filter {
                        // Entries with no dateadded never count as recent.
                        it.dateadded != null && it.dateadded.after(now1YearBefore)
                    }
                    .sortedWith(UO(2))
                allDicsAdapter.replaceData(recentDicts)

                rvDownloads.visibility = View.GONE
                rvAllDicts.visibility = View.VISIBLE
                rvAllDicts.scrollToPosition(0) //scroll to top

            }
            2 ->{

                allDicsAdapter.replaceData(currentLanguageDictionaries)

                rvDownloads.visibility = View.GONE
                rvAllDicts.visibility = View.VISIBLE
                rvAllDicts.scrollToPosition(0) //scroll to top
            }
            // Only switches which list is visible, because downloadAdapter is kept up to date
            // separately by addToAdapter and the download callbacks.
            3 -> {
                rvDownloads.visibility = View.VISIBLE
                rvAllDicts.visibility = View.GONE

                rvDownloads.scrollToPosition(0)
            }
        }

    }

    /**
     * Uses the same one-year filter as tab 0; fillData and reFillData only check whether the
     * result is empty.
     */
    private fun getRecentDictionaries(): List<Dictionary> {
        val now1YearBefore = Date(Ic.a())
        now1YearBefore.year = now1YearBefore.year - 1

        return currentLanguageDictionaries.filter {
            it.dateadded != null && it.dateadded.after(now1YearBefore)
        }.sortedWith(
            UO(3)
        )
    }


    internal fun hideProgress() {
        progress.hide()
    }

    /**
     * Checks in order: already downloading gives a toast; installed without extra data gives a
     * toast; extra data needs the network and opens the extra-data screen with request 56;
     * anything else opens the details dialog.
     */
    private fun onAllDictionaryItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {

        val dic = allDicsAdapter.getItem(position)
        if (dic != null) {

            if (isDownloading(dic)) {

                oI.a(this, "این دیکشنری در حال دانلود است", 1)

            } else if (
                installedDics.contains(dic.id) && dic.hasextradata == 0
            ) {


                oI.a(this, getString(R.string.dictionary_is_already_installed), 1)
            } else {
                // An installed dictionary that has extra data still comes here, so its extra-data
                // screen can be reopened.
                if (dic.hasextradata != 0) {
                    if (!Oq.H(this)) {
                        oI.a(this, getString(R.string.no_internet), 0)
                        return
                    }

                    val intent = Intent()
                    intent.putExtra("dic", dic)
                    Nq.v(
                        this,
                        ActivityDownloadDictionaryExtraData::class.java,
                        intent,
                        56
                    )

                } else {
                    showDicDialog(dic, allDicsAdapter, position)
                }
            }
        }
    }

    /**
     * Copies the shared task list while holding its lock, then scans the copy without the lock,
     * matching each task's tag against dic.id.
     */
    private fun isDownloading(dic: Dictionary): Boolean {

        val taskList = uh.a.b as ArrayList<Ce>

        if (taskList.isEmpty())
            return false

        val tasks: Array<Ce?>
        synchronized(taskList){
            val copy = arrayOfNulls<Ce>(taskList.size)

            tasks = taskList.toArray(copy)
        }


        for (task in tasks) {
            if (task!!.l == dic.id) {
                return true
            }
        }

        return false
    }

    /**
     * Takes the installed dictionary out of the current list and records its id, so later clicks
     * report it as already installed.
     */
    private fun setDictionaryInstalled(id: Int) {
        val installedDic = dictionaryMap[id]

        if (installedDic != null) {
            currentLanguageDictionaries.remove(installedDic)
             installedDics.add(installedDic.id)
        }
    }


    /**
     * Builds the details dialog: a dictionary already in DictionaryDao gets only the delete
     * button, any other gets only the download button.
     */
    private fun showDicDialog(
        dic: Dictionary,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {

        val exists = Rd.d(this, dic.id)

        val alert: MaterialAlertDialogBuilder = Ld.c(this)
        alert.setCancelable(true)

        val view = layoutInflater.inflate(R.layout.dialog_show_dic2, null)

        val txtDicTitle: PersianTextView = view.findViewById(R.id.txtDicTitle)
        val txtDicDesc: PersianTextView = view.findViewById(R.id.txtDicDesc)

        val lblDownloads:PersianTextView = view.findViewById(R.id.lblDownloads)

        val btnDownload: PersianButton = view.findViewById(R.id.btnDownload)

        val btnDelete: PersianButton = view.findViewById(R.id.btnDelete)

        if (exists){
            btnDownload.visibility = View.GONE
            btnDelete.visibility = View.VISIBLE
        }else
            btnDelete.visibility = View.GONE


        txtDicTitle.text = dic.caption

        // Languages and description are joined with an HTML break, their digits are turned into
        // Persian digits, and the result is rendered as compact HTML.
        val desc =
            ye.F(dic.fullLanguages + " <br/>" + dic.description + " ")

        txtDicDesc.text =
            (HtmlCompat.fromHtml(
                desc,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ))

        // The download count is shown with Persian digits.
        lblDownloads.text = fG.e(dic.downloads) + " نصب "

        alert.setView(view)

        val dialog = alert.show()

        // Only the visible button receives a click listener.
        if (!exists)
            btnDownload.setOnClickListener { onDownloadButtonClick(dic, dialog, it) }
        else
            btnDelete.setOnClickListener {
                // A failing dismiss is printed and does not stop the delete confirmation from
                // opening.
                try {
                    dialog.dismiss()
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
                deleteDictionary(dic, adapter, position)
            }
    }

    /**
     * Starts the download first and then closes the dialog, so a failing dismiss cannot prevent
     * the download.
     */
    private fun onDownloadButtonClick(dic: Dictionary, dialog: AlertDialog, view: View) {

        startDownload(dic)

        try {
            dialog.dismiss()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Goes ahead only when Sy.isPurchased reports category 4; otherwise Sy.checkAccess gets no
     * callback, so nothing here restarts the download afterwards.
     */
    private fun startDownload(dic: Dictionary) {
        if (Sy.f(this, 4)) {

            getDownloadUrlAndStart(dic)

        } else {

            Sy.i(
                this, 4,
                null
            )
        }
    }

    /**
     * Fetches the link on IO and then, back on the main thread, adds the row and starts the
     * download; a failed response or a null body does nothing and shows nothing.
     */
    private fun getDownloadUrlAndStart(dic: Dictionary) {

        launch {

            val response = withContext(Dispatchers.IO) {
                getDownloadLink(dic.id)
            }

            if (response.a()) {
                val body = response.b
                if (body != null) {
                    val url = body.getString("url")

                    addToAdapter(dic)

                    ue.a.a(this@ActivityDownloadDictionary3, dic, url)
                }
            }

        }
    }

    /**
     * Blocking request to dictionary/getdicv2 with the id as a string parameter and tracking info
     * 4; it must run off the main thread, as its caller ensures.
     */
    private fun getDownloadLink(dic_Id: Int): qL {
        val request: mL = nL(this, "dictionary/getdicv2")
        request.f = true
        request.d.put("id", dic_Id.toString())
        request.d(4)
        return request.c()
    }

    /**
     * isAdded keeps a dictionary from getting a second row when its download is started again; the
     * badge is refreshed either way.
     */
    private fun addToAdapter(dic: Dictionary) {

        val alreadyExists = downloadAdapter.isAdded(dic)

        if (!alreadyExists)
            downloadAdapter.addData(dic)



        updateDownloadTab()


    }

    /**
     * The last tab is the downloads tab whether or not the recent tab was removed, so it carries
     * the row-count badge, which is removed when there are no rows.
     */
    private fun updateDownloadTab() {

        if (downloadAdapter.dataSize > 0) {

            val tab = tabLayout.getTabAt(tabLayout.tabCount - 1)
            tab?.orCreateBadge?.number = downloadAdapter.itemCount
        } else {

            val tab = tabLayout.getTabAt(tabLayout.tabCount - 1)

            tab?.removeBadge()
        }
    }

    /**
     * Rebuilds currentLanguageDictionaries with the same rule loadDictionaries uses: a dictionary
     * matches when its langFrom or langTo equals the language's shortName, ignoring case.
     */
    private fun onLanguageSelected(language: Language?, isUserInput: Boolean) {

        if (this::allDictionaries.isInitialized) {
            selectedlanguage = language!!

            currentLanguageDictionaries =

            if (language == Language.AllLanguages) {

                    allDictionaries

                } else
                    allDictionaries.filterTo(ArrayList()) {
                        it.langFrom.equals(
                            selectedlanguage.shortName,
                            ignoreCase = true
                        ) || it.langTo.equals(selectedlanguage.shortName, ignoreCase = true)
                    }

            reFillData()
        }
    }

    /**
     * Keeps the current tab when recent dictionaries exist; otherwise it drops the recent tab and
     * reselects the tab whose tag matches the previous selection.
     */
    private fun reFillData() {
        if (getRecentDictionaries().isNotEmpty())
            fillDataByTab(getGetTabPosition())
        else {
            var position = getGetTabPosition()

            // no recent dictionaries: drop the recent tab
            if (tabLayout.getTabAt(0)?.tag == 0)
                tabLayout.removeTabAt(0)

            // the recent tab is gone, fall back to all dictionaries
            if (position == 0)
                position = 2

            // retain previous selected tab
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                if (tab?.tag == position) {
                    tabLayout.selectTab(tabLayout.getTabAt(i), true)
                }
            }
        }
    }

    /**
     * Returns the tag of the selected tab, which callers treat as the value fillDataByTab expects.
     */
    private fun getGetTabPosition(): Int {
        //get current tab
        val currentTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
        return currentTab?.tag as Int
    }


    /**
     * Without a network it shows a toast and finishes at once; otherwise it locks the language
     * picker and shows progress until the catalog is parsed.
     */
    private fun loadDictionaries() {
        if (!Oq.H(this)) {
            oI.a(this, getString(R.string.no_internet), 0)
            finish()
            return
        }

        btnLang.setEnabled(false)


        progress.show()

        launch {

            val response = withContext(Dispatchers.IO) {
                val request: mL = nL(this@ActivityDownloadDictionary3, "dictionary/getlist")
                request.f = true
                request.c()
            }

            val body = response.b

            if (!response.a() || body == null) {
                hideProgress()
                oI.a(PicodicApp.appContext, "خطا در دریافت لیست دیکشنری ها", 1)
                finish()
                return@launch
            }


            try {
                val jsonArray = body.getJSONArray("dics")
                // Sized from the JSON array, although skipped entries leave it shorter.
                allDictionaries = ArrayList(jsonArray.size)
                installedDics = Rd.g(this@ActivityDownloadDictionary3)

                for (i in 0 until jsonArray.size) {
                    val dicObj = jsonArray.getObject(i, Dictionary::class.java)
                    if ((dicObj.type == 10) || (dicObj.type == 11))
                        continue
                    // prepareDesc is called on every kept entry before it is stored in the list
                    // and the map.
                    dicObj.prepareDesc()
                    allDictionaries.add(dicObj)
                    dictionaryMap.put(dicObj.id, dicObj)
                }

                currentLanguageDictionaries =
                    if (selectedlanguage == Language.AllLanguages) {

                        allDictionaries

                    } else
                        allDictionaries.filterTo(ArrayList()) {
                            it.langFrom.equals(
                                selectedlanguage.shortName,
                                ignoreCase = true
                            ) || it.langTo.equals(selectedlanguage.shortName, ignoreCase = true)
                        }


                // An empty result only shows a toast, so fillData never runs and the tabs stay
                // hidden, while progress still ends and the picker is re-enabled.
                if (currentLanguageDictionaries.size == 0)
                    oI.a(this@ActivityDownloadDictionary3, "دیکشنری برای این زبان وجود ندارد", 1)
                else {

                    withContext(Dispatchers.Main) {
                        fillData()
                    }
                }

                withContext(Dispatchers.Main) {
                    hideProgress()
                    btnLang.setEnabled(true)
                }

            } catch (e: Throwable) {
                // Any parse or database error is printed, logged under ADD-onSucceed, shown as a
                // toast, and closes the screen.
                e.printStackTrace()
                oI.a(this@ActivityDownloadDictionary3, "خطا در دریافت لیست دیکشنری ها", 1)
                Dc.s("ADD-onSucceed", e)

                hideProgress()
                finish()
            }
        }
    }


    companion object {
        const val Request_Install_Dictionaries = 55

        /** The delete confirmation's yes (DialogClickHandler2): the file and the record go. */
        @JvmStatic
        fun onDeleteDictionaryConfirmed(dictionary: Dictionary, activity: ActivityDownloadDictionary3, dialog: DialogInterface, which: Int) = with(activity) {
            try {
                wM.l(dictionary.getLocalPath(this))
                Rd.c(this, dictionary)

                Rd.o(this, dictionary, false)
                oI.a(this, "دیکشنری حذف شد", 1)
            } catch (e: Throwable) {
                e.printStackTrace()
                Dc.s("AMD-deleteDictionary", e)
                oI.a(this, "خطا در حذف دیکشنری", 1)
            }
        }
    }

    // The short names this decompiled screen calls, each pointed at the class that holds it.
    private object Cw {
        /**
         * True only when every permission in perms is already granted, as decided by
         * PermissionHelper.hasPermissions.
         */
        fun c(context: Context, perms: Array<String>) = PermissionHelper.hasPermissions(context, perms)

        // A refused permission closes the screen (ActionListener kind 2, onStart).
        fun a(activity: ActivityDownloadDictionary3, perms: Array<String>, onRefused: LP) =
            PermissionHelper.requestPermissions(activity, perms, object : PermissionCallback {
                override fun permissionGranted() {}
                override fun permissionRefused() = onRefused.onStart()
            })

        /**
         * Gives the result to PermissionHelper, which routes it to the callback registered in a.
         */
        fun d(requestCode: Int, grantResults: IntArray) = PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    private object Dc {
        /**
         * dpToPx and logException of ErrorLogger under short names.
         */
        fun k(dp: Float) = ErrorLogger.dpToPx(dp)
        fun s(tag: String, e: Throwable) = ErrorLogger.logException(tag, e)
    }

    private object Ic {
        /**
         * The clock used for the one-year cutoff.
         */
        fun a() = Clock.currentTimeMillis()
    }

    private object Ld {
        fun c(context: Context) = DialogFactory.createBuilder(context)
    }

    private object Nq {
        /**
         * Opens cls through AppUtils.startActivityForResultSafely with the given intent and
         * request code.
         */
        fun v(activity: ActivityDownloadDictionary3, cls: Class<*>, intent: Intent, requestCode: Int) =
            AppUtils.startActivityForResultSafely(activity, cls, intent, requestCode)
    }

    private object Oq {
        /**
         * H checks the network before loading or opening extra data; B runs
         * Preconditions2.setupActivity at the end of onCreate.
         */
        fun H(context: Context) = Preconditions2.isNetworkAvailable(context)
        fun B(activity: ActivityDownloadDictionary3) = Preconditions2.setupActivity(activity)
    }

    private object Qc {
        /**
         * Tints the menu according to whether the dark theme is on.
         */
        fun L(activity: FragmentActivity, menu: Menu, dark: Boolean) = ParcelUtil.tintMenuByState(activity, menu, dark)
    }

    private object qq {
        fun q(context: Context) = CoroutineCallUtils.isDarkTheme(context)
    }

    /**
     * DictionaryDao access under short names: c deletes a record, d checks whether an id exists, g
     * lists the ids, o sets a dictionary active or inactive.
     */
    private object Rd {
        fun c(context: Context, dic: Dictionary) = DictionaryDao.delete(context, dic)
        fun d(context: Context, dicId: Int) = DictionaryDao.exists(context, dicId)
        fun g(context: Context): ArrayList<Int> = DictionaryDao.getIds(context)
        fun o(activity: BaseActivity, dic: Dictionary, active: Boolean) = DictionaryDao.setActive(activity, dic, active)
    }

    private object Sy {
        /**
         * f reports whether category 4 is purchased; i runs the access check for a category, with
         * an optional listener.
         */
        fun f(context: Context, category: Int) = ir.tapsell.plus.Sy.isPurchased(context, category)
        fun i(activity: FragmentActivity, category: Int, onDone: ir.tapsell.plus.Listener?) =
            ir.tapsell.plus.Sy.checkAccess(activity, category, onDone)
    }

    private object XK {
        /**
         * Applies a tab font through PhoneticTextHelper.applyTabFont, with the font given by id.
         */
        fun e(context: Context, tabLayout: TabLayout, fontId: Int) = PhoneticTextHelper.applyTabFont(context, tabLayout, fontId)
    }

    private object fG {
        /**
         * Turns an integer into a string written with Persian digits.
         */
        fun e(count: Int) = ServiceInitializer.intToPersianDigits(count)
    }

    private object oI {
        /**
         * a shows text with the given duration; c shows a string resource as a short toast.
         */
        fun a(context: Context?, text: CharSequence?, duration: Int) = ToastUtil.showToast(context, text, duration)
        fun c(context: Context?, resId: Int) = ToastUtil.showShortToast(context, resId)
    }

    private object wM {
        /**
         * Deletes a path quietly through FileUtils.
         */
        fun l(path: String) = FileUtils.deletePathQuietly(path)
    }

    private object ye {
        /**
         * Converts digits in text to Persian digits and returns an empty string when the result is
         * null.
         */
        fun F(text: String?): String = ServiceInitializer.stringToPersianDigits(text).orEmpty()
    }

    // The dictionary downloads: ue.a runs them and tells its listener (a), we.b stops one,
    // uh.a.b lists the running ones.
    private object ue {
        object a {
            /**
             * Reads and writes DictionaryDownloads.listener, the single listener shared by every
             * download.
             */
            var a: se?
                get() = DictionaryDownloads.listener
                set(value) {
                    DictionaryDownloads.listener = value
                }

            /**
             * Starts a download of dic from url through DictionaryDownloads.start.
             */
            fun a(context: Context, dic: Dictionary, url: String) = DictionaryDownloads.start(context, dic, url)
        }
    }

    private object we {
        fun b(dic: Dictionary) = DictionaryDownloads.stop(dic)
    }

    private object uh {
        object a {
            /**
             * The live shared task list; isDownloading synchronizes on this same object before
             * copying it.
             */
            val b: ArrayList<Ce> get() = DictionaryDownloads.tasks
        }
    }
}

// Members of the download task, the request and its response under the short names this file uses.
private val Ce.l: Any? get() = tag
/**
 * f sets the yes button, b sets the no button, d shows the dialog.
 */
private fun Id.f(listener: DialogInterface.OnClickListener?) = setYesButton(listener)
private fun Id.b(listener: DialogInterface.OnClickListener?) = setNoButton(listener)
private fun Id.d() = show()
/**
 * Request flag f reads and writes enabled; both network calls set it to true before loading.
 */
private var mL.f: Boolean
    get() = enabled
    set(value) {
        enabled = value
    }
/**
 * The request's parameter map, where getDownloadLink puts the dictionary id; it shares the name d
 * with the tracking function below, which differs only by its argument.
 */
private val mL.d: java.util.HashMap<Any?, Any?> get() = adParams as java.util.HashMap<Any?, Any?>
private fun mL.d(trackingId: Int) = addTrackingInfo(trackingId)
/**
 * c loads with retries and blocks, so it is only called inside withContext(Dispatchers.IO).
 */
private fun mL.c(): qL = loadWithRetry()
/**
 * a reports whether the response succeeded, and b is its body, which may be null.
 */
private fun qL.a() = isSuccess()
private val qL.b get() = body
