/*
 * Gathers stateless helpers used across the app: zig-zag integer decoding, progress splitting,
 * theme attribute and motion-easing resolution, string decryption, activity launching and
 * vocabulary storage. Each vocabulary method opens its own DatabaseHelper, queries the vocabulary
 * and vocabularyentry tables, and closes the helper before returning, so no connection is held
 * between calls. A vocabulary row is keyed by its timestamp, and entry rows point to it through
 * vocid, so deleting, listing, counting and adding all go through that link. The activity
 * launchers catch and log any Throwable instead of letting a failed start propagate.
 */
package ir.tapsell.plus

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.app.ActivityOptions
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArraySet
import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.calrirel.picodic.DictionaryEntry
import com.calrirel.picodic.VocabularyItem
import com.calrirel.picodic.flashcard.ActivityDeckSetting
import com.calrirel.picodic.flashcard.BaseChapterFragment

import java.io.File
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppUtils {
    
    /**
     * Exposed to Java as a public static field; the array itself stays mutable, so any caller can
     * change its elements for everyone.
     */
    @JvmField
    val defaultValues = arrayOf(153, 128, 1)
    
    @JvmStatic
    fun decodeZigZagInt(n: Int): Int {
        // Shifts out the sign bit and XORs with all ones when the low bit is set: 4 gives 2 xor 0
        // = 2, and 3 gives 1 xor -1 = -2, so even inputs map to non-negative values and odd inputs
        // to negative ones.
        return n ushr 1 xor -(n and 1)
    }
    
    @JvmStatic
    fun decodeZigZagLong(n: Long): Long {
        // Same mapping as the Int version, applied to 64-bit values.
        return n ushr 1 xor -(n and 1)
    }
    
    /**
     * Splits 0..1 progress into two halves that each fall from or rise to 1: 0.25 gives [0.5, 0],
     * 0.75 gives [0, 0.5], and 0.5 gives [0, 0]. fractions must hold at least two elements.
     */
    @JvmStatic
    fun fillSymmetricProgress(progress: Float, fractions: FloatArray) {
        if (progress <= 0.5f) {
            fractions[0] = 1.0f - (2f * progress)
            fractions[1] = 0.0f
            return
        }

        fractions[0] = 0.0f
        fractions[1] = (progress * 2.0f) - 1.0f
    }
    
    @JvmStatic
    fun requireNotNull(value: Any?, msg: String) {
        if (value == null) {
            throw NullPointerException(msg)
        }
    }
    
    @JvmStatic
    fun resolveDictionaryDir(context: AppCompatActivity, dir: String): String {
        // Resolution order: the given dir if writable, then the app's external files dir, then the
        // internal databases dir. Only the databases dir is created here; the picodic/dicts suffix
        // is appended without being created.
        if (File(dir).canWrite()) {
            return dir
        }
        val externalFilesDir =  context.getExternalFilesDir(null)
        if (externalFilesDir != null && externalFilesDir.canWrite()) {
            return externalFilesDir.path + "/picodic/dicts/"
        }
        val file = File(context.applicationInfo.dataDir + "/databases/")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + "/picodic/dicts/"
    }
    
    @JvmStatic
    fun decryptString(str: String): String? {

        // Empty input is returned unchanged rather than decrypted.
        if (TextUtils.isEmpty(str)) {
            return str
        }

        try {
            // Input must be unwrapped Base64 ciphertext. A malformed string throws
            // IllegalArgumentException, which the final catch handles.
            val decodedData = android.util.Base64.decode(str, android.util.Base64.NO_WRAP)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val key = "AES_KEY_PLACEHOLDER"
            // The key bytes come from Base64-decoding the constant. The IV is the first 16 bytes
            // of a fixed string, so it is the same on every call.
            val secretKey = SecretKeySpec(android.util.Base64.decode(key, android.util.Base64.NO_WRAP), "AES/CBC/PKCS5Padding")
            val iv = ByteArray(16)
            System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".toByteArray(), 0, iv, 0, 16)
            val ivParameterSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            // The decrypted bytes are read as UTF-8. Any failure along the way is printed and ends
            // in the null return below.
            val decodedString = String(cipher.doFinal(decodedData), charset("UTF-8"))
            return decodedString
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (t: Exception) {
            t.printStackTrace()
        }

        return null
    }
    
    @JvmStatic
    fun deleteVocabularies(context: FragmentActivity, list: List<VocabularyItem>) {
        val dbHelper = DatabaseHelper(context, 0)
        val db = dbHelper.writableDatabase
        // Entry rows are deleted before their vocabulary row. An empty list only opens and closes
        // the helper.
        for (i in 0..<list.size) {
            db.delete("vocabularyentry", "vocid=?", arrayOf(list[i].Timestamp.toString()))
            db.delete("vocabulary", "timestamp=?", arrayOf(list[i].Timestamp.toString()))
        }
        dbHelper.close()
    }
    
    @JvmStatic
    fun getVocabularyList(context: Context): ArrayList<VocabularyItem> {
        val dbhelper = DatabaseHelper(context, 0)
        val db = dbhelper.getReadableDatabase()
        // Rows come newest-first by lastchange. The column indices read below follow this
        // projection order.
        val cursor = db.query(
            "vocabulary",
            arrayOf<String?>("timestamp", "title", "wordcount"),
            null,
            null,
            null,
            null,
            "lastchange DESC"
        )

        val list = ArrayList<VocabularyItem>()
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                val vi = VocabularyItem()
                vi.Timestamp = cursor.getLong(0)
                vi.Title = cursor.getString(1)
                vi.WordCount = cursor.getLong(2)
                list.add(vi)
            }
        }

        cursor.close()
        dbhelper.close()
        return list
    }
    
    @JvmStatic
    fun parseControlPoint(controlPoints: Array<String>, pointIndex: Int): Float {
        // A non-numeric string throws NumberFormatException. A value outside 0..1 fails the
        // require: "0.4" passes and "1.2" throws IllegalArgumentException.
        val controlPoint: Float = controlPoints[pointIndex].toFloat()
        require(!(controlPoint < 0 || controlPoint > 1)) {
            "Motion easing control point value must be between 0 and 1; instead got: " + controlPoint
        }
        return controlPoint
    }
    
    @JvmStatic
    fun countVocabularies(context: FragmentActivity): Int {
        val dbhelper = DatabaseHelper(context, 0)
        val db = dbhelper.getReadableDatabase()
        // count(*) always returns one row, so the 0 default only stays when that row is absent.
        val cursor: Cursor = db.rawQuery("select count(*) from vocabulary", null)
        var count = 0
        if (cursor.getCount() > 0) {
            cursor.moveToFirst()
            count = cursor.getInt(0)
        }
        cursor.close()
        db.close()
        dbhelper.close()
        return count
    }
    
    @JvmStatic
    fun getVocabularyEntries(context: FragmentActivity, vocid: Long, loadNormalEntries: Boolean, pageSize: Int, offset: Int): ArrayList<VocabularyEntryRecord> {
        val list = ArrayList<VocabularyEntryRecord>()
        val dbhelper = DatabaseHelper(context, 0)
        val db = dbhelper.getReadableDatabase()
        // The limit string uses SQLite's "offset,count" form: offset 20 and pageSize 10 give
        // "20,10", which is rows 21 to 30. A pageSize of -1 drops the limit. There is no ORDER BY,
        // so page order is whatever the database returns.
        val cursor: Cursor = db.query(
            "vocabularyentry",
            arrayOf<String?>("timestamp", "vocid", "dicid", "entryid", "url", "word"),
            "vocid= ?",
            arrayOf<String?>(vocid.toString()),
            null,
            null,
            null,
            if (pageSize == -1) null else offset.toString() + "," + pageSize
        )
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                val ver = VocabularyEntryRecord()
                ver.timestamp = cursor.getLong(0)
                ver.vocid = cursor.getLong(1)
                ver.dicId = cursor.getInt(2)
                ver.entryId = cursor.getInt(3)
                ver.url = cursor.getString(4)
                ver.word = cursor.getString(5)
                list.add(ver)
            }
        }

        cursor.close()
        dbhelper.close()
        // With loadNormalEntries false, records come back with only their stored columns filled.
        if (!loadNormalEntries) {
            return list
        }

        for (i in 0..<list.size) {
            val ver = list[i]
            // Records whose dictionary is not found are left as they are. Offline dictionaries
            // load the full entry by id. Online ones get a lightweight DictionaryEntry rebuilt
            // from the stored word and url.
            val dic = DictionaryDao.getById(context, ver.dicId)
            if (dic == null) {
            } else if (!dic.isOnline()) {
                DictionaryCache.cache
                ver.entry = DictionaryEntryLoader.loadEntry(context, ver.entryId, ver.dicId, false)
            } else {
                val de1 = DictionaryEntry()
                de1.trimPrefix = ver.word
                de1.extra = ver.url
                de1.dictionaryId = ver.dicId
                de1.entryId = ver.entryId
                ver.entry = de1
            }
        }

        return list
    }
    
    @JvmStatic
    fun countEntryInVocabulary(context: Context, de: DictionaryEntry): Int {
        val dbhelper = DatabaseHelper(context, 0)
        val db = dbhelper.getReadableDatabase()
        val selectionString: String
        val selectionArgs: Array<String?>
        // Online entries are matched by their stored word and offline ones by entry id, mirroring
        // the columns addEntriesToVocabulary writes. The count spans every vocabulary.
        if (de.dictionary.isOnline()) {
            selectionString = "dicid=? and word=?"
            selectionArgs = arrayOf<String?>(de.dictionaryId.toString(), de.trimPrefix)
        } else {
            selectionString = "dicid=? and entryid = ?"
            selectionArgs = arrayOf<String?>(de.dictionaryId.toString(), de.entryId.toString())
        }

        val cursor: Cursor = db.query(
            "vocabularyentry",
            arrayOf<String?>("timestamp"),
            selectionString,
            selectionArgs,
            null,
            null,
            null
        )
        val count = cursor.getCount()
        cursor.close()
        db.close()
        dbhelper.close()
        return count
    }
    
    @JvmStatic
    fun addEntriesToVocabulary(context: Context, de: DictionaryEntry, vocIds: ArraySet<Long?>) {
        // Each inserted row gets timestamp t + i, so rows from one call stay distinct: t=1000 with
        // three vocabularies gives 1000, 1001, 1002.
        val t = System.currentTimeMillis()

        // One ContentValues is reused for every insert; only timestamp and vocid are overwritten
        // per iteration.
        val cv = ContentValues()
        cv.put("url", de.extra)
        cv.put("entryid", de.entryId)
        cv.put("dicid", de.dictionaryId)
        cv.put("word" ,de.trimPrefix)

        val dbhelper = DatabaseHelper(context, 0)
        val db = dbhelper.getWritableDatabase()
        for (i in 0..<vocIds.size) {
            cv.put("timestamp", i + t)
            cv.put("vocid", vocIds.valueAt(i))
            db.insert("vocabularyentry", null, cv)
            // Keeps the vocabulary's wordcount in step with each inserted entry row.
            db.execSQL("update vocabulary set wordcount=wordcount+1 where timestamp=?", arrayOf<Any?>(vocIds.valueAt(i)))
        }

        dbhelper.close()
    }
    
    @JvmStatic
    fun isFunctionCall(str: String, functionName: String): Boolean {
        // "cubic-bezier(0.2,0,0,1)" matches "cubic-bezier"; only the prefix and the final ")" are
        // checked, not the text in between.
        return str.startsWith("$functionName(") && str.endsWith(")")
    }
    
    @JvmStatic
    fun resolveIntAttr(context: Context?, attrResId: Int, defaultValue: Int): Int {
        // Unresolved attributes give null here, and only decimal integers are accepted, so hex
        // ints and other types return defaultValue. A null context throws.
        val value = TypedValue().takeIf { context!!.theme.resolveAttribute(attrResId, it, true) }
        return if ((value != null) && (value.type == TypedValue.TYPE_INT_DEC)) {
            value.data
        } else defaultValue
    }
    
    @JvmStatic
    fun resolveMotionEasing(context: Context?, attrResId: Int, fallbackEasingInterpolator: TimeInterpolator): TimeInterpolator {
        val value = TypedValue()
        // An attribute missing from the theme falls back rather than throwing.
        if (!context!!.getTheme().resolveAttribute(attrResId, value, true)) {
            return fallbackEasingInterpolator
        }
        if (value.type != TypedValue.TYPE_STRING) {
            throw IllegalArgumentException(
                "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
            )
        }

        val stringValue = value.string.toString()
        if (!isFunctionCall(stringValue, "cubic-bezier") && !isFunctionCall(stringValue, "path")) {
            // A string that is neither function form is treated as an interpolator resource
            // reference and loaded through its resourceId.
            return AnimationUtils.loadInterpolator(context, value.resourceId)
        }

        if (isFunctionCall(stringValue, "cubic-bezier")) {
            // Strips "cubic-bezier(" and ")" and splits on commas, dropping trailing empty pieces:
            // "cubic-bezier(0.2,0,0,1)" gives ["0.2","0","0","1"].
            val controlPoints: Array<String> =
                stringValue.substring("cubic-bezier".length + 1, stringValue.length - 1).split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            require(controlPoints.size == 4) {
                "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size
            }
            // Arguments are x1, y1, x2, y2. parseControlPoint confines all four, y values
            // included, to 0..1.
            return PathInterpolatorCompat.create(
                parseControlPoint(controlPoints, 0),
                parseControlPoint(controlPoints, 1),
                parseControlPoint(controlPoints, 2),
                parseControlPoint(controlPoints, 3)
            )
        }

        if (isFunctionCall(stringValue, "path")) {
            // Everything between "path(" and the final ")" is parsed as SVG path data.
            val path = PathParser.createPathFromPathData(
                stringValue.substring("path".length + 1, stringValue.length - 1)
            )
            return PathInterpolatorCompat.create(path)
        }

        throw IllegalArgumentException("Invalid motion easing type: " + stringValue)
    }
    
    @JvmStatic
    fun startActivitySafely(context: Context, _class:Class<*>, intent: Intent) {
        try {
            // setClass overwrites any component already on the caller's intent, so the passed
            // intent is mutated.
            intent.setClass(context, _class)
            context.startActivity(intent)
        }catch (t: Throwable) {
            t.printStackTrace()
            ErrorLogger.logException("ActivityUtils-show5", t)
        }
    }
    
    @JvmStatic
    fun showActivity(context: FragmentActivity, _class:Class<*>) {
        try {
            val intent = Intent()
            intent.setClass(context, _class)
            context.startActivity(intent)
        }catch (t: Throwable) {
            t.printStackTrace()
            ErrorLogger.logException("ActivityUtils-show1", t)
        }
    }
    
    @JvmStatic
    fun startActivityForResultSafely(context: Activity, _class: Class<*>, intent: Intent, requestCode: Int) {
        try {
            intent.setClass(context, _class)
            context.startActivityForResult(intent, requestCode)
        }catch (t: Throwable) {
            t.printStackTrace()
            ErrorLogger.logException("ActivityUtils-showForResult6", t)
        }
    }
    
    @JvmStatic
    fun showActivityForResult(mainUiFragment: Fragment, java: Class<*>, requestCode: Int) {
        try {
            val intent = Intent()
            // context!! throws when the fragment is detached; that exception is caught and logged
            // like any start failure.
            intent.setClass(mainUiFragment.context!!, java)
            mainUiFragment.startActivityForResult(intent, requestCode)
        }catch (t: Throwable) {
            t.printStackTrace()
            ErrorLogger.logException("ActivityUtils-showForResult2", t)
        }
    }
    
    @JvmStatic
    fun showActivityForResultWithIntent(mainUiFragment: Fragment, _class: Class<*>, intent: Intent, requestCode: Int) {
        try {
            intent.setClass(mainUiFragment.context!!, _class)
            mainUiFragment.startActivityForResult(intent, requestCode)
        }catch (t: Throwable) {
            t.printStackTrace()
            ErrorLogger.logException("ActivityUtils-showForResult3", t)
        }
    }
    
    @JvmStatic
    fun startActivityForResultFromActivity(context: FragmentActivity, java: Class<*>, requestCode: Int) {
        try {
            val intent = Intent()
            intent.setClass(context, java)
            context.startActivityForResult(intent, requestCode)
        }catch (t: Throwable) {
            t.printStackTrace()
            ErrorLogger.logException("ActivityUtils-showForResult1", t)
        }
    }
    
    @JvmStatic
    fun showDeckSettingForResult(fragment: BaseChapterFragment, intent: Intent, requestCode: Int) {
        try {
            intent.setClass(fragment.context!!, ActivityDeckSetting::class.java)
            val activity = fragment.activity
            // The scene-transition bundle is built from the host activity, so the fragment must be
            // attached for both this and the context!! above.
            val bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            fragment.startActivityForResult(intent, requestCode, bundle)
        }catch (t: Throwable) {
            t.printStackTrace()
            ErrorLogger.logException("ActivityUtils-showForResult3", t)
        }
    }
}
