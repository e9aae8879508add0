@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ir.tapsell.plus

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.internal.measurement.zzbl
import com.calrirel.picodic.user.Payment
import com.calrirel.utils.span.CustomTypefaceSpan
import ir.tapsell.plus.model.WaterfallItemStatus
import ir.tapsell.plus.model.ZoneModelTracker
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.NoSuchElementException
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import okhttp3.Call
import okhttp3.Response

abstract class ParcelUtil {

    open fun onStart() {}

    open fun onEnd() {}

    abstract fun onComplete()

    abstract fun onFailure(call: Call?, e: Exception?)

    abstract fun onSuccess(result: Any?)

    abstract fun parseResponse(response: Response?): Any?

    companion object {
        const val FLAG_3 = 3
        const val FLAG_5 = 5
        const val FLAG_9 = 9
        const val FLAG_17 = 17
        const val FLAG_32 = 32
        const val FLAG_64 = 64
        const val FLAG_128 = 128
        const val FLAG_256 = 256
        const val FLAG_512 = 512
        const val FLAG_1024 = 1024
        const val FLAG_2048 = 2048
        const val FLAG_4096 = 4096
        const val FLAG_16384 = 16384
        const val FLAG_32768 = 32768
        const val FLAG_65536 = 65536
        const val FLAG_131072 = 131072

        @JvmField
        val NO_OWNER_MARKER = HashMarker("NO_OWNER")

        @JvmField
        val ALREADY_LOCKED_MARKER = HashMarker("ALREADY_LOCKED_BY_OWNER")

        // PrintableCallback supplies its own text. Other callbacks use their toString with an
        // identity hash appended, and if that toString throws, the class name is used instead.
        fun safeToString(cb :SuspendCallback) :String = if (cb is PrintableCallback ) { cb.toString() } else { runCatching { "$cb@${identityHexString(cb)}" }.getOrElse { "${cb.javaClass.name!!.toString()}@${identityHexString(cb)}" } }
        
        // Runs the block with the given context installed and restores the previous thread context afterwards.
        fun runWithContext(
            context: ExecutionContext,
            value: Any?,
            countOrElement: Any?,
            block: FoldOperation,
            cb: SuspendCallback
        ): Any? {
            // The previous thread context must be restored in the finally block, even when the
            // block throws. Otherwise the installed context would leak to later work on this
            // thread.
            val oldContext = kotlinx.coroutines.internal.c.c(context, countOrElement)
            val result: Any?
            try {
                val wrapperCont = ContinuationWrapper(cb, context)

                // Blocks that are not BaseContinuationImpl go through BlockStarter. Compiled
                // suspend lambdas are invoked directly with the wrapper continuation.
                result = if (block !is BaseContinuationImpl) BlockStarter.start(block, value, wrapperCont)
                else block.invoke(value, wrapperCont)
            } finally {
                kotlinx.coroutines.internal.c.a(context, oldContext)
            }
            // A suspended result means the callback will be resumed later, so the suspension is
            // reported to ServiceInitializer before the marker is handed back.
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                ServiceInitializer.onSuspended(cb)
            }
            return result
        }
        
        
        fun identityHexString(o: Any?): String = Integer.toHexString(System.identityHashCode(o))


         fun applyMenuTypeface(context: Context?, menu: Menu?) {
            if (menu == null)
                return

            for (x in 0 until menu.size()) {
                val item = menu.getItem(x)

                val subMenu = item.subMenu
                // Submenu items are styled before their parent item, and only one level of nesting
                // is handled.
                if (subMenu != null && subMenu.size() > 0) {
                    for (y in 0 until subMenu.size()) {
                        applyTypefaceToItem(context, subMenu.getItem(y))
                    }
                }

                applyTypefaceToItem(context, item)
            }
        }
         fun applyTypefaceToItem(context: Context?, item: MenuItem?) {
            val saba: Typeface = FontLoader.getTypeface(context, 10)
            // The item must not be null. The span covers the whole title and is inclusive at both
            // ends, so text added at either edge keeps the typeface.
            val newTitle = SpannableString(item!!.title)
            newTitle.setSpan(CustomTypefaceSpan(saba), 0, newTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            item.title = newTitle
        }
         fun tintMenuIcons(context: Context?, menu: Menu) {
            val colorFilter: ColorStateList = ColorStateList.valueOf(ThemeUtils.getPrimaryColor(context))
            val menuSize: Int = menu.size()
            for (i in 0 until menuSize) {
                val menuItem: MenuItem = menu.getItem(i)
                MenuItemCompat.setIconTintList(menuItem, colorFilter)
                if (menuItem.hasSubMenu()) {
                    for (j in 0 until menuItem.subMenu!!.size()) {
                        MenuItemCompat.setIconTintList(menuItem.subMenu!!.getItem(j), colorFilter)
                    }
                }
            }
        }
         fun tintMenuByState(activity: FragmentActivity?, menu: Menu, checked: Boolean) {
            val primary: Int = ThemeUtils.getPrimaryColor(activity)
            // Top-level icons follow the checked state. Submenu icons always use the primary
            // color.
            val colorFilter: ColorStateList = ColorStateList.valueOf(if (checked) ThemeUtils.getPrimaryColor(activity) else ThemeUtils.getSecondaryColor(activity))
            val colorFilterPrimary: ColorStateList = ColorStateList.valueOf(primary)
            val menuSize: Int = menu.size()
            for (i in 0 until menuSize) {
                val menuItem: MenuItem = menu.getItem(i)
                MenuItemCompat.setIconTintList(menuItem, colorFilter)
                if (menuItem.hasSubMenu()) {
                    for (j in 0 until menuItem.subMenu!!.size()) {
                        MenuItemCompat.setIconTintList(menuItem.subMenu!!.getItem(j), colorFilterPrimary)
                    }
                }
            }
        }
         fun uploadDeviceInfo(activity: AppCompatActivity?) {
            // Without a connection nothing is built or sent.
            if (!Preconditions2.isOnline(activity!!))
                return
            val request = WebServiceUtils.buildRequest(activity, "user/setinfov2")
            val params = HashMap<Any?, Any?>()
            params["appsignature"] = AppSignatureHelper.getSignature(activity)
            val currentMarket: Market = Markets.getCurrentMarket()
            // A missing package or any other failure sends an empty version instead of aborting
            // the upload.
            val str2: String? = try {
                val activityPackageManager: PackageManager = activity.packageManager
                activityPackageManager.getPackageInfo(currentMarket.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            } catch (e2: Exception) {
                e2.printStackTrace()
                ""
            }
            params["MarketVersion"] = str2
            params["Upgrade4"] = if (!AppDbUtils.getPrefBoolean(activity, "NV400", true)) "1" else "0"
            params["Api"] = android.os.Build.VERSION.SDK_INT.toString()
            params["Brand"] = android.os.Build.MANUFACTURER
            params["Model"] = Settings2.getDeviceModel()
            val metrics = DisplayMetrics()
            val display: Display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val configuration: Configuration = activity.resources.configuration
            display.getMetrics(metrics)
            val otherInfoMap = HashMap<String, String?>()
            otherInfoMap["locale"] = Locale.getDefault().toString()
            var screenResolution: String? = null
            try {
                // The longer side is always reported first, so the same device gives the same text
                // in either orientation. For example, a 1080x2340 portrait screen gives
                // "2340x1080".
                val w: Int = max(metrics.widthPixels, metrics.heightPixels)
                val h: Int = Math.min(metrics.widthPixels, metrics.heightPixels)
                val locale = Locale.US
                screenResolution = "$w" + "x" + "$h"
            } catch (ignored: Exception) {
            }
            otherInfoMap["screenResolution"] = screenResolution
            var density = ""
            // Densities not listed here, as well as unlisted layout sizes below, are sent as an
            // empty string.
            when (configuration.densityDpi) {
                120 -> density = "ldpi"
                160 -> density = "mdpi"
                213 -> density = "tvdpi"
                240 -> density = "hdpi"
                320 -> density = "xhdpi"
                480 -> density = "xxhdpi"
                640 -> density = "xxxhdpi"
                65534 -> density = "anydpi"
                65535 -> density = "nodpi"
            }
            otherInfoMap["densityDpi"] = density
            var layout = ""
            when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> layout = "small"
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> layout = "normal"
                Configuration.SCREENLAYOUT_SIZE_LARGE -> layout = "large"
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> layout = "xlarge"
            }
            otherInfoMap["screenLayout"] = layout
            val locale = Locale.US
            val symbols = DecimalFormatSymbols(locale);
            val df: NumberFormat = DecimalFormat("#.00", symbols)
            // The diagonal is computed as the square root of the sum of the squared inch sizes of
            // each side. For example, a 1080x1920 screen at 480 dpi gives 2.25 and 4.0, so "4.59".
            // The US symbols ensure a dot is used as the decimal separator.
            otherInfoMap["screenInches"] = df.format(Math.sqrt((metrics.heightPixels / metrics.ydpi * (metrics.heightPixels / metrics.ydpi) + metrics.widthPixels / metrics.xdpi * (metrics.widthPixels / metrics.xdpi)).toDouble())).toString()
            otherInfoMap["CPU"] = Constants.joinArray(Build.SUPPORTED_ABIS)
            var str = ""
            str = try {
                Build.FINGERPRINT
            } catch (ignored: Exception) {
                ""
            }
            otherInfoMap["fingerprint"] = str
            var str1 = ""
            str1 = try {
                Build.PRODUCT
            } catch (ignored: Exception) {
                ""
            }
            otherInfoMap["product"] = str1
            var str3 = ""
            str3 = try {
                Build.BRAND
            } catch (ignored: Exception) {
                ""
            }
            otherInfoMap["brand"] = str3
            var str4 = ""
            str4 = try {
                Build.DEVICE
            } catch (ignored: Exception) {
                ""
            }
            otherInfoMap["device"] = str4
            var str5 = ""
            str5 = try {
                Build.HARDWARE
            } catch (ignored: Exception) {
                ""
            }
            otherInfoMap["hardware"] = str5
            params["CustomData"] = JSON.toJSONString(otherInfoMap)
            params["MarketName"] = Markets.getCurrentMarket().name
            var androidPlayVersion = ""
            androidPlayVersion = try {
                val activityPackageManager: PackageManager = activity.packageManager
                androidPlayVersion + activityPackageManager.getPackageInfo("com.google.android.gms", 0).versionName
            } catch (e10: PackageManager.NameNotFoundException) {
                e10.printStackTrace()
                ""
            }
            params["PlayVersion"] = androidPlayVersion
            params["UserId"] = ErrorLogger.getUserId(activity)
            params["VersionCode"] = VersionUtils.getVersionCode(activity).toString()
            params["FirebaseToken"] = ""
            request.payload = params
            request.showProgress = false
            request.executeAsync(null)
        }

        fun isWholeNumber(i: JsValue?): Boolean {
            if (i == null) return false

            val value = i.numberValue()
            // NaN, negative values and fractions are all rejected, so 3.0 passes while -1.0 and
            // 2.5 fail. A null input also gives false.
            return !value.isNaN() && value >= 0 && value == floor(value)
        }
    fun valuesEqual(a: JsValue?, b: JsValue?): Boolean {
        // Both arguments must be non-null, and values of different runtime classes are never
        // equal. A number is therefore never equal to a string.
        if (a!!.javaClass != b!!.javaClass) {
            return false
        }

        // Here we know a and b classes are equal
        if ((a is JsUndefined && b is JsUndefined) ||
            (a is JsNull && b is JsNull)) {
            return true
        }

        if (a is JsNumber && b is JsNumber) {
            val aValue = a.numberValue()
            val bValue = b.numberValue()
            // NaN never equals anything, including itself. Apart from NaN, comparison uses
            // Double.equals, which treats 0.0 and -0.0 as different.
            return if (aValue.isNaN() || bValue.isNaN()) false else aValue.equals(bValue)
        }

        if (a is JsString && b is JsString) {
            return a.stringValue() == b.stringValue()
        }

        if (a is JsBoolean && b is JsBoolean) {
            return a.booleanValue() == b.booleanValue()
        }

        // Values of any other type, such as objects and arrays, are equal only when they are the
        // same instance.
        return a === b
    }

    fun toJavaValue(value: JsValue): Any? {
        if (JsValue.NULL_VALUE == value) {
            return null
        }

        if (JsValue.EMPTY_VALUE == value) {
            return ""
        }

        if (value is JsObject) {
            return toJavaMap(value)
        }

        if (value is JsArray) {
            val obs: ArrayList<Any?> = ArrayList()
            var j = 0
            while (j < value.length()) {
                if (j >= value.length()) {
                    throw NoSuchElementException("Out of bounds index: $j")
                }
                val obj: Any? = toJavaValue(value.getElement(j))
                j++
                if (obj != null) {
                    obs.add(obj)
                }
            }
            return obs
        }

        // Anything that is not null, empty, an object or an array becomes a Double when it is
        // numeric. Only when it gives NaN does the string form get returned.
        val valueDouble = value.numberValue()
        if (!valueDouble.isNaN()) {
            return valueDouble
        }

        return value.stringValue()
    }

    fun toJavaMap(value: JsObject): HashMap<String, Any?> {
        val map: HashMap<String, Any?> = HashMap()
        // The keys are copied first so that reading properties cannot disturb iteration.
        // Properties that convert to null are left out of the map.
        val keys: MutableIterable<String> = ArrayList<String>(
            value.properties.keys)
        for (key in keys) {
            val property: JsValue = value.getProperty(key)
            val obj: Any? = toJavaValue(property)
            if (obj != null) {
                map[key] = obj
            }
        }
        return map
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    fun checkParamCount(op: String, requiredCount: Int, params: List<Any?>?) {
        // Params must not be null, and the count must match exactly. The message names the
        // operation and the actual count.
        if (params!!.size != requiredCount) {
            throw IllegalArgumentException(
                op + " operation requires " + requiredCount + " parameters found " + params.size)
        }
    }

    fun checkMinParamCount(op: String, minRequiredCount: Int, params: List<Any?>?) {
        if (params!!.size < minRequiredCount) {
            throw IllegalArgumentException(
                op + " operation requires at least " + minRequiredCount + " parameters found " + params.size)
        }
    }

    fun checkMaxParamCount(maxRequiredCount: Int, op: String, params: ArrayList<*>) {
        if (params.size > maxRequiredCount) {
            throw IllegalArgumentException(
                op + " operation requires at most " + maxRequiredCount + " parameters found " + params.size)
        }
    }

    fun doubleToInt(d: Double): Int {
        if (d.isNaN() || d.isInfinite() || d == 0.0) {
            return 0
        }

        val sign: Double = if (d > 0) 1.0 else -1.0

        // The value is truncated toward zero and reduced modulo 2^32, and then the low 32 bits are
        // kept as a signed Int. For example, 4294967297.7 gives 1, and 2147483648.0 wraps to
        // -2147483648. NaN, infinities and both zeros give 0.
        return ((sign * floor(abs(d))) % 4.294967296E9).toLong().toInt()
    }

    fun truncateDouble(d: Double): Double {
        if (d.isNaN()) {
            return 0.0
        }
        if (d.isInfinite() || d == 0.0) {
            return d
        }
        val sign: Double = if (d > 0) 1.0 else -1.0
        // Truncation is toward zero, so -2.7 gives -2.0 and 2.7 gives 2.0. Infinities and signed
        // zero are returned unchanged, while NaN becomes 0.0.
        return sign * floor(abs(d))
    }

    fun newFunction(string: String,
                    compositeContract: CompositeContract
    ): NamedContract {
        val contract = ContractHolder(compositeContract)
        return NamedContract(string, contract)
    }

    fun incrementCounter(jsCounter: JsContext?) {
        var count = jsCounter!!.getVariable("runtime.counter").numberValue()
        count += 1.0
        // The counter goes through doubleToInt, so it wraps in the same way as an int. The limit
        // check throws on the step that would store 1000001.
        val newCount = doubleToInt(count)
        if (newCount > 1000000) {
            throw IllegalStateException("Instructions allowed exceeded")
        }
        jsCounter.setVariable("runtime.counter", JsNumber(newCount.toDouble()))
    }

    fun parseCommandId(commandString: String?): zzbl {
        // Null or empty input becomes a null id, which is then rejected below. Non-numeric text
        // throws NumberFormatException from toInt before that check is reached.
        val commandId: zzbl? = if (commandString == null || commandString.isEmpty()) {
            null
        } else {
            zzbl.zza(commandString.toInt())
        }

        if (commandId == null) throw IllegalArgumentException("Unsupported commandId $commandString")

        return commandId
    }

    fun getActivePurchases(context: Context?): ArrayList<Payment>? {
        val user_id = ErrorLogger.getUserId(context)

        try {
            val sessionKey = WebServiceUtils.sessionToken
            val request = ApiRequest(context, "purchase/getactivepurchaselist")
            request.adParams["userId"] = user_id

            val result: ApiResult = request.loadWithRetry()
            val activationList = ArrayList<Payment>()

            // A response with no body gives null, the same as a failure. An empty list means the
            // request succeeded with no purchases.
            val res5 = result.body ?: return null
            val size = res5.getInteger("size")

            // The purchases array is read only when the reported size is positive. The loop then
            // walks the array's own length, not the value of size.
            if (size > 0) {
                val purchases = res5.getJSONArray("purchases")
                for (i in 0 until purchases.size) {
                    val purchases_item = purchases.getJSONObject(i)
                    val packInfo = Payment()
                    packInfo.read(purchases_item)
                    activationList.add(packInfo)
                }
            }

            return activationList
        } catch (e: Exception) {
            ErrorLogger.logException("UU-getActivePurchaseSync", e)
            e.printStackTrace()
        }
        return null
    }

    fun getStatusDuration(zoneModel: ZoneModelTracker, status: WaterfallItemStatus): Long {
        return when (status) {
            // Each duration is measured between the two timestamps that bound that status.
            // Requested and Timeout are still open, so they run up to the current time.
            WaterfallItemStatus.Show -> zoneModel.winTimestamp - zoneModel.showTimestamp
            WaterfallItemStatus.ShowError -> zoneModel.showErrorTimestamp - zoneModel.showTimestamp
            WaterfallItemStatus.Requested -> System.currentTimeMillis() - zoneModel.requestTimestamp
            WaterfallItemStatus.RequestError -> zoneModel.requestErrorTimestamp - zoneModel.requestTimestamp
            WaterfallItemStatus.Timeout -> System.currentTimeMillis() - zoneModel.showTimestamp
            WaterfallItemStatus.Filled -> zoneModel.fillTimestamp - zoneModel.requestTimestamp
            else -> 0
        }
    }

    fun getWaterfallStatus(zoneModel: ZoneModelTracker): WaterfallItemStatus {
        // Show state takes precedence over request state. Within each state, an error outranks
        // success, and success outranks the pending outcome.
        return if (zoneModel.hasTriedToShow()) {
            if (zoneModel.hasErrorInShow())
                WaterfallItemStatus.ShowError
            else if (zoneModel.hasWin())
                WaterfallItemStatus.Show
            else
                WaterfallItemStatus.Timeout

        } else if (zoneModel.hasTriedToRequest()) {
            if (zoneModel.hasErrorInRequest())
                WaterfallItemStatus.RequestError
            else if (zoneModel.hasFilled())
                WaterfallItemStatus.Filled
            else
                WaterfallItemStatus.Requested

        } else {
            WaterfallItemStatus.Created
        }
    }

    fun checkSize(parcel: Parcel, i: Int, i2: Int) {
        if (i != i2) {
            val hexString: String = Integer.toHexString(i)
            throw ParseException(
                "Expected size $i2 got $i (0x$hexString)",
                parcel
            )
        }
    }

    fun skipField(parcel: Parcel, i: Int) {
        // This jumps over the field's payload without decoding it, so it must be called after the
        // header int has been read. An extended header also consumes its separate size int before
        // the jump.
        val readSize: Int = readSize(parcel, i)
        parcel.setDataPosition(parcel.dataPosition() + readSize)
    }

    fun readObjectHeader(parcel: Parcel): Int {
        val readInt = parcel.readInt()
        val readSize = readSize(parcel, readInt)
        val dataPosition = parcel.dataPosition()
        // Only the low 16 bits of the header are compared against the object-header marker, and
        // any other value is rejected. The returned value is the absolute end position of the
        // object, which callers later pass to validateEnd.
        if (readInt.toChar() == '\u4f45') {
            val i = readSize + dataPosition
            // The first test catches a negative size whose addition wrapped below the start. The
            // second test rejects an object that would extend past the parcel's data.
            if (i < dataPosition || i > parcel.dataSize()) {
                val string: String = "Size read is invalid start=" + dataPosition + " end=" + i
                throw ParseException(string, parcel)
            }
            return i
        } else {
            val hexString: String = Integer.toHexString(readInt)
            throw ParseException("Expected object header. Got 0x$hexString", parcel)
        }
    }

    // The size sits in the upper 16 bits of the header unless they are all set; then it follows as a separate int.
    fun readSize(parcel: Parcel, header: Int): Int {
        // Masking off the low 16 bits leaves only the size half of the header. For example, a
        // header of 0x00080002 yields 8 here. A header of 0xFFFF0002 compares equal to -65536, so
        // the real size is read as the next int instead.
        return if (header and (65535.inv()) != -65536) {
            header shr 16 and 65535
        } else parcel.readInt()
    }

    fun readBoolean(parcel: Parcel, i: Int): Boolean {
        // Primitive readers require the exact width and have no null case. A size of 0 also throws
        // here.
        checkHeaderSize(parcel, i, 4)
        return parcel.readInt() != 0
    }

    fun readIntegerObject(parcel: Parcel, i: Int): Int? {
        val readSize: Int = readSize(parcel, i)
        if (readSize == 0) {
            return null
        }
        // A present Integer field must declare exactly 4 bytes. Any other non-zero size throws
        // instead of reading a misaligned value.
        checkSize(parcel, readSize, 4)
        return Integer.valueOf(parcel.readInt())
    }

    fun readInt(parcel: Parcel, i: Int): Int {
        checkHeaderSize(parcel, i, 4)
        return parcel.readInt()
    }

    fun checkHeaderSize(parcel: Parcel, i: Int, i2: Int) {
        val readSize: Int = readSize(parcel, i)
        if (readSize != i2) {
            val hexString: String = Integer.toHexString(readSize)
            throw ParseException(
                "Expected size $i2 got $readSize (0x$hexString)",
                parcel
            )
        }
    }

    fun validateEnd(parcel: Parcel, i: Int) {
        // The object's fields must end exactly at the position returned by readObjectHeader.
        // Stopping short also fails, not only reading too far.
        if (parcel.dataPosition() != i) {
            throw ParseException("Overread allowed size end=$i", parcel)
        }
    }

    fun readByteArray(parcel: Parcel, i: Int): ByteArray? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        // A declared size of 0 means the field is absent and null is returned. The cursor is left
        // right after the header, and there is no payload to skip.
        if (readSize == 0) {
            return null
        }
        val createByteArray: ByteArray? = parcel.createByteArray()
        // The position is reset to start plus declared size rather than trusting how much the
        // parcel call consumed. The next field header is therefore found even if the payload holds
        // padding or extra data.
        parcel.setDataPosition(readSize + dataPosition)
        return createByteArray
    }

    fun readBundle(parcel: Parcel, i: Int): Bundle? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        if (readSize == 0) {
            return null
        }
        val readBundle: Bundle? = parcel.readBundle()
        parcel.setDataPosition(readSize + dataPosition)
        return readBundle
    }

    fun readStrongBinder(parcel: Parcel, i: Int): IBinder? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        if (readSize == 0) {
            return null
        }
        val readStrongBinder: IBinder? = parcel.readStrongBinder()
        parcel.setDataPosition(readSize + dataPosition)
        return readStrongBinder
    }

    fun readString(parcel: Parcel, i: Int): String? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        if (readSize == 0) {
            return null
        }
        val readString: String? = parcel.readString()
        parcel.setDataPosition(readSize + dataPosition)
        return readString
    }


    fun <T> readTypedArray(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): Array<T>? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        return if (readSize == 0) {
            null
        } else {
            val createTypedArray = parcel.createTypedArray(creator)
            parcel.setDataPosition(readSize + dataPosition)
            createTypedArray
        }
    }

    fun <T> readParcelable(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): T? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        return if (readSize == 0) {
            null
        } else {
            val t: T = creator.createFromParcel(parcel)
            parcel.setDataPosition(readSize + dataPosition)
            t
        }
    }

    fun <T> readTypedArrayList(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        return if (readSize == 0) {
            null
        } else {
            val createTypedArrayList = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(readSize + dataPosition)
            createTypedArrayList
        }
    }
    fun readStringArrayList(parcel: Parcel, i: Int): ArrayList<String>? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        return if (readSize == 0) {
            null
        } else {
            val createStringArrayList = parcel.createStringArrayList()
            parcel.setDataPosition(readSize + dataPosition)
            createStringArrayList
        }
    }

    fun readIntArray(parcel: Parcel, i: Int): IntArray? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        if (readSize == 0) {
            return null
        }
        val createIntArray: IntArray? = parcel.createIntArray()
        parcel.setDataPosition(readSize + dataPosition)
        return createIntArray
    }

    fun readStringArray(parcel: Parcel, i: Int): Array<String>? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        if (readSize == 0) {
            return null
        }
        val createStringArray: Array<String>? = parcel.createStringArray()
        parcel.setDataPosition(readSize + dataPosition)
        return createStringArray
    }

    fun readBigDecimal(parcel: Parcel, i: Int): BigDecimal? {
        val readSize: Int = readSize(parcel, i)
        val dataPosition: Int = parcel.dataPosition()
        if (readSize == 0) {
            return null
        }
        val createByteArray: ByteArray? = parcel.createByteArray()
        // The payload is the unscaled value as a byte array followed by an int scale. For example,
        // bytes for 12345 with scale 2 give 123.45.
        val readInt: Int = parcel.readInt()
        parcel.setDataPosition(readSize + dataPosition)
        return BigDecimal(BigInteger(createByteArray!!), readInt)
    }

    fun readDoubleObject(parcel: Parcel, i: Int): Double? {
        val readSize: Int = readSize(parcel, i)
        return if (readSize == 0) {
            null
        } else {
            // A present Double must declare exactly 8 bytes, while a size of 0 yields null.
            checkSize(parcel, readSize, 8)
            java.lang.Double.valueOf(parcel.readDouble())
        }
    }

    fun readLong(parcel: Parcel, i: Int): Long {
        checkHeaderSize(parcel, i, 8)
        return parcel.readLong()
    }

    fun readLongObject(parcel: Parcel, i: Int): Long? {
        val readSize: Int = readSize(parcel, i)
        if (readSize == 0) {
            return null
        }
        checkSize(parcel, readSize, 8)
        return java.lang.Long.valueOf(parcel.readLong())
    }

         fun hasInputType(editText: EditText?):Boolean{
            return editText!!.inputType != 0
        }

        // Returns the largest centered rectangle of the image that has the requested aspect ratio.
fun computeCropRect(imageSize: Size, aspectRatio: VectorFactory?): Rect {
    var imageWidth: Int = imageSize.width
    var imageHeight: Int = imageSize.height
    val aspectTolerance = 0.0005f
    // When the ratios differ by at most 0.0005, the whole image is returned, so rounding noise
    // does not trim a pixel.
    if (Math.abs(aspectRatio!!.ratio() - VectorFactory.of(imageWidth, imageHeight).ratio()) <= aspectTolerance) {
        return Rect(0, 0, imageWidth, imageHeight)
    }

    var finalWidth: Int = imageWidth
    var finalHeight: Int = imageHeight

    var halfWidthDelta: Int = 0
    var halfHeightDelta: Int = 0

    // A wider image is cropped in width, and a taller one is cropped in height. For example,
    // 1920x1080 at 4:3 gives width round(1080*1.333)=1440 and an offset of 240, so the result is
    // Rect(240,0,1680,1080).
    if (VectorFactory.of(imageWidth, imageHeight).ratio() > aspectRatio.ratio()) {
        val adjustedWidth: Int = Math.round(imageHeight * aspectRatio.ratio())
        val adjustedWidthDelta: Int = imageWidth - adjustedWidth

        halfWidthDelta = Math.round(adjustedWidthDelta / 2.0f)
        finalWidth = adjustedWidth
    } else {
        val adjustedHeight: Int = Math.round(imageWidth / aspectRatio.ratio())
        val adjustedHeightDelta: Int = imageHeight - adjustedHeight

        halfHeightDelta = Math.round(adjustedHeightDelta / 2.0f)
        finalHeight = adjustedHeight
    }

    return Rect(halfWidthDelta, halfHeightDelta, halfWidthDelta + finalWidth, halfHeightDelta + finalHeight)
}
    }
}
