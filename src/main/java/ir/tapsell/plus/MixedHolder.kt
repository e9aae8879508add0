package ir.tapsell.plus

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import androidx.viewpager.widget.ViewPager
import com.calrirel.picodic.ActivityWordMean
import com.calrirel.picodic.Dictionary
import com.calrirel.picodic.DictionaryEntry
import com.calrirel.picodic.PicodicApp
import com.calrirel.picodic.leitner.entity.Category
import com.calrirel.picodic.v2.FragmentSearch
import com.tbuonomo.viewpagerdotsindicator.attacher.`ViewPagerAttacher$buildPager$1$addOnPageChangeListener$1`
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor

/**
 * Multi-purpose holder; [type] selects which role the [target] and [payload] slots play.
 */
@Suppress("UNCHECKED_CAST")
class MixedHolder(@JvmField val type: Int) : StringResultCallback, PageNavigator, ChoiceListener,
    Provider, ItemList, PagerEmptyCheck, Loader {
    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

    constructor(type: Int, target: Any?, payload: Any?) : this(type) {
        this.target = target
        this.payload = payload
    }

    constructor(payload: Any?, target: Any?, type: Int, flag: Boolean) : this(type) {
        this.payload = payload
        this.target = target
    }

    constructor(target: Any?) : this(10) {
        this.target = target
        this.payload = ArrayList<String>()
    }

    constructor(payload: ExecutorService) : this(11) {
        this.target = ArrayMap<Any, Any>()
        this.payload = payload
    }

    constructor(target: ViewPager) : this(12) {
        this.target = target
    }

    constructor(compute: ComputeFunction) : this(3) {
        this.payload = compute
        this.target = ConcurrentHashMap<Class<*>, Any>()
    }

    override fun onResult(s: String?) {
        val langTo = (payload as DictionaryEntry).dictionary.langTo
        (target as ActivityWordMean).showInnerWord(s, langTo)
    }

    /**
     * Two threads may both miss the class cache and build a ComputeCache; putIfAbsent keeps the
     * first one stored and the loser adopts it, so every caller for a class shares one cache.
     */
    override fun getOrComputeCached(br: CallRequest, list: ArrayList<RequestItem>): Result<ComputeResult> {
        val classCache = target as ConcurrentHashMap<Class<*>, Any>
        val javaClass = AppUtils.getJavaClass(br)
        var cacheEntry: Any? = classCache[javaClass]
        if (cacheEntry == null) {
            cacheEntry = ComputeCache()
            val previous = classCache.putIfAbsent(javaClass, cacheEntry)
            if (previous != null) cacheEntry = previous
        }
        val computeCache = cacheEntry as ComputeCache
        // Keys are wrapped per item so the list of wrappers can serve as the map key; a list with
        // the same wrapped items in the same order finds the same entry.
        val keys = ArrayList<CacheKeyWrapper>(ListUtils.sizeOrDefault(list, 10))
        for (item in list) {
            keys.add(CacheKeyWrapper(item))
        }
        val entries = computeCache.entries as ConcurrentHashMap<List<CacheKeyWrapper>, Result<ComputeResult>>

        var result = entries[keys]
        if (result == null) {
            // runCatching stores a thrown failure as the cached Result too, so a failing compute
            // is not retried for the same keys.
            val computed = runCatching {
                (payload as ComputeFunction).invoke(br, list) as ComputeResult
            }
            // The function may run more than once under a race, but putIfAbsent makes every caller
            // return the first stored result.
            result = entries.putIfAbsent(keys, computed)
            if (result == null) result = computed
        }
        return result
    }

    fun closeDatabases() {
        val map = payload as SimpleArrayMap<Int, SQLiteDatabase>
        var i = 0
        // Databases that are already closed or null are skipped; after the loop every entry is
        // dropped, so the next open call reopens the file.
        while (i < map.size()) {
            val database = map.valueAt(i)
            if (database != null && database.isOpen) {
                try {
                    database.close()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            i++
        }
        map.clear()
    }

    override val position: Int get() = (target as ViewPager).currentItem

    override fun addItem(helper: PageChangeListenerHelper) {
        val listener = `ViewPagerAttacher$buildPager$1$addOnPageChangeListener$1`(helper)
        payload = listener
        (target as ViewPager).addOnPageChangeListener(listener)
    }

    fun canShowAds(context: Context?): Boolean {
        AppConfig.getInstance()
        val isGooglePlay = AppConfig.installerPackage(context) == "com.android.vending"
        var hasConsent = true
        // APPROVED always allows ads; REJECTED blocks them only for Play Store installs; UNKNOWN
        // asks the stored GDPR preference only for Play Store installs and allows ads otherwise.
        return when (payload as ConsentStatus) {
            ConsentStatus.APPROVED -> true
            ConsentStatus.REJECTED -> !isGooglePlay
            ConsentStatus.UNKNOWN -> {
                if (isGooglePlay) {
                    val permission = getGdprConsent()
                    // A missing or unmapped preference value yields null here, which counts as no
                    // consent.
                    hasConsent = permission == ConsentStatus.APPROVED
                }
                hasConsent
            }
            else -> false
        }
    }

    override fun get(): Any {
        val context = (payload as LangToSelectListener).context as Context
        val factory = (target as LangToSelectListener).get()
        return BackendRegistry(context, factory as ContextFactory)
    }

    override fun getCount(): Int {
        return (target as ViewPager).adapter?.count ?: 0
    }

    override fun removeAt(i: Int) {
        (target as ViewPager).setCurrentItem(i, true)
    }

    override fun addTo(fq: JsValue?): FilterBuilder {
        val key = target as String
        val builder = payload as FilterBuilder
        builder.put(key, fq)
        return builder
    }

    override fun isEmpty(): Boolean {
        // A null pager or a pager without an adapter gives null, which is not 0, so this reports
        // false rather than empty.
        return (target as ViewPager?)?.adapter?.count == 0
    }

    /**
     * Only a listener stored by addItem is removed; before addItem runs, payload is null and
     * nothing happens.
     */
    override fun clear() {
        (payload as `ViewPagerAttacher$buildPager$1$addOnPageChangeListener$1`?)?.let {
            (target as ViewPager).removeOnPageChangeListener(it)
        }
    }

    override fun isLoading(): Boolean {
        // With no adapter the count is 0, so this reports false.
        return (target as ViewPager).adapter?.count ?: 0 > 0
    }

    fun addParam(o: Any?, s: String) {
        (payload as ArrayList<String>).add("$s=$o")
    }

    override fun selectItem(i: Int) {
        when (type) {
            7 -> (target as FragmentSearch).txtSearch.setText((payload as ArrayList<String?>)[i])
            else -> (target as ResultCallback).onResult(
                (payload as ArrayList<Category?>)[i]
            )
        }
    }

    fun cancelTasks(tag: TaskTag) {
        val tasks: MutableList<Runnable> = ArrayList()
        // Only queued tasks whose state tag is the same instance as the given tag are marked
        // cancelled and then removed from the executor; a running task stays in the pool.
        for (r in target as LinkedBlockingQueue<Runnable>) {
            val runnable = r as TaskRunnable
            val task = runnable.owner
            if (task != null) {
                val info = task.state
                if (info.tag === tag) {
                    runnable.cancelled = true
                    tasks.add(r)
                }
            }
        }
        // Removal happens after the scan so the queue is not changed while it is being iterated.
        if (tasks.isNotEmpty()) {
            for (r in tasks) {
                (payload as ThreadPoolExecutor).remove(r)
            }
        }
    }

    /**
     * Returns null when the file is absent; an open cached handle is reused per dictionary id, and
     * a closed one is reopened read-only and replaces it.
     */
    fun openDictionaryDatabase(dictionary: Dictionary): SQLiteDatabase? {
        val path = dictionary.getLocalPath(target as PicodicApp)
        if (!FileUtils.exists(path)) return null
        val id = dictionary.id
        val cache: SimpleArrayMap<Int, SQLiteDatabase> = payload as SimpleArrayMap<Int, SQLiteDatabase>
        var database = cache[id]
        if (database == null || !database.isOpen) {
            try {
                database = SQLiteDatabase.openDatabase(
                    path, null, SQLiteDatabase.OPEN_READONLY or
                            SQLiteDatabase.NO_LOCALIZED_COLLATORS
                )
                cache.put(id, database)
            } catch (throwable: Throwable) {
                // A failed open is only logged; the stale closed handle or null is then returned.
                throwable.printStackTrace()
            }
        }
        return database
    }

    override fun toString(): String {
        return when (type) {
            10 -> {
                val sb = StringBuilder(100)
                sb.append(target!!.javaClass.simpleName)
                sb.append('{')
                val list = payload as ArrayList<String?>
                val size = list.size
                // Entries are joined with ", " and no separator follows the last, e.g. "Foo{a=1,
                // b=2}".
                for (i in 0 until size) {
                    sb.append(list[i])
                    if (i < size - 1) sb.append(", ")
                }
                sb.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Only a Bundle carrying the "google.messenger" key is dispatched as a push and answered with
     * a pending task; any other request is returned unchanged.
     */
    override fun load(h: ErrorRequest): Any {
        val handler = payload as PushHandler
        return if (h.hasData()) {
            val bundle = h.data as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                val pending = handler.createPending(target as Bundle)
                val executor = TaskExecutor.instance
                val eventType = PushEventType.DEFAULT
                val task = PendingTask()
                pending.dispatcher.register(PushCallback(executor, eventType, task))
                pending.dispatch()
                task
            } else h
        } else h
    }

    companion object {
        @JvmField
        var consentInstance: MixedHolder? = null

        @JvmField
        var cacheInstance: MixedHolder? = null

        /**
         * Double-checked creation keeps a single consent holder; it starts as UNKNOWN.
         */
        @JvmStatic
        fun getInstance(): MixedHolder {
            if (consentInstance == null) {
                synchronized(MixedHolder::class.java) {
                    if (consentInstance == null) {
                        val holder = MixedHolder(0)
                        holder.payload = ConsentStatus.UNKNOWN
                        consentInstance = holder
                    }
                }
            }
            return consentInstance!!
        }

        @JvmStatic
        fun getGdprConsent(): ConsentStatus? {
            // Stored preference values map 2 to APPROVED, 1 to REJECTED and 0 to UNKNOWN; 0 is
            // also the default when nothing is stored.
            val first = PrefStore.instance().prefs()
                .getInt("PREF_GDPR_CONSENT", 0)
            if (ConsentStatusCache.instance == null) {
                synchronized(ConsentStatusCache::class.java) {
                    if (ConsentStatusCache.instance == null) {
                        val cache = ConsentStatusCache()
                        val statuses = HashMap<Int, ConsentStatus>()
                        cache.statuses = statuses
                        statuses[2] = ConsentStatus.APPROVED
                        statuses[1] = ConsentStatus.REJECTED
                        statuses[0] = ConsentStatus.UNKNOWN
                        ConsentStatusCache.instance = cache
                    }
                }
            }
            return ConsentStatusCache.instance.statuses[first] as ConsentStatus?
        }

        @JvmStatic
        fun getDatabaseCache(): MixedHolder {
            // This lazy creation takes no lock, so two threads calling it at once may each build a
            // holder, and the last assignment wins.
            if (cacheInstance == null) {
                val app = PicodicApp.instance
                val holder = MixedHolder(4)
                holder.payload = SimpleArrayMap<Int, SQLiteDatabase>(110)
                holder.target = app
                cacheInstance = holder
            }
            return cacheInstance!!
        }
    }
}
