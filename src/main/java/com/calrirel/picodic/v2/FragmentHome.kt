/*
 * Builds the home screen: a two-column grid of feature cards, a paged slider of server-driven
 * items, and a search field that opens the search screen. onViewCreated fills the cards, binds the
 * pager and its dot indicator, then calls setupSlider, which loads slider items from a once-a-day
 * cache, the server, or built-in defaults and turns each click into an Intent or a navigation by
 * ActionType. The card list in data backs the card adapter and is patched in place when the
 * dictionaries screen returns with request code 1310. Each slider page selection reschedules
 * headerRunnable on headerHandler after a 7000 ms delay.
 */
package com.calrirel.picodic.v2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.google.firebase.analytics.FirebaseAnalytics
import com.calrirel.picodic.ActivityConversation
import com.calrirel.picodic.ActivityManageDictionaries
import com.calrirel.picodic.ActivitySearchHistory
import com.calrirel.picodic.ActivityText2Speech
import com.calrirel.picodic.ActivityWeb
import com.calrirel.picodic.R
import com.calrirel.picodic.adapter.CardItemAdapter
import com.calrirel.picodic.phrasebook.ActivityPhrasebook
import com.calrirel.picodic.slider.ParamItem
import com.calrirel.picodic.slider.SliderItem
import com.calrirel.picodic.slider.SliderRecyclerAdapter
import com.calrirel.picodic.view.decoration.GridSpacingItemDecoration
import com.calrirel.picodic.vocabulary.ActivityVocabulary
import com.calrirel.view.PersianTextView
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import ir.tapsell.plus.ApiRequest
import ir.tapsell.plus.AppDbUtils
import ir.tapsell.plus.AppUtils
import ir.tapsell.plus.CardItem
import ir.tapsell.plus.Clock
import ir.tapsell.plus.DatabaseHelper
import ir.tapsell.plus.DictionaryDao
import ir.tapsell.plus.DispatchTask
import ir.tapsell.plus.ErrorLogger
import ir.tapsell.plus.Market
import ir.tapsell.plus.Preconditions2
import ir.tapsell.plus.ServiceInitializer
import ir.tapsell.plus.SortComparator
import ir.tapsell.plus.Sy
import ir.tapsell.plus.WebServiceUtils
import ir.tapsell.plus.putExtrasFromParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class FragmentHome : BaseNavigationFragment() {

    /**
     * Backing list handed to CardItemAdapter; fillCards clears and refills it, and
     * onActivityResult edits an item in it in place.
     */
    private val data = ArrayList<CardItem>()
    private lateinit var cardAdapter: CardItemAdapter
    lateinit var viewPager: ViewPager2
    private lateinit var pagerIndicator: WormDotsIndicator

    /**
     * Bound to the main looper so headerRunnable always runs on the UI thread, whichever thread
     * posts it.
     */
    private val headerHandler = Handler(Looper.getMainLooper())

    /**
     * Cards are added in a fixed order, and each CardItem id is the key the click listener below
     * switches on, so an id change here must also be made there. The dictionary, history and
     * vocabulary cards read their counts synchronously while the view is being created.
     */
    private fun fillCards(view: View){
        // Cleared first so a repeated call does not append a second set of cards to the same list.
        data.clear()

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_cards)
        recyclerView.isNestedScrollingEnabled = false

        var item = CardItem(8, R.drawable.p7, getString(R.string.title_activity_touristic_phrasebook), "عبارات پرکاربرد مورد استفاده در سفر").apply {
            backgroundColor = Color.parseColor("#FFEAB4")
            descriptionColor = Color.parseColor("#818072")
        }
        data.add(item)


        item = CardItem(2, R.drawable.p31, "مکالمه", "ترجمه صوتی به بیش از 20 زبان مختلف").apply {
            backgroundColor = Color.parseColor("#C4F0DD")
            descriptionColor = Color.parseColor("#658889")
        }
        data.add(item)


        item = CardItem(7, R.drawable.ic_tts2, "تلفظ انسانی", "تلفظ با کیفیت از مراجع معتبر").apply {
            backgroundColor = Color.parseColor("#FBB8CA")
            descriptionColor = Color.parseColor("#8D7186")
        }
        data.add(item)

        // The same count and text format are rebuilt in onActivityResult, so the two must stay in
        // step.
        val count = DictionaryDao.count2(activity)
        item = CardItem(3, R.drawable.p5, "دیکشنری ها", "$count از 110 دیکشنری نصب دارید").apply {
            backgroundColor = Color.parseColor("#B4CCFD")
            descriptionColor = Color.parseColor("#667CA4")
        }
        data.add(item)


        val searchHistoryCount = ServiceInitializer.getWordHistoryCount(requireActivity())
        item = CardItem(5, R.drawable.ic_history_book2, "تاریخچه جستجو", "$searchHistoryCount واژه").apply {
            backgroundColor = Color.parseColor("#B4E2FE")
            descriptionColor = Color.parseColor("#485A7A")
        }
        data.add(item)


        val vocCount = AppUtils.countVocabularies(requireActivity())
        val entriesCount =  getVocabularyCount()
        item = CardItem(4, R.drawable.ic_book3, getString(R.string.title_activity_vocabulary), "$vocCount لیست، $entriesCount واژه").apply {
            backgroundColor = Color.parseColor("#D4B4FE")
            descriptionColor = Color.parseColor("#7A4866")
        }
        data.add(item)


        cardAdapter = CardItemAdapter(data)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(2,
                ErrorLogger.dpToPx(8F), true, false)
        )
        recyclerView.adapter = cardAdapter


        // Clicks are dropped once the fragment has no activity, because every branch needs
        // requireActivity(). Ids with no branch do nothing, and any exception from starting a
        // screen is caught and logged instead of crashing.
        cardAdapter.setOnItemClickListener { adapter, _, position ->
            if (activity == null)
                return@setOnItemClickListener

            item = adapter.getItem(position) as CardItem
            try {
                when(item.id){
                    2 -> Sy.showPremiumActivity(requireActivity(), ActivityConversation::class.java, 2)
                    // Started for a result with request code 1310, which onActivityResult uses to
                    // refresh this card's installed count.
                    3 -> AppUtils.showActivityForResult(this@FragmentHome, ActivityManageDictionaries::class.java, 1310)
                    4 -> AppUtils.showActivity(requireActivity(), ActivityVocabulary::class.java)
                    5 -> ActivitySearchHistory.show(this@FragmentHome)
                    7 -> Sy.showPremiumActivity(requireActivity(), ActivityText2Speech::class.java, 5)
                    8 -> Sy.showPremiumActivity(requireActivity(), ActivityPhrasebook::class.java, 3)
                }
            }catch (e: Throwable){
                e.printStackTrace()
                ErrorLogger.logException("FC-onItemClick", e)
            }
        }

    }


    /**
     * Fallback slider shown when neither the cache nor the server yields items. The Ids are
     * negative and Orders run 1 to 3. ActionParams is a JSON array of ParamItem, the same format
     * the click handler reads back with parseArray, so a type-10 item opens the named Activity
     * class with those extras.
     */
    private fun getDefaultSliderItems(): List<SliderItem> {
        val item1 = SliderItem()
        item1.Id = -1
        item1.ActionType = 10
        item1.ActionUrl = "com.calrirel.picodic.ActivityDownloadDictionaryExtraData"
        item1.ImageResId = R.drawable.longman
        val params = arrayOf<ParamItem>(ParamItem("dicid", "128", "int"))
        item1.ActionParams = com.alibaba.fastjson.JSON.toJSONString(params)
        item1.Orders = 1
        val item2 = SliderItem()
        item2.Id = -2
        item2.ActionType = 1
        item2.ActionUrl = "http://telegram.me/sample_channel"
        item2.ImageResId = R.drawable.telegram
        item2.Orders = 2
        val item3 = SliderItem()
        item3.Id = -3
        item3.ActionType = 10
        item3.ActionUrl = "com.calrirel.picodic.user.ActivityProfile"
        item3.ImageResId = R.drawable.backup
        val params2 = arrayOf<ParamItem>(ParamItem("type", "1", "int"))
        item3.ActionParams = com.alibaba.fastjson.JSON.toJSONString(params2)
        item3.Orders = 3
        return listOf(item1, item2, item3)
    }



    /**
     * Runs the request with retries on the IO dispatcher, then returns to the caller's context to
     * read the "slider" array from the body. A failed request or a null body gives null, which
     * setupSlider treats the same as an empty list.
     */
    private suspend fun getSlider(): List<SliderItem>? {
        val r = withContext(Dispatchers.IO){
            val token = WebServiceUtils.sessionToken
            val apiRequests = ApiRequest(requireContext(), "common/getslider")
            return@withContext apiRequests.loadWithRetry()
        }

        if (r.isSuccess()) {
            val body = r.body
            if (body == null)
                return null

            val jarray = body.getJSONArray("slider")
            return jarray.toJavaList(SliderItem::class.java)
        }

        return null
    }


    /**
     * Builds the adapter empty, installs the click handling and page transformers, then fills it
     * from a coroutine, so the pager first shows no pages until the items load.
     */
    private fun setupSlider() {
        val adapter = SliderRecyclerAdapter(null)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as SliderItem
            // The server click report is awaited on IO before analytics are logged and the action
            // is run, so a slow report delays opening the target.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val apiRequests = WebServiceUtils.buildRequest(requireContext(), "common/addclickslider")
                    apiRequests.putParam("id", item.Id)
                    apiRequests.enabled = false
                    apiRequests.loadWithRetry()
                }
                val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.Id.toString())
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.Title)
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Slider")
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Slider")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

                val activity = requireActivity()
                var intent: Intent? = null
                try {
                    // ActionType picks how ActionUrl is read: 1 is a URI for ACTION_VIEW, 5 goes
                    // to Market.buildMarketIntent, 10 is a fully qualified Activity class name, 30
                    // is a page opened in ActivityWeb, and 50 is a navigation destination id name.
                    // Any other type leaves intent null, so nothing is started.
                    when (item.ActionType) {
                        1 -> {
                            if (!TextUtils.isEmpty(item.ActionUrl)) {
                                val viewIntent = Intent(Intent.ACTION_VIEW)
                                viewIntent.data = Uri.parse(item.ActionUrl)
                                if (item.ActionParams != null && item.ActionParams.isNotEmpty()) {
                                    val aps: List<ParamItem> =
                                        com.alibaba.fastjson.JSON.parseArray(item.ActionParams, ParamItem::class.java)
                                    putExtrasFromParams(aps, viewIntent)
                                }
                                intent = viewIntent
                            }
                        }

                        5 -> intent =
                            Market.buildMarketIntent(item.ActionUrl, Market.getCurrentMarket())

                        // A class name that cannot be loaded is only printed here, leaving intent
                        // null, so the outer handler logs nothing for it.
                        10 -> try {
                            val cls: Class<*> = activity.classLoader.loadClass(item.ActionUrl)
                            val activityIntent = Intent(activity, cls)
                            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (item.ActionParams != null && item.ActionParams.isNotEmpty()) {
                                val ps: List<ParamItem> =
                                    com.alibaba.fastjson.JSON.parseArray(item.ActionParams, ParamItem::class.java)
                                putExtrasFromParams(ps, activityIntent)
                            }
                            intent = activityIntent
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        30 -> {
                            val webIntent = Intent(activity, ActivityWeb::class.java)
                            webIntent.putExtra("url", item.ActionUrl)
                            webIntent.putExtra("title", item.Title)
                            if (item.ActionParams != null && item.ActionParams.isNotEmpty()) {
                                val aps: List<ParamItem> =
                                    com.alibaba.fastjson.JSON.parseArray(item.ActionParams, ParamItem::class.java)
                                putExtrasFromParams(aps, webIntent)
                            }
                            intent = webIntent
                        }

                        // The id is looked up by name at runtime. getIdentifier returns 0 when no
                        // id has that name, and then navigation is skipped. This branch never sets
                        // intent.
                        50 -> {
                            val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
                            val resId =
                                activity.resources.getIdentifier(item.ActionUrl, "id", activity.packageName)
                            if (resId != 0) navController.navigate(resId)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ErrorLogger.logException("SU-getIntent", e)
                }

                // Starting the Activity is guarded apart from building it, so a missing target is
                // logged under its own tag and does not crash the screen.
                intent?.let {
                    try {
                        activity.startActivity(it)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        ErrorLogger.logException("SU-run", e)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorLogger.logException("SU-run", e)
                    }
                }
            }
        }
        viewPager.adapter = adapter


        val transformer = CompositePageTransformer()
        transformer.addTransformer(MarginPageTransformer(ErrorLogger.dpToPx(8F)))
        // Runs after the margin transformer; applySliderPageScale shrinks side pages vertically.
        transformer.addTransformer { page, position -> applySliderPageScale(page, position) }
        viewPager.setPageTransformer(transformer)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Removing the pending callback first keeps only one delayed run queued. Each
                // selection restarts the 7-second countdown and does not add another run.
                headerHandler.removeCallbacks(headerRunnable)
                headerHandler.postDelayed(headerRunnable, 7000)
            }
        })



        // The source is chosen in this order. If a fetch already succeeded today, or there is no
        // network, the cached JSON is used, falling back to the defaults when it parses to null or
        // an empty list. Otherwise the server is asked. For example, on a first launch lastTime is
        // 0, so with network the server branch runs.
        lifecycleScope.launch {
            val items: MutableList<SliderItem> = ArrayList()
            //Request to server
            val timeNow = Clock.currentTimeMillis()
            val context = requireContext()
            val lastTime = AppDbUtils.getPrefs(requireContext()).getLong("pref_LastFetchSliderTime", 0)
            // lastTime 0 means no fetch has succeeded yet; it is excluded so that isSameDay is
            // never asked about a missing time.
            if ((lastTime != 0L && Clock.isSameDay(timeNow, lastTime)) || !Preconditions2.isNetworkAvailable(context)) {
                // use the cached slider content

                val str = AppDbUtils.getPrefString(context, "pref_LastFetchSliderContent", "")
                val temp = JSON.parseArray(str, SliderItem::class.java)
                if (temp != null && temp.isNotEmpty()) {
                    items.addAll(temp)
                } else {
                    items.addAll(getDefaultSliderItems())
                }
            } else {
                val temp = getSlider() ?: listOf()
                // The time and content are saved only after a non-empty fetch, so a failed or
                // empty fetch shows the defaults and the server is tried again on the next visit.
                if (temp.isNotEmpty()) {
                    // update last time
                    AppDbUtils.putPrefLong(requireContext(), "pref_LastFetchSliderTime", timeNow)
                    AppDbUtils.putPrefString(
                        requireContext(),
                        "pref_LastFetchSliderContent",
                        JSON.toJSONString(temp)
                    )
                    items.addAll(temp)
                } else {
                    items.addAll(getDefaultSliderItems())
                }
            }

            // Setting the limit to the item count keeps every slider page attached instead of
            // recycling it when it scrolls off screen.
            viewPager.offscreenPageLimit = items.size
            // Items from every source go through the same SortComparator before display.
            adapter.replaceData(items.sortedWith(SortComparator(16)))

            // Attached only after the data is replaced, so the indicator is built from the final
            // page count.
            pagerIndicator.setViewPager2(viewPager)
        }

    }


    /**
     * Property initializers run in declaration order at construction, so this and headerHandler
     * both exist before onViewCreated can post anything.
     */
    private val headerRunnable = DispatchTask(16, this@FragmentHome)

    /**
     * Opens its own DatabaseHelper and counts all rows of vocabularyentry. An empty cursor leaves
     * the result 0. The cursor, database and helper are closed in that order before returning.
     */
    private fun getVocabularyCount(): Int {
        val helper = DatabaseHelper(activity, 0)
        val db = helper.readableDatabase
        val c = db.rawQuery("select count(*) from vocabularyentry", null)
        var entriesCount = 0
        if (c.count > 0) {
            c.moveToFirst()
            entriesCount = c.getInt(0)
        }

        c.close()
        db.close()
        helper.close()
        return entriesCount
    }



    /**
     * Runs for request 1310 whatever the resultCode, so the dictionaries card is recounted even
     * when the screen was just cancelled. Only that one position is redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1310) {
            val item = getItemById(3)
            val count = DictionaryDao.count2(activity)
            item!!.description = "$count از 110 دیکشنری نصب دارید"

            val pos = cardAdapter.getItemPosition(item)
            cardAdapter.notifyItemChanged(pos)
        }
    }

    /**
     * Linear scan of the adapter's current items; returns null when no card has the id.
     */
    private fun getItemById(id: Int): CardItem? {
        for (o in cardAdapter.data) {
            val item = o as CardItem
            if (item.id == id) return item
        }
        return null
    }


    override fun onResume() {
        super.onResume()

    }


    /**
     * fillCards runs before the slider, and viewPager and pagerIndicator must be assigned before
     * setupSlider, which reads both lateinit fields. Reading them unassigned would throw
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fillCards(view)

        viewPager = view.findViewById(R.id.view_pager)

        var txtWord = view.findViewById<PersianTextView>(R.id.txtword)
        txtWord.setOnClickListener { v -> onSearchCardClick(this, view, v) }

        pagerIndicator = view.findViewById(R.id.horizontal_view_pager_indicator)
        val padding = ErrorLogger.dpToPx(3F)
        pagerIndicator.setPadding(padding, 0, padding, 0)

        Preconditions2.setupActivity(activity)
        setupSlider()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_home
    }

    companion object {

        /**
         * Scale is 0.85 + (1 - |position|) * 0.15. The centred page (position 0) gets 1.0, a
         * neighbour at ±1 gets 0.85, and a page halfway at 0.5 gets 0.925. Only scaleY changes, so
         * side pages look shorter but not narrower.
         */
        private fun applySliderPageScale(page: View, position: Float) {
            val scaleFactor = .85f + (1 - abs(position)) * 0.15f
            page.scaleY = scaleFactor
        }


        /**
         * Navigates to the inner search destination with cardSearch as a shared element under the
         * transition name "cardSearch_2". The target layout must use that name for the animation
         * to match.
         */
        private fun onSearchCardClick(home: FragmentHome, view: View, view2: View?) {
            val activity: FragmentActivity = home.requireActivity()

            val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
            if (navController != null) {

                val builder = FragmentNavigator.Extras.Builder()
                val addSharedElement =
                    view.findViewById<View>(R.id.cardSearch)
                navController.navigate(
                    R.id.action_navigation_search_to_navigation_search_inner, null, null,
                    builder.addSharedElement(addSharedElement, "cardSearch_2").build()
                )
            }
        }
    }
}
