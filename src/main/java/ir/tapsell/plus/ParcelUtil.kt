/*
 * Combines an abstract network callback contract with static helpers for menus, device reporting
 * and purchase loading. Subclasses implement parseResponse to turn an okhttp Response into a
 * result, and onSuccess, onFailure and onComplete to consume it; onStart and onEnd are optional
 * no-op hooks, and the order they run in is set by whatever drives the callback. The companion
 * helpers restyle Menu items with a loaded typeface or theme-colour icon tints, going down one
 * submenu level. uploadDeviceInfo gathers app, market and hardware details into a parameter map
 * and sends them in an asynchronous request. getActivePurchases maps the JSON of a retried request
 * into Payment objects.
 */
package ir.tapsell.plus

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.calrirel.picodic.user.Payment
import com.calrirel.utils.span.CustomTypefaceSpan
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import okhttp3.Call
import okhttp3.Response

abstract class ParcelUtil {

    open fun onStart() {}

    open fun onEnd() {}

    abstract fun onComplete()

    abstract fun onFailure(call: Call?, e: Exception?)

    abstract fun onSuccess(result: Any?)

    /**
     * Both the incoming response and the returned value are nullable, so implementations must
     * handle a missing response themselves.
     */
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

        // Uses the identity hash, so any overridden hashCode is ignored, and two distinct objects
        // can still share a value; a null argument gives "0".
        @JvmStatic
        fun identityHexString(o: Any?): String = Integer.toHexString(System.identityHashCode(o))


        // A null menu is a no-op. Only one level of submenu is visited, so deeper nested submenus
        // keep their plain titles. Each item's submenu entries are styled before the item itself.
        @JvmStatic
        fun applyMenuTypeface(context: Context?, menu: Menu?) {
            if (menu == null)
                return

            for (x in 0 until menu.size()) {
                val item = menu.getItem(x)

                val subMenu = item.subMenu
                if (subMenu != null && subMenu.size() > 0) {
                    for (y in 0 until subMenu.size()) {
                        applyTypefaceToItem(context, subMenu.getItem(y))
                    }
                }

                applyTypefaceToItem(context, item)
            }
        }
        // Fetches the typeface from FontLoader on every call and wraps the whole current title,
        // from 0 to its length, in one span. The item must be non-null or the !! throws a
        // NullPointerException. INCLUSIVE_INCLUSIVE lets text later inserted at either end pick up
        // the same font.
        @JvmStatic
        fun applyTypefaceToItem(context: Context?, item: MenuItem?) {
            val saba: Typeface = FontLoader.getTypeface(context, 10)
            val newTitle = SpannableString(item!!.title)
            newTitle.setSpan(CustomTypefaceSpan(saba), 0, newTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            item.title = newTitle
        }
        // One ColorStateList built from the primary colour is shared by every top-level item and
        // by the direct entries of its submenu.
        @JvmStatic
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
        // Top-level icons take the primary colour when checked and the accent colour otherwise.
        // Submenu icons always take the primary colour, whatever checked is.
        @JvmStatic
        fun tintMenuByState(activity: FragmentActivity?, menu: Menu, checked: Boolean) {
            val primary: Int = ThemeUtils.getPrimaryColor(activity)
            val colorFilter: ColorStateList = ColorStateList.valueOf(if (checked) ThemeUtils.getPrimaryColor(activity) else ThemeUtils.getAccentColor(activity))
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
        // Returns silently when no network is available; the activity must be non-null or the !!
        // throws. executeAsync gets a null callback, so the caller learns of neither success nor
        // failure, and showProgress is turned off for this request.
        @JvmStatic
        fun uploadDeviceInfo(activity: AppCompatActivity?) {
            if (!Preconditions2.isNetworkAvailable(activity!!))
                return
            val request = WebServiceUtils.buildRequest(activity, "user/setinfov2")
            val params = HashMap<Any?, Any?>()
            params["appsignature"] = AppSignatureHelper.getSignature(activity)
            val currentMarket: AppInfo = Market.getCurrentMarket()
            // Version name of the current market's package. Any failure, including the market app
            // not being installed, yields an empty string so the upload still goes ahead.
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
            // Inverted flag: the stored preference defaults to true, and "1" is sent only once it
            // has been set to false.
            params["Upgrade4"] = if (!AppDbUtils.getPrefBoolean(activity, "NV400", true)) "1" else "0"
            params["Api"] = android.os.Build.VERSION.SDK_INT.toString()
            params["Brand"] = android.os.Build.MANUFACTURER
            params["Model"] = Settings2.getDeviceModel()
            val metrics = DisplayMetrics()
            val display: Display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val configuration: Configuration = activity.resources.configuration
            display.getMetrics(metrics)
            // Screen and hardware details go into a separate map, which is serialized into one
            // JSON string under CustomData rather than sent as separate params.
            val otherInfoMap = HashMap<String, String?>()
            otherInfoMap["locale"] = Locale.getDefault().toString()
            var screenResolution: String? = null
            try {
                // The longer side always comes first, so a 1080x1920 portrait screen and a
                // 1920x1080 landscape one both report "1920x1080".
                val w: Int = max(metrics.widthPixels, metrics.heightPixels)
                val h: Int = Math.min(metrics.widthPixels, metrics.heightPixels)
                val locale = Locale.US
                screenResolution = "$w" + "x" + "$h"
            } catch (ignored: Exception) {
            }
            otherInfoMap["screenResolution"] = screenResolution
            var density = ""
            // Only the listed densityDpi values get a name. Any other value, such as 420, leaves
            // density as the empty string.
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
            // The mask keeps only the size bits of screenLayout; an undefined size leaves layout
            // as the empty string.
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
            // Diagonal in inches by Pythagoras, using pixels divided by dpi on each axis. For
            // example, 1080 px at 400 xdpi is 2.7 in and 1920 px at 400 ydpi is 4.8 in, giving
            // sqrt(7.29 + 23.04) ≈ 5.507, formatted as "5.51". US symbols keep the decimal
            // separator a dot on any device locale.
            otherInfoMap["screenInches"] = df.format(Math.sqrt((metrics.heightPixels / metrics.ydpi * (metrics.heightPixels / metrics.ydpi) + metrics.widthPixels / metrics.xdpi * (metrics.widthPixels / metrics.xdpi)).toDouble())).toString()
            otherInfoMap["CPU"] = Constants.joinObjects(Build.SUPPORTED_ABIS)
            var str = ""
            // Each Build field is read in its own try, so a failure on one field only blanks that
            // key.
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
            // The market is looked up again here rather than reusing currentMarket.
            params["MarketName"] = Market.getCurrentMarket().name
            var androidPlayVersion = ""
            // Google Play services version. Only NameNotFoundException is caught, so an absent
            // package gives an empty value, while any other exception escapes this method.
            androidPlayVersion = try {
                val activityPackageManager: PackageManager = activity.packageManager
                androidPlayVersion + activityPackageManager.getPackageInfo("com.google.android.gms", 0).versionName
            } catch (e10: PackageManager.NameNotFoundException) {
                e10.printStackTrace()
                ""
            }
            params["PlayVersion"] = androidPlayVersion
            params["UserId"] = ErrorLogger.getUserId(activity)
            params["VersionCode"] = TextActionHelper.getVersionCode(activity).toString()
            params["FirebaseToken"] = ""
            request.mData = params
            request.showProgress = false
            request.executeAsync(null)
        }

        // Returns its result directly rather than through a callback. The result is null when the
        // body is missing or any exception occurs, and such exceptions are logged under a fixed
        // tag. An empty list means size was zero or negative, so callers can tell failure apart
        // from having no purchases.
        @JvmStatic
        fun getActivePurchases(context: Context?): ArrayList<Payment>? {
            val user_id = ErrorLogger.getUserId(context)

            try {
                val sessionKey = WebServiceUtils.sessionToken
                val request = ApiRequest(context, "purchase/getactivepurchaselist")
                request.adParams["userId"] = user_id

                val result: ApiResponse = request.loadWithRetry()
                val activationList = ArrayList<Payment>()

                val res5 = result.body ?: return null
                // fastjson's getIntValue gives 0 for a missing key. size only decides whether the
                // array is read at all; the loop then runs over the array's own length.
                val size = res5.getIntValue("size")

                if (size > 0) {
                    val purchases = res5.getJSONArray("purchases")
                    for (i in 0 until purchases.size) {
                        val purchases_item = purchases.getJSONObject(i)
                        val packInfo = Payment()
                        // Each JSON object fills a fresh Payment through read, and the list keeps
                        // the order of the array.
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

    }
}
