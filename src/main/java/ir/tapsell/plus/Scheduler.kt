package ir.tapsell.plus

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.liulishuo.filedownloader.message.MessageSnapshot
import ir.cafebazaar.poolakey.entity.PurchaseState
import kotlinx.coroutines.flow.SharingCommand
import okio.ByteString
import org.json.JSONObject
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlin.math.pow
import kotlin.math.sin

class Scheduler(val type: Int) : InstanceFactory, ByteProcessor, FadeEvaluator, SnapshotReceiver, StackTraceTrimmer,
    SharingStrategy, ConnectionFactory, RequestManagerTreeNode, InstanceProvider, Callback, TaskContinuation, Listener,
    ErrorHandler {

    constructor(type: Int, first: Any?, second: Any?) : this(type)

    companion object {

        lateinit var instance: Scheduler
        lateinit var secondaryInstance: Scheduler
        lateinit var fallbackInstance: Scheduler

        fun parsePurchase(purchaseData: String, dataSignature: String): PurchaseInfo {
            val json = JSONObject(purchaseData)
            val orderId = json.optString("orderId")
            val purchaseToken = json.optString("purchaseToken")
            val payload = json.optString("developerPayload")
            val packageName = json.optString("packageName")
            // optInt gives 0 when purchaseState is absent, so a missing state reads as PURCHASED;
            // any non-zero value reads as REFUNDED.
            val purchaseState =
                if (json.optInt("purchaseState") == 0) PurchaseState.PURCHASED else PurchaseState.REFUNDED
            val purchaseTime = json.optLong("purchaseTime")
            val productId = json.optString("productId")
            return PurchaseInfo(
                orderId,
                purchaseToken,
                payload,
                packageName,
                purchaseState,
                purchaseTime,
                productId,
                purchaseData,
                dataSignature
            )
        }

        // Piecewise curve that overshoots and settles: f(0) = 0, both branches give about 1.098 at
        // f = 0.4 so the joint is continuous, and f(1) = 1 because 0.07599999999999996 equals 1 *
        // 0.417 - 0.341 and cancels the squared term.
        fun interpolate(f: Float): Float {
            val x = f.toDouble()
            return if (x <= 0.4)
                (sin(x * 8.0564 - Math.PI / 2) * 0.55 + 0.55).toFloat()
            else
                ((x * 0.417 - 0.341).pow(2.0) * 4 - 0.07599999999999996.pow(2.0) * 4 + 1).toFloat()
        }

        fun getAndroidDimen(resources: Resources, str: String): Int {
            val resourceId: Int = resources.getIdentifier(str, "dimen", "android")
            // getIdentifier returns 0 when the name is unknown, and that gives 0 pixels here.
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

        fun isNotClassFile(filePath: FilePath): Boolean {
            // Forward slash wins; backslash is looked for only when no '/' exists.
            var slashSlash = filePath.bytes.lastIndexOf(PathUtils.slash)
            if (slashSlash == -1) {
                slashSlash = filePath.bytes.lastIndexOf(PathUtils.backslash)
            }
            val name = when {
                slashSlash != -1 -> {
                    filePath.bytes.substring(slashSlash + 1)
                }
                else -> {
                    // A 2-byte path made of just a drive letter has an empty name, so it counts as
                    // not a class file.
                    if (filePath.driveLetter() != null && filePath.bytes.size == 2) ByteString.EMPTY else filePath.bytes
                }
            }
            return !name.utf8().endsWith(".class", true)
        }

        fun toPath(path: String, expected: Boolean): FilePath {
            val buffer = Buffer()
            buffer.writeUtf8(path)
            return PathUtils.toPath(buffer, expected)
        }

        fun getDefault(): Scheduler {
            // Created on first use with type 13; later calls return the same instance.
            if (!this::instance.isInitialized) {
                instance = Scheduler(13)
            }

            return instance
        }

        fun fillTemplate(translate: String, word: String, lang: String, speed: String): String {
            // Placeholders are the literal text ${word}, ${targetLang} and ${speed}; the word is
            // replaced first.
            return translate.replace("\${word}", word).replace("\${targetLang}", lang).replace("\${speed}", speed)
        }

        fun removeBase(filePath: FilePath, filePath1: FilePath): FilePath {
            val base = filePath1.bytes.utf8()
            // If the path does not start with the base text, it is kept whole. Backslashes are
            // turned into '/' before resolving.
            return okio.internal.b.e.resolve(filePath.bytes.utf8().removePrefix(base).replace('\\', '/'))
        }

        // Bad Base64 or a malformed key throws instead of returning false. The signed text is
        // hashed as UTF-8 bytes, so it must be the exact string that was signed.
        fun verifySignature(
            base64PublicKey: String,
            signedData: String,
            signature: String
        ): Boolean {
            val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            val key = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            val sig = Signature.getInstance("SHA1withRSA")
            sig.initVerify(key)
            sig.update(signedData.toByteArray(Charsets.UTF_8))
            return sig.verify(Base64.decode(signature, Base64.DEFAULT))
        }

        @JvmField
        var apiConfig: ApiConfig? = null
    }

    fun getVoiceFile(
        activity: FragmentActivity?,
        requestId: Int,
        word: String?,
        targetLang: String?,
        speed: Double,
        callback: FileCallback?
    ) {
        try {
            // Spaces become '+', as in "ice cream" to "ice+cream". A null word throws and is
            // reported by the catch.
            val encode = URLEncoder.encode(word, "UTF-8")
            apiConfig?.let {
                if (!TextUtils.isEmpty(it.urlTemplate)) {

                    val loadUrl = it.urlTemplate
                    val from = it.userAgent
                    // The word is URL-encoded, so '$', '{' and '}' become %24, %7B and %7D and
                    // cannot form a placeholder for the later replacements. A null targetLang
                    // throws here and ends in the catch below.
                    val translate = fillTemplate(loadUrl, encode, targetLang!!, speed.toString())
                    val headers = HashMap<String, String?>()
                    headers["User-Agent"] = from
                    Downloader.getInstance().download(translate, headers, null, true, callback)
                    // A non-empty template means a direct download, and the API request below is
                    // not sent.
                    return
                }
            }
            val hashMap = HashMap<String, String?>()
            hashMap["engine"] = 11.toString()
            hashMap["br"] = Build.VERSION.RELEASE
            hashMap["model"] = CommonUtil.getDeviceModel()
            hashMap["userId"] = AppHelper.getUserId(activity)
            val request = ApiRequests.create(activity, "translator/getvoicev3")
            request.params = hashMap
            request.setRequestId(requestId)
            request.execute(VoiceFileCallback(this, callback, encode, targetLang, speed))
        } catch (e: java.lang.Exception) {
            AppHelper.reportError("GTs-getVoiceFile", e)
            e.printStackTrace()
        }
    }

    override fun receive(messageSnapshot: MessageSnapshot?) {

        // Interning makes equal id strings the same object, so every snapshot for one id is
        // handled under one lock, whichever instance receives it.
        synchronized(
            Integer.toString(
                messageSnapshot!!.id
            ).intern()
        ) {

            val arrayList: ArrayList<DownloadTask> = DownloadTaskList.instance.getTasks(messageSnapshot.id)
            if (arrayList.size > 0) {

                if (updateTasks(
                        arrayList,
                        messageSnapshot
                    )
                ) {
                    return@synchronized
                }
                val builder = StringBuilder(
                    "The event isn't consumed, id:" + messageSnapshot.id + " status:" + messageSnapshot.status
                        .toInt() + " task-count:" + arrayList.size
                )
                builder.run {
                    for (downloadTask1 in arrayList) {
                        append(" | ")
                        append(downloadTask1.model.status.toInt())
                    }
                }
                CommonUtil.log(
                    4,
                    this,
                    null,
                    builder.toString()
                )

            } else {
                CommonUtil.log(
                    4,
                    this,
                    null,
                    "Receive the event %d, but there isn't any running task in the upper layer",
                    messageSnapshot.status
                )
            }
        }
    }

    fun updateTasks(arrayList: ArrayList<DownloadTask>, messageSnapshot: MessageSnapshot): Boolean {

        // With several tasks on one id, a status -3 snapshot goes to the first task whose owner
        // model status is 0 or 3, before any other rule is tried.
        if (arrayList.size > 1 && messageSnapshot.status == (-3).toByte()) {

            for (task in arrayList) {
                synchronized(task.lock) {
                    val defaultMessageSnapshotSynchronous = task.snapshotHandler
                    val owner: DownloadTask = defaultMessageSnapshotSynchronous.task
                    val ownerStatus = owner.model.status.toInt()
                    if (ownerStatus == 0 || ownerStatus == 3) {
                        defaultMessageSnapshotSynchronous.update(messageSnapshot)
                        CommonUtil.log(3, this, null, "updateMoreLikelyCompleted")
                        return true
                    }
                }
            }
        }

        for (downloadTask in arrayList) {
            synchronized(downloadTask.lock) {
                val defaultMessageSnapshotSynchronous = downloadTask.snapshotHandler
                val dState: Int = defaultMessageSnapshotSynchronous.status.toInt()
                val messageState: Int = messageSnapshot.status.toInt()
                var keepFlow = true
                if (-2 != dState || messageState <= 0) {
                    // the snapshot is skipped when it repeats the status, the task is over,
                    // or the task's status cannot move to the snapshot's status
                    if (dState != 3 && dState != 5 && dState == messageState
                        || StatusUtil.isOver(defaultMessageSnapshotSynchronous.status)
                        || messageState != -2 && messageState != -1 && when (dState) {
                            0 -> messageState != 10
                            1 -> messageState != 6
                            2, 3 -> messageState != -3 && messageState != 3 && messageState != 5
                            5, 6 -> messageState != 2 && messageState != 5
                            10 -> messageState != 11
                            else -> dState != 11 || messageState != -4 && messageState != -3 && messageState != 1
                        }
                    ) {
                        keepFlow = false
                    } else {
                        defaultMessageSnapshotSynchronous.update(messageSnapshot)
                    }
                }
                if (keepFlow) {
                    CommonUtil.log(3, this, null, "updateKeepFlow")
                    return true
                }
            }
        }
        if (-4 == messageSnapshot.status.toInt()) {
            for (downloadTask in arrayList) {
                synchronized(downloadTask.lock) {
                    val defaultMessageSnapshotSynchronous = downloadTask.snapshotHandler
                    val owner: DownloadTask = defaultMessageSnapshotSynchronous.task
                    val samePath: Boolean = owner.usesSamePath
                    if (samePath && messageSnapshot.status.toInt() == -4 && defaultMessageSnapshotSynchronous.status
                            .toInt() == 2
                    ) {
                        defaultMessageSnapshotSynchronous.update(messageSnapshot)
                        CommonUtil.log(3, this, null, "updateSampleFilePathTaskRunning")
                        return true
                    }
                }
            }
        }
        // Last resort for a lone task: looser rules than the loop above, still refusing repeats,
        // finished tasks, moves from 1..6 back to 10..11, and the listed backward moves.
        if (arrayList.size == 1) {
            val downloadTask = arrayList[0]
            return synchronized(downloadTask.lock) {
                CommonUtil.log(3, this, null, "updateKeepAhead")
                val defaultMessageSnapshotSynchronous = downloadTask.snapshotHandler
                val dState: Int = defaultMessageSnapshotSynchronous.status.toInt()
                val messageState: Int = messageSnapshot.status.toInt()
                if (dState != 3 && dState != 5 && dState == messageState
                    || StatusUtil.isOver(defaultMessageSnapshotSynchronous.status)
                    || dState in 1..6 && messageState in 10..11
                    || when (dState) {
                        1 -> messageState == 0
                        2 -> messageState == 0 || messageState == 1 || messageState == 6
                        3 -> messageState == 0 || messageState == 1 || messageState == 2 || messageState == 6
                        5 -> messageState == 1 || messageState == 6
                        6 -> messageState == 0 || messageState == 1
                        else -> false
                    }
                ) {
                    false
                } else {
                    defaultMessageSnapshotSynchronous.update(messageSnapshot)
                    true
                }
            }
        }
        // False makes receive log the event as not consumed.
        return false
    }

    override fun process(bytes: ByteArray?, offset: Int, length: Int): Int {
        return length
    }

    override fun evaluate(fraction: Float, start: Float, end: Float): FadeResult {
        val nM = io.sentry.d.c(end, start, 0.35f, start)
        val intW = TransitionMath.lerp(255, start, nM, 0, fraction)
        val intR = TransitionMath.lerp(0, nM, end, 255, fraction)
        return FadeResult(
            intW,
            intR,
            false
        )
    }

    override fun command(state: CoroutineContext2?): CommandFlow {
        // Always one START command whatever the state, matching the "SharingStarted.Eagerly" name
        // that type 27 reports.
        return SingleValueFlow(SharingCommand.START)
    }

    override fun onCallback() {
    }

    override fun onEvent() {

    }

    override fun create(): Any {
        return PooledItem()
    }

    override fun toString(): String {
        return when (type) {
            27 ->
                return "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        when (type) {
            18 -> {
                // More than 200 frames keeps the first 100 and the last 100, so 500 frames become
                // 200.
                return if (elements.size > 200) {
                    (elements.slice(0 until 100) + elements.slice(elements.size - 100 until elements.size)).toTypedArray()
                } else { elements }
            }
            else -> {
                // Collapses runs of a repeating frame cycle: each frame maps to its last index,
                // and a frame seen at l is checked as the start of a block of length i - l that
                // repeats from i.
                val seenStrings: MutableMap<StackTraceElement, Int> = mutableMapOf()
                var endIndex = 0
                val tempTrace = arrayOfNulls<StackTraceElement>(elements.size)
                var k = 1
                var i = 0
                while (i < elements.size) {
                    var repeated = false
                    var next = i
                    val el = elements[i]
                    val ind = seenStrings[el]
                    if (ind != null) {
                        val l = ind
                        val j = i - l
                        // A repeat block must fit in the array before it is compared.
                        if (i + j <= elements.size) {
                            var matches = true
                            for (j2 in 0 until j) {
                                if (elements[(l + j2)] != elements[i + j2]) {
                                    matches = false
                                    break
                                }
                            }
                            if (matches) {
                                repeated = true
                                val n = i - l
                                // At most nine consecutive repeats are copied after the first
                                // occurrence; later ones are dropped. Any non-repeated frame
                                // resets the count to 1.
                                if (k < 10) {
                                    System.arraycopy(elements, i, tempTrace, endIndex, n)
                                    endIndex += n
                                    k++
                                }
                                // Skips past the whole repeated block; the loop then adds 1.
                                val i2 = (i + n) - 1
                                next = i2
                            }
                        }
                    }
                    if (!repeated) {
                        tempTrace[endIndex++] = elements[i]
                        k = 1
                    }
                    seenStrings[el] = i
                    i = next + 1
                }

                val _trace = tempTrace.copyOf(endIndex)
                // The original array is returned when nothing was removed.
                if (endIndex < elements.size) return _trace.filterNotNull().toTypedArray()
                return elements
            }

        }

    }

    @Throws(IOException::class)
    override fun openConnection(url: String?): StreamConnection {
        // A null or malformed url throws MalformedURLException, an IOException; openConnection
        // does not connect yet.
        val target = URL(url)
        val holder = ConnectionHolder(9)
        holder.connection = target.openConnection()
        return holder
    }

    override fun then(o: Any): TaskResult? {
        val subscriber = o as TopicSubscriptionManager
        val operation = TopicAction("S", "allusers")
        val store = subscriber.store
        synchronized(store) {
            // Appended under the store's lock; the task is registered before sync is started.
            store.queue.add(operation.serialized)
        }
        val taskSource = TaskSource()
        subscriber.addPendingTask(operation, taskSource)
        val task = taskSource.task
        subscriber.startSyncIfNeeded()
        return task
    }

    override fun get(): Any {
        val timeSource = TimeSource(8)
        val configs = HashMap<Priority, PriorityConfig>()
        // 86400000 is the number of milliseconds in one day; VERY_LOW also requires both an
        // unmetered network and device idle.
        configs[Priority.DEFAULT] = PriorityConfig(30000L, 86400000L, Collections.emptySet<Flag>())
        configs[Priority.HIGHEST] = PriorityConfig(1000L, 86400000L, Collections.emptySet<Flag>())
        configs[Priority.VERY_LOW] = PriorityConfig(
            86400000L,
            86400000L,
            Collections.unmodifiableSet(HashSet(Arrays.asList(*arrayOf(Flag.NETWORK_UNMETERED, Flag.DEVICE_IDLE))))
        )
        // Guards that every Priority value has an entry.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return PrioritySchedulerConfig(timeSource, configs)
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
    }

}
