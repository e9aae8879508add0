/*
 * Holds helpers for an easing curve, framework dimension lookup, placeholder filling and RSA
 * signature checks, plus a download of spoken audio for a word. getVoiceFile reads the shared
 * apiConfig: a non-empty address template is used at once, otherwise a server request returns the
 * template and agent, stores them there and then fetches.
 */
package ir.tapsell.plus

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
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

class Scheduler(val type: Int) : PermissionCallback {

    constructor(type: Int, first: Any?, second: Any?) : this(type)

    companion object {

        lateinit var instance: Scheduler
        lateinit var secondaryInstance: Scheduler
        lateinit var fallbackInstance: Scheduler

        // Sine rise up to 0.4, then a parabola. f(0)=0 and f(0.4)≈1.098 on both pieces, and since
        // the subtracted constant equals 0.417−0.341, f(1)=1, so the curve overshoots and settles
        // at 1.
        fun interpolate(f: Float): Float {
            val x = f.toDouble()
            return if (x <= 0.4)
                (sin(x * 8.0564 - Math.PI / 2) * 0.55 + 0.55).toFloat()
            else
                ((x * 0.417 - 0.341).pow(2.0) * 4 - 0.07599999999999996.pow(2.0) * 4 + 1).toFloat()
        }

        fun getAndroidDimen(resources: Resources, str: String): Int {
            // getIdentifier yields 0 when no such framework dimen exists, so the method then
            // returns 0 instead of failing.
            val resourceId: Int = resources.getIdentifier(str, "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

        @JvmStatic
        fun getDefault(): Scheduler {
            // Created with type 13 on the first call and reused afterwards.
            if (!this::instance.isInitialized) {
                instance = Scheduler(13)
            }

            return instance
        }

        fun fillTemplate(translate: String, word: String, lang: String, speed: String): String {
            // Replaces the literal ${word}, ${targetLang} and ${speed} markers; for example
            // "t?q=${word}&tl=${targetLang}" with "hi" and "fa" gives "t?q=hi&tl=fa".
            return translate.replace("\${word}", word).replace("\${targetLang}", lang).replace("\${speed}", speed)
        }

        fun verifySignature(
            base64PublicKey: String,
            signedData: String,
            signature: String
        ): Boolean {
            // The key is a Base64 X.509 public key; bad Base64 or bad key data throws rather than
            // returning false.
            val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            val key = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            val sig = Signature.getInstance("SHA1withRSA")
            sig.initVerify(key)
            // The UTF-8 bytes of signedData are hashed with SHA-1 and checked against the
            // Base64-decoded signature.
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
            // Encoded once and used in both paths, so spaces and non-ASCII letters become percent
            // escapes in the URL; speed goes in as its Double text, so 1.0 becomes "1.0".
            val encode = URLEncoder.encode(word, "UTF-8")
            apiConfig?.let {
                // A cached template skips the server round trip, and the method returns after
                // starting the download.
                if (!TextUtils.isEmpty(it.url)) {

                    val loadUrl = it.url
                    val from = it.agent
                    val translate = fillTemplate(loadUrl, encode, targetLang!!, speed.toString())
                    val headers = HashMap<String, String?>()
                    headers["User-Agent"] = from
                    NetworkManager.getInstance().get(translate, headers, null, true, callback)
                    return
                }
            }
            val hashMap = HashMap<String, String?>()
            hashMap["engine"] = 11.toString()
            hashMap["br"] = Build.VERSION.RELEASE
            hashMap["model"] = Settings2.getDeviceModel()
            hashMap["userId"] = ErrorLogger.getUserId(activity)
            val request = ApiRequest(activity, "translator/getvoicev3")
            request.adParams.putAll(hashMap)
            request.addTrackingInfo(requestId)
            // The server answers with the audio link, which is then downloaded into callback.
            // The server answers with the address template of its voices, which is kept for the
            // next words and filled for this one.
            request.fetchAsync(object : AppDbUtils(13) {
                override fun onResult(result: JSONObject) {
                    val config = ApiConfig()
                    config.url = result.getString("url")
                    config.agent = result.getString("agent")
                    apiConfig = config
                    val headers = HashMap<String, String?>()
                    headers["User-Agent"] = config.agent
                    NetworkManager.getInstance().get(fillTemplate(config.url, encode, targetLang!!, speed.toString()), headers, null, true, callback)
                }

                override fun onError(error: Exception) {
                    // Server failures reach the callback with a null first argument; nothing is
                    // sent when callback is null.
                    callback?.onFailure(null, error)
                }
            })
        } catch (e: java.lang.Exception) {
            // Exceptions thrown while preparing the request are only logged, so the callback hears
            // nothing in that case.
            ErrorLogger.logException("GTs-getVoiceFile", e)
            e.printStackTrace()
        }
    }

    override fun permissionGranted() {
    }

    override fun permissionRefused() {
    }

    fun onError(e: Exception) {
        e.printStackTrace()
    }

}
