/*
 * Adapts whatever object sits in `target` to many callback interfaces, casting it on each call to
 * the type that method expects: a URLConnection for network calls, a BottomAppBar,
 * CollapsingToolbarLayout or ScrimInsetsFrameLayout for window insets, an
 * ExtendedFloatingActionButton for sizes, an analytics holder, a LockedPreferences store, a
 * ParameterizedType for EnumSet creation, and several app screens. `kind` chooses a branch only in
 * onDone and onApplyWindowInsets, so calling a method on an instance built for another role fails
 * with ClassCastException. The companion object lazily creates shared instances and keeps a weak
 * reference to the decor view last passed through attachAlerter, which notifyDecorViewChanged
 * reads later. get() reads overrides.txt only on eng or userdebug builds signed with dev or test
 * keys.
 */
package ir.tapsell.plus

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.internal.measurement.zzhz
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.gson.JsonIOException
import com.calrirel.picodic.ActivityDownloadDictionary3
import com.calrirel.picodic.ActivityWordMean
import com.calrirel.picodic.DictionaryEntry
import com.calrirel.picodic.flashcard.FragmentChapters
import com.calrirel.picodic.leitner.ActivityCardList
import com.calrirel.picodic.vocabulary.FragmentVocabularyList
import com.tapadoo.alerter.Alert
import com.google.firebase.analytics.FirebaseAnalytics


import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.EnumSet
import java.util.HashMap
import java.util.LinkedHashMap

class ActionListener : ConnectionHandler, Lifecycle2, ScrollListener,
    OnApplyWindowInsetsListener, ValueListener, DictionaryCallback, LayoutSizeProvider,
    PaddingProvider, Listener, ScaleAnimatorListener, ResultCallback, ActionCallback2,
    AnimatorProvider, CardClickListener, BitmapCallback, TranslationCallback,
    EnumSetConstructor, CardCountListener, DictionaryEvents, MessageDisplay, CategoryListener,
    PermissionCallback,
    ValueSupplier, EventListener {

    /**
     * Branch selector: 10 and 11 pick special onDone paths, 5 picks the CollapsingToolbarLayout
     * path in onApplyWindowInsets; the no-arg constructor sets 22 and the Context constructor sets
     * 0, both of which fall into the default branches.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object; its required type depends on which interface method is called, and a
     * mismatch surfaces as ClassCastException at that call rather than at construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * getInstance builds its shared instance with this constructor, so that instance's target is
     * an empty HashMap.
     */
    constructor() {
        kind = 22
        target = HashMap<Any, Any>()
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Wraps the LockedPreferences singleton and restores its state, then its options, before the
     * constructor returns; getInstanceForContext creates kind-0 instances only through here, and
     * clearStorage needs this kind.
     */
    constructor(context: Context) {
        kind = 0
        val storage = LockedPreferences.getInstance(context)
        target = storage
        storage.restoreState()
        storage.restoreOptions()
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onMessage(message: String?) {
    }

    /**
     * Square params sized from the collapsed FAB; with collapsedSize 56 the result is 56 x 56.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createEnumSet(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // Only the first type argument matters; EnumSet<TimeUnit> yields
        // EnumSet.noneOf(TimeUnit::class.java), while a type variable or wildcard argument is not
        // a Class and reaches the second throw.
        val elementType = type.actualTypeArguments[0]
        if (elementType is Class<*>) {
            // The cast to Class<Nothing> only satisfies the Enum bound of noneOf; the set returned
            // is empty and typed by the runtime class.
            return EnumSet.noneOf(elementType as Class<Nothing>)
        } else {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
    }

    /**
     * checkedCount is ignored; the activity recomputes whatever it needs.
     */
    override fun notifyCardCountChanged(checkedCount: Int) {
        (target as ActivityCardList).onAdapterCountChanged()
    }

    /**
     * Does nothing if attachAlerter was never called or the decor view has been collected;
     * otherwise posts to the main looper so the runnable touches the view on the UI thread even
     * when called from elsewhere.
     */
    fun notifyDecorViewChanged() {
        val group = decorViewRef?.get()
        if (group != null) {
            Handler(Looper.getMainLooper()).post(DispatchRunnable2(group, this, 1, false))
        }
    }

    /**
     * Holds both this instance's monitor and the store's own lock while clearing; apply() empties
     * the in-memory preferences at once and writes to disk asynchronously.
     */
    @Synchronized
    fun clearStorage() {
        val storage = target as LockedPreferences
        val lock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * The URLConnection role covers the stream, header and response methods from here on; getting
     * the input stream connects implicitly if execute has not run.
     */
    override fun openInputStream(): InputStream {
        return (target as URLConnection).inputStream
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return (target as URLConnection).headerFields
    }

    /**
     * An IOException while closing is swallowed, so closing is best effort and never propagates to
     * the caller.
     */
    override fun closeStream() {
        try {
            (target as URLConnection).inputStream.close()
        } catch (ignored: IOException) {
        }
    }

    override val requestHeaders: Map<String, List<String>>
        get() = (target as URLConnection).requestProperties

    /**
     * TextUtils.isEmpty is true for null as well as "", so the pEvent!! below never sees null.
     */
    override fun onEvent(pEvent: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(pEvent)
        val analytics = target as AnalyticsImpl
        // An empty event name is not sent; instead, if a service is present, "_err" is recorded on
        // its error channel after checking that the logger is initialized.
        if (empty) {
            val service = analytics.service
            if (service != null) {
                val logger = service.logger
                MeasurementService.checkInitialized(logger)
                logger.errorChannel.log("_err", "AppId not known when logging event")
            }
            return
        }
        FirebaseAnalytics.getInstance(analytics.context).logEvent(pEvent!!, bundle)
    }

    override fun setImage(bitmap: Bitmap?) = (target as ImageView).setImageBitmap(bitmap)

    /**
     * Non-HTTP connections, such as a file URL, report 0 instead of a status; for HTTP, reading
     * responseCode performs the request if it has not been sent yet.
     */
    override fun getResponseCode2(): Int {
        val urlConnection = target as URLConnection
        return if (urlConnection is HttpURLConnection) {
            urlConnection.responseCode
        } else 0
    }

    override fun execute() {
        (target as URLConnection).connect()
    }

    /**
     * The value must be a String; the inner word is always shown with language "en".
     */
    override fun accept(p: Any?) {
        val str: String = p as String
        (target as ActivityWordMean).showInnerWord(str, "en")
    }

    override fun addRequestHeader(key: String?, value: String?) {
        (target as URLConnection).addRequestProperty(key, value)
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * Also reached from permissionRefused, so refusing the permission closes the download screen.
     */
    override fun onStart() {
        (target as ActivityDownloadDictionary3).finish()
    }

    /**
     * Runs when the vocabulary tutorial ends: marks FragmentVocabularyList as shown with 0, then
     * re-enables item clicks and the Add button; any failure is logged under
     * "FVL-onSequenceComplete" instead of propagating, which can leave the list partly locked.
     */
    override fun onAction() {
        val vocabularyTutorial = target as VocabularyTutorial
        try {
            AppDbUtils.markActivityShown(vocabularyTutorial.fragment.context, FragmentVocabularyList::class.java, 0)
            vocabularyTutorial.fragment.adapter.setEnableItemClick(true)
            vocabularyTutorial.fragment.btnAdd.isClickable = true
        } catch (ex: Exception) {
            ErrorLogger.logException("FVL-onSequenceComplete", ex)
        }
    }

    override fun permissionGranted() {
    }

    /**
     * Kind 2 (storage permission of ActivityDownloadDictionary3): without it the screen closes.
     */
    override fun permissionRefused() {
        onStart()
    }

    override fun onStop() {
    }

    /**
     * Kinds 10 and 11 catch any Throwable, including a wrong cast or a detached fragment with a
     * null activity, and only print it; every other kind goes to TranslateAction without a catch,
     * so a wrong target throws there.
     */
    override fun onDone() {
        when (kind) {
            10 -> {
                try {
                    (((target as ListenerHolder).target as ColorClickListener).target as FragmentChapters).activity!!.finish()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            11 -> {
                try {
                    ((target as io.sentry.p).c as BaseQuickAdapter<*, *>).notifyDataSetChanged()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            else -> (target as TranslateAction).owner.maybeTranslate()
        }
    }

    /**
     * Switches to HEAD only for HTTP connections and reports whether it did; it must run before
     * connecting, because HttpURLConnection refuses to change the method once connected.
     */
    override fun useHeadRequest(): Boolean {
        val urlConnection = target as URLConnection
        if (urlConnection is HttpURLConnection) {
            urlConnection.requestMethod = "HEAD"
            return true
        }
        return false
    }

    override fun getHeaderField2(key: String?): String? {
        return (target as URLConnection).getHeaderField(key)
    }

    /**
     * Requires non-null insets whenever any padding flag is set. The bottom inset is just stored;
     * only a left or right change triggers relayout, e.g. rotating so the left inset goes from 0
     * to 48 cancels running animations, then repositions the cutout, FAB and action menu in that
     * order.
     */
    override fun applyBottomAppBarInsets(view: View?, insets: WindowInsetsCompat?, initialPadding: InsetsPadding?): WindowInsetsCompat? {
        val bottomAppBar = target as BottomAppBar
        if (bottomAppBar.paddingBottomSystemWindowInsets) {
            bottomAppBar.bottomInset = insets!!.systemWindowInsetBottom
        }

        val leftInsetChange: Boolean
        var rightInsetChange = false
        if (bottomAppBar.paddingLeftSystemWindowInsets) {
            leftInsetChange = bottomAppBar.leftInset != insets!!.systemWindowInsetLeft
            bottomAppBar.leftInset = insets.systemWindowInsetLeft
        } else {
            leftInsetChange = false
        }

        if (bottomAppBar.paddingRightSystemWindowInsets) {
            rightInsetChange = bottomAppBar.rightInset != insets!!.systemWindowInsetRight
            bottomAppBar.rightInset = insets.systemWindowInsetRight
        }
        if (leftInsetChange || rightInsetChange) {
            bottomAppBar.cancelAnimations()
            bottomAppBar.setCutoutStateAndTranslateFab()
            bottomAppBar.setActionMenuViewPosition()
        }
        return insets
    }

    override fun getFabPadding(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    /**
     * Both branches return consumed insets, so child views never receive the system window insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            5 -> {
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                // Insets are kept only when the layout fits system windows; otherwise null is
                // stored, and a layout pass is requested only when the stored value actually
                // changes.
                val applied = if (ViewCompat.getFitsSystemWindows(collapsingToolbarLayout)) insets else null
                if (!ObjectsCompat.equals(collapsingToolbarLayout.lastInsets, applied)) {
                    collapsingToolbarLayout.lastInsets = applied
                    collapsingToolbarLayout.requestLayout()
                }
            }
            else -> {
                val scrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
                // The Rect is created lazily on the first insets pass and reused afterwards.
                if (scrimInsetsFrameLayout.insets == null) {
                    scrimInsetsFrameLayout.insets = Rect()
                }
                scrimInsetsFrameLayout.insets.set(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
                scrimInsetsFrameLayout.onInsetsChanged(insets)
                // Drawing is skipped when there are no system insets or no foreground drawable,
                // since there is nothing to paint into the scrim.
                scrimInsetsFrameLayout.setWillNotDraw(!insets.hasSystemWindowInsets() || scrimInsetsFrameLayout.insetForeground == null)
                ViewCompat.postInvalidateOnAnimation(scrimInsetsFrameLayout)
            }
        }
        return insets.consumeSystemWindowInsets()
    }

    override fun getFabPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun onReady() {
    }

    override fun onEvent(pEvent: String?, params: String?, internal: Boolean) {
    }

    override fun onStart2() {
    }

    override fun onEntry(sequence: String, query: String, entry: DictionaryEntry) {
    }

    /**
     * Returns the wrapped animator itself, so every call hands back the same ValueAnimator rather
     * than a new one.
     */
    override fun createAnimator(): ValueAnimator {
        return target as ValueAnimator
    }

    override fun getFabSize(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * The message style comes from the host's current settings value at the moment of the call.
     */
    override fun showMessage(s: String?) {
        val screenHolder = target as ScreenHolder
        MessageHelper.show(screenHolder.context, screenHolder.host.settings.currentValue(), s)
    }

    /**
     * Translations arriving in tutorial mode are dropped rather than shown.
     */
    override fun onResult(pTranslation: Any?) {
        val translation = pTranslation as String
        val flashcardExampleAdapter = target as FlashcardExampleAdapter
        if (!flashcardExampleAdapter.fragment.isTutorialMode) {
            flashcardExampleAdapter.fragment.showMean(translation)
        }
    }

    override fun get(): Any? {
        // loads Flag's static state
        Flag.sharedState
        // The override file is read only when the build type is eng or userdebug and the tags
        // include dev-keys or test-keys; every other build returns zzhz.zzc() without touching
        // disk.
        val type = Build.TYPE
        val tags = Build.TAGS
        val result: zzhz<FlagOverrides>
        if (type != "eng" && type != "userdebug" || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
            result = zzhz.zzc()
        } else {
            var context = target as Context
            // From API 24 the device-protected storage context is used, which stays readable
            // before the user unlocks the device.
            if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage) {
                context = context.createDeviceProtectedStorageContext()
            }
            // Disk access is allowed for this thread temporarily; the saved policy is the one in
            // force before both calls, so the finally block restores the original.
            val policy = StrictMode.allowThreadDiskReads()
            result = try {
                StrictMode.allowThreadDiskWrites()
                val overridesFile: File? = try {
                    // getDir creates the directory if it is missing; a RuntimeException here is
                    // treated the same as an absent file.
                    File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
                } catch (e: RuntimeException) {
                    null
                }
                val fileResult: zzhz<File> = if (overridesFile == null) {
                    zzhz.zzc()
                } else if (overridesFile.exists()) {
                    zzhz.zzd(overridesFile)
                } else {
                    zzhz.zzc()
                }
                if (fileResult.zzb()) {
                    val file = fileResult.zza()
                    val overrides: FlagOverrides = try {
                        val reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                        val parsed = try {
                            val hashMap = HashMap<String, HashMap<String, String?>>()
                            val hashMap2 = HashMap<String, String>()
                            while (true) {
                                val readLine = reader.readLine() ?: break
                                // Each line is "package flag value" split on single spaces; the
                                // limit of 3 lets the value contain spaces, and shorter lines are
                                // skipped.
                                val split = readLine.split(" ", limit = 3)
                                if (split.size != 3) {
                                    if (readLine.isNotEmpty()) {
                                        "Invalid: ".plus(readLine)
                                    }
                                    continue
                                }
                                val packageName = String(split[0].toCharArray())
                                // The flag name and value are URI-decoded, e.g. "com.example
                                // my%20flag true" stores flag "my flag" with value "true" under
                                // package "com.example".
                                val flagName = Uri.decode(String(split[1].toCharArray()))
                                // Decoded values are cached by their raw text so repeated values
                                // share one string; a value of 1024 chars or more is cached only
                                // when decoding returned the identical object.
                                var value: String? = hashMap2[split[2]]
                                if (value == null) {
                                    val raw = String(split[2].toCharArray())
                                    val decoded = Uri.decode(raw)
                                    value = decoded
                                    if (decoded.length < 1024 || decoded === raw) {
                                        hashMap2[raw] = decoded
                                    }
                                }
                                if (!hashMap.containsKey(packageName)) {
                                    hashMap[packageName] = HashMap()
                                }
                                // A later line for the same package and flag overwrites the
                                // earlier value.
                                hashMap[packageName]!![flagName] = value
                            }
                            val fileName = file.toString()
                            // Capacity is the path length plus 7, the length of "Parsed ".
                            val i = fileName.length + 7
                            Log.i("HermeticFileOverrides", StringBuilder(i).append("Parsed ").append(fileName).toString())
                            FlagOverrides(hashMap)
                        } catch (e: Throwable) {
                            try {
                                reader.close()
                            } catch (ignored: Throwable) {
                            }
                            throw e
                        }
                        reader.close()
                        parsed
                    } catch (ex: IOException) {
                        // IOExceptions, including those rethrown from parsing, reach the caller as
                        // unchecked RuntimeExceptions.
                        throw RuntimeException(ex)
                    }
                    zzhz.zzd(overrides)
                } else {
                    zzhz.zzc()
                }
            } finally {
                StrictMode.setThreadPolicy(policy)
            }
        }
        return result
    }

    /**
     * Delegates to createEnumSet, so the same ParameterizedType requirement applies.
     */
    override fun construct(): Any = createEnumSet()

    override fun onClose() {
    }

    override fun showDefinition(word: String?, language: String?, fromCache: Boolean) {
    }

    override fun onEntryChosen(title: String?, word: String?, entry: DictionaryEntry?) {
    }

    override fun playSound(word: String?) {
    }

    override fun onScrollEvent(event: String?) {
    }

    companion object {
        /**
         * Set only by getInstanceForContext; once set, later contexts are ignored.
         */
        @JvmField
        var instance: ActionListener? = null

        /**
         * Written by attachAlerter and read by notifyDecorViewChanged; being weak, it does not
         * keep the activity's views alive.
         */
        @JvmField
        var decorViewRef: WeakReference<ViewGroup>? = null

        @JvmField
        var sharedInstance: ActionListener? = null

        @JvmField
        var primaryStore: TrackerHelper? = null

        @JvmField
        var secondaryStore: TrackerHelper? = null

        private val RESOURCE_LAYOUT_DEFAULT_CONTENT: Int = com.tapadoo.alerter.R.layout.alerter_alert_default_layout

        /**
         * The first call creates the no-arg, kind-22 instance; later calls return that same
         * object.
         */
        @JvmStatic
        fun getInstance(): ActionListener {
            return sharedInstance ?: ActionListener().also { sharedInstance = it }
        }

        /**
         * Created on first use and reused afterwards; getSecondaryStore keeps a separate
         * TrackerHelper of its own.
         */
        @JvmStatic
        fun getPrimaryStore(): TrackerHelper {
            return primaryStore ?: TrackerHelper().also { primaryStore = it }
        }

        @JvmStatic
        fun getSecondaryStore(): TrackerHelper {
            return secondaryStore ?: TrackerHelper().also { secondaryStore = it }
        }

        /**
         * First fades out every Alert still attached to the decor view, running
         * AnimationEndRunnable with 2 when each fade ends, then records the decor view and builds
         * a new Alert from the default layout. The returned kind-3 wrapper holds that Alert, or
         * null when the activity has no window.
         */
        @JvmStatic
        fun attachAlerter(activity: Activity): ActionListener {
            val alerterInstance = ActionListener(3)
            val group = activity.window?.decorView as? ViewGroup
            if (group != null) {
                for (i in 0..group.childCount) {
                    val alert = if (group.getChildAt(i) is Alert) group.getChildAt(i) as Alert else null
                    if (alert != null && alert.windowToken != null) {
                        ViewCompat.animate(alert).alpha(0.0f).withEndAction(AnimationEndRunnable(alert, 2))
                    }
                }
            }
            var alert: Alert? = null
            val window = activity.window
            if (window != null) {
                decorViewRef = WeakReference(window.decorView as ViewGroup)
                alert = Alert(window.decorView.context, RESOURCE_LAYOUT_DEFAULT_CONTENT)
            }
            alerterInstance.target = alert
            return alerterInstance
        }

        /**
         * Both this and getInstanceForContext lock the companion object; using the application
         * context keeps the singleton from holding an Activity.
         */
        @JvmStatic
        @Synchronized
        fun fromContext(context: Context): ActionListener = getInstanceForContext(context.applicationContext)

        @JvmStatic
        @Synchronized
        fun getInstanceForContext(context: Context): ActionListener = instance ?: ActionListener(context).also {
            instance = it
        }
    }
}
