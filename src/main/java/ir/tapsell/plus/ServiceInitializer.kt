/*
 * Helpers used across the app: array copying from collections, conversion between ASCII and
 * Eastern Arabic or Persian digits, byte-size formatting, a word-history store kept in the SQLite
 * table wordhistory, status-bar styling and small character and flag utilities. Every helper is a
 * static member of the companion object, and none of them keeps state between calls beyond the
 * constant tables they read. The digit converters read the parallel tables
 * EASTERN_DIGITS/ASCII_DIGITS and PERSIAN_DIGITS. saveWordHistory builds a row and hands it to
 * upsertWordHistory, which either bumps an existing row's counter or inserts the new row. The
 * abstract class adds two no-op hooks that subclasses may override.
 */
package ir.tapsell.plus

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.calrirel.picodic.DictionaryEntry
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

abstract class ServiceInitializer {
    companion object {
        /**
         * Shared zero-length result, so converting an empty collection allocates nothing.
         */
        @JvmField
        val EMPTY_OBJECTS: kotlin.Array<kotlin.Any?> = arrayOfNulls<kotlin.Any>(0)

        /**
         * Copies a collection into a fresh Object array without trusting size: if the iterator
         * yields fewer items the array is trimmed, and if it yields more the array grows. For
         * example, with size 3 but only 2 items it returns copyOf(2); with a fourth item it grows
         * to (3*3+1)>>>1 = 5 slots and trims at the end.
         */
        @JvmStatic
        fun <T> toObjectArray(collection: kotlin.collections.MutableCollection<out T>): kotlin.Array<kotlin.Any?> {
            val size = collection.size
            var result: kotlin.Array<kotlin.Any?> = EMPTY_OBJECTS
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) return result
                            // grow by half, capped just below the maximum array size
                            var newCap = (next * 3 + 1) ushr 1
                            // A result no larger than next means next*3+1 overflowed Int, so the
                            // capacity is pinned to the cap, and there is no room left once next
                            // has reached it.
                            if (newCap <= next) {
                                newCap = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newCap)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(next)
                        }
                        index = next
                    }
                }
            }
            return result
        }

        /**
         * Follows the Collection.toArray(T[]) contract: if the items fit, they are written into os
         * itself and the slot after the last item is set to null; otherwise a new array with os's
         * component type is used. For an empty collection os comes back unchanged apart from os[0]
         * being nulled.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> toTypedArray(
            collection: kotlin.collections.MutableCollection<out T>,
            os: kotlin.Array<kotlin.Any?>,
        ): kotlin.Array<kotlin.Any?> {
            val size = collection.size
            var result = os
            if (size == 0) {
                if (result.size > 0) {
                    result[0] = null
                }
                return result
            } else {
                val iterator = collection.iterator()
                if (!iterator.hasNext()) {
                    if (result.size > 0) {
                        result[0] = null
                    }
                } else {
                    // The new array is created by reflection so that it keeps os's runtime element
                    // type rather than becoming Object[].
                    if (size > result.size) {
                        result = java.lang.reflect.Array.newInstance(
                            os.javaClass.componentType,
                            size,
                        ) as kotlin.Array<kotlin.Any?>
                    }
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) return result
                            // grow by half, capped just below the maximum array size
                            var newCap = (next * 3 + 1) ushr 1
                            if (newCap <= next) {
                                newCap = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newCap)
                        } else if (!iterator.hasNext()) {
                            // The null marker is written only when the caller's own array is being
                            // returned; an array allocated here is trimmed to the exact count
                            // instead.
                            if (result === os) {
                                result[next] = null
                                return result
                            } else {
                                return result.copyOf(next)
                            }
                        }
                        index = next
                    }
                }
            }
            return result
        }

        /**
         * Persian unit names used by formatBytesFa, where the index is the power of 1024.
         */
        @JvmField
        val BYTE_UNITS: kotlin.Array<String> = arrayOf("بایت", "کیلوبایت", "مگابایت", "گیگابایت")

        /**
         * Replaces every Arabic-Indic or Persian digit with its ASCII digit and leaves all other
         * characters as they are; null and empty input are returned unchanged. It repeatedly finds
         * the earliest match among all the search strings at or after a moving mark, copies the
         * gap, then appends the replacement. For example, "a۱۲" copies "a", appends "1", moves the
         * mark past ۱, then finds ۲ and appends "2".
         */
        @JvmStatic
        fun toEnglishDigits(text: String?): String? {
            if (text.isNullOrEmpty()) {
                return text
            }
            var finalText: String = text
            val persianDigits: kotlin.Array<String> = EASTERN_DIGITS
            val englishDigits: kotlin.Array<out String> = ASCII_DIGITS
            if (finalText.isEmpty() || persianDigits.size == 0 || englishDigits.size == 0) {
                return finalText
            }
            // Marks search strings already known to be absent from the rest of the text, so later
            // rescans skip them; a string missing after one mark cannot appear after a later one.
            val isPersianDigitReplaced = BooleanArray(persianDigits.size)
            var foundPersianDigitIndex = -1

            var firstPDigitIndex = -1 // index into persianDigits of the earliest match in text

            for (i in persianDigits.indices) {
                if (isPersianDigitReplaced[i] ||
                    persianDigits[i].isEmpty() || englishDigits[i] == null
                ) {
                    continue
                }
                val index = finalText.indexOf(persianDigits[i])
                if (index == -1) {
                    isPersianDigitReplaced[i] = true
                } else if (foundPersianDigitIndex == -1 || index < foundPersianDigitIndex) {
                    firstPDigitIndex = i
                    foundPersianDigitIndex = index
                }
            }
            // We found at least one persian digit that should be replaced
            if (foundPersianDigitIndex != -1) {
                var estimatedLengthAfterReplacements = 0
                for (i in persianDigits.indices) {
                    if (persianDigits[i] != null && englishDigits[i] != null) {
                        val dif = englishDigits[i].length - persianDigits[i].length
                        if (dif > 0) {
                            estimatedLengthAfterReplacements += (dif * 3)
                        }
                    }
                }
                // Each pair in these tables has length 1 on both sides, so dif is 0 everywhere and
                // the buffer starts at exactly text.length.
                estimatedLengthAfterReplacements =
                    minOf(estimatedLengthAfterReplacements, text.length / 5)
                val replacedText = StringBuilder(text.length + estimatedLengthAfterReplacements)
                var lastMarkFoundPersianDigitIndex = 0
                // Each pass emits one replacement, then rescans all unmarked digits from the new
                // mark to find the next earliest match; the loop ends when no digit remains.
                while (foundPersianDigitIndex != -1) {
                    while (lastMarkFoundPersianDigitIndex < foundPersianDigitIndex) {
                        replacedText.append(finalText[lastMarkFoundPersianDigitIndex])
                        lastMarkFoundPersianDigitIndex++
                    }
                    replacedText.append(englishDigits[firstPDigitIndex])
                    lastMarkFoundPersianDigitIndex =
                        foundPersianDigitIndex + persianDigits[firstPDigitIndex].length
                    firstPDigitIndex = -1
                    foundPersianDigitIndex = firstPDigitIndex
                    for (i in persianDigits.indices) {
                        if (!isPersianDigitReplaced[i] && persianDigits[i]
                                .isNotEmpty() && englishDigits[i] != null
                        ) {
                            val index =
                                finalText.indexOf(persianDigits[i], lastMarkFoundPersianDigitIndex)
                            if (index == -1) {
                                isPersianDigitReplaced[i] = true
                            } else if (foundPersianDigitIndex == -1 || index < foundPersianDigitIndex) {
                                firstPDigitIndex = i
                                foundPersianDigitIndex = index
                            }
                        }
                    }
                }
                // Copies the tail that follows the last replaced digit.
                for (i in lastMarkFoundPersianDigitIndex until finalText.length) {
                    replacedText.append(finalText[i])
                }
                finalText = replacedText.toString()
            }
            return finalText
        }

        /**
         * Persian digit characters indexed by digit value, so index 3 holds the Persian three.
         */
        @JvmField
        val PERSIAN_DIGITS: CharArray =
            charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')

        /**
         * Maps any character whose Unicode numeric value is 0 to 9, including ASCII and
         * Arabic-Indic digits, to the Persian digit with that value. Characters with other numeric
         * values, such as letters (10 and up) or punctuation (-1), pass through unchanged.
         */
        @JvmStatic
        fun toPersianDigits(input: CharSequence?): CharSequence? {
            if (input.isNullOrEmpty()) {
                return input
            }

            val inputString = buildString(input.length) {
                for (i in 0 until input.length) {
                    var c = input[i]
                    val digit = Character.getNumericValue(c.code)
                    if (digit in 0..9) {
                        c = PERSIAN_DIGITS[digit]
                    }
                    append(c)
                }
            }
            return inputString
        }

        /**
         * The sign is kept, since '-' has numeric value -1 and is not mapped; for example, -12
         * becomes a minus sign followed by Persian one and two. toString never yields null, so the
         * !! cannot fail.
         */
        @JvmStatic
        fun intToPersianDigits(value: Int): String {
            val valueAsString = value.toString()
            return stringToPersianDigits(valueAsString)!!
        }

        /**
         * Same mapping as toPersianDigits, but for a String argument and result.
         */
        @JvmStatic
        fun stringToPersianDigits(input: String?): String? {
            if (input.isNullOrEmpty()) {
                return input
            }

            val inputString = buildString(input.length) {
                for (i in 0 until input.length) {
                    var c = input[i]
                    val digit = Character.getNumericValue(c.code)
                    if (digit in 0..9) {
                        c = PERSIAN_DIGITS[digit]
                    }
                    append(c)
                }
            }
            return inputString
        }

        @JvmStatic
        fun formatBytesFa(bytes: Long): String {
            val unit = 1024
            // Values below 1024, including negatives, print the raw count with the first unit.
            if (bytes < unit) {
                return "$bytes ${BYTE_UNITS[0]}"
            }
            // exp is the whole power of 1024 not above bytes, capped at the last BYTE_UNITS index,
            // and is used as the BYTE_UNITS index.
            // "%.0f" rounds half up, so 1536 bytes prints "2" with the kilobyte unit.
            val exp = minOf((ln(bytes.toDouble()) / ln(unit.toDouble())).toInt(), BYTE_UNITS.size - 1)
            // Because of the cap, sizes above the last unit are not scaled further: 2^41 bytes
            // gives exp 3 and prints 2048 gigabytes.
            val pre = BYTE_UNITS[exp]
            return String.format(
                Locale.ENGLISH, "%.0f %s",
                bytes / unit.toDouble().pow(exp.toDouble()),
                pre,
            )
        }

        /**
         * Treats keys and values as parallel arrays and returns the value at the first index whose
         * key equals the receiver; a null receiver matches a null key. Entries past the shorter
         * array are ignored, and null is returned when nothing matches.
         */
        @JvmStatic
        fun String?.mapLookup(
            keys: Array<String?>,
            values: Array<String?>,
        ): String? {
            val n = minOf(keys.size, values.size)
            for (i in 0 until n) {
                if (this == keys[i] || this == null && keys[i] == null) {
                    return values[i]
                }
            }
            return null
        }

        // Arabic-Indic digits followed by Extended Arabic-Indic (Persian) digits
        @JvmField
        val EASTERN_DIGITS: kotlin.Array<String> = arrayOf(
            "\u0660", "\u0661", "\u0662", "\u0663", "\u0664", "\u0665", "\u0666", "\u0667", "\u0668", "\u0669",
            "\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9",
        )

        /**
         * Parallel to EASTERN_DIGITS by index, so both digit ranges map onto 0 to 9.
         */
        @JvmField
        val ASCII_DIGITS: kotlin.Array<String> = arrayOf(
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
        )

        /**
         * Records one lookup of entry with the current time and a starting counter of 1. Any
         * failure, including database errors, is printed and swallowed, so the caller never sees
         * it.
         */
        @JvmStatic
        fun saveWordHistory(context: Context, entry: DictionaryEntry) {
            val wordId = entry.entryId
            val wordType = entry.dictionaryId
            val word = entry.trimPrefix
            val url = entry.extra
            try {
                val values = ContentValues()
                values.put("timestamp", System.currentTimeMillis())
                values.put("url", url)
                values.put("wordid", wordId)
                values.put("wordtype", wordType)
                values.put("word", word)
                values.put("counter", 1)
                upsertWordHistory(context, entry, values)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun upsertWordHistory(
            context: Context,
            entry: DictionaryEntry,
            values: ContentValues,
        ) {
            // The write connection stays open for the whole method, while a second helper is
            // opened for the existence check and closed before the write happens.
            val mDbHelper = DatabaseHelper(context, 0)
            val db = mDbHelper.writableDatabase
            val id: Int = values.getAsInteger("wordid")
            val readHelper = DatabaseHelper(context, 0)
            val dbR = readHelper.writableDatabase
            val c: Cursor
            // Online entries are identified by their url (entry.extra), and offline ones by their
            // entry id and dictionary id.
            if (entry.dictionary.isOnline) {
                c = dbR.rawQuery(
                    "select wordid from wordhistory where url=?",
                    arrayOf(entry.extra),
                )
            } else {
                c =
                    dbR.rawQuery(
                        "select wordid from wordhistory where wordid=" + entry.entryId
                            .toString() + " and wordtype=" + entry.dictionaryId.toString(),
                        null,
                    )
            }
            var anyResultExist = false
            if (c.moveToNext()) { // entry exist in db
                anyResultExist = true
            }
            c.close()
            readHelper.close()
            val update: Cursor
            // When the row exists, only the counter and timestamp change, and the row is matched
            // on wordid and wordtype from values. Otherwise the whole row from values is inserted,
            // starting with counter 1.
            if (anyResultExist) {
                val where = "update wordhistory set counter=counter+1," +
                    "timestamp=" + values.getAsLong("timestamp") +
                    " where wordid=" + id.toString() + " and wordtype=?"
                update = db.rawQuery(
                    where,
                    arrayOf(values.getAsString("wordtype")),
                )
                // moving the cursor is what runs the update statement
                if (update != null && update.moveToNext()) {
                    update.getInt(0)
                }
                update.close()
            } else {
                db.insert("wordhistory", null, values)
            }
            db.close()
            mDbHelper.close()
        }

        /**
         * Does nothing when a throwable would be attached to itself. Below SDK 19 the call goes
         * through the method held by ThrowableReflection.addSuppressedMethod and is skipped when
         * that is null; in every other case, including a null SDK_INT, it uses addSuppressed
         * directly.
         */
        @JvmStatic
        fun Throwable.addSuppressedException(exception: Throwable) {
            if (this === exception) {
                return
            }
            val sdkInt = AndroidVersion.SDK_INT
            if (sdkInt != null && sdkInt < 19) {
                ThrowableReflection.addSuppressedMethod?.invoke(this, exception)
            } else {
                this.addSuppressed(exception)
            }
        }

        /**
         * Sets a black status bar and clears the light-status-bar flag, so the system draws light
         * icons on it.
         */
        @JvmStatic
        fun Activity.setDarkStatusBar() {
            val currentDevice = Build.VERSION.SDK_INT
            val window = window

            // Without this flag, the window ignores statusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (currentDevice >= Build.VERSION_CODES.M) {
                // only for MarshMallo and newer versions
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // Unlike the flag, the colour is set on every API level.
            window.statusBarColor = Color.BLACK
        }

        /**
         * White bar with dark icons, where the light-status-bar flag exists (API 23 and up); under
         * a dark theme it falls back to setDarkStatusBar.
         */
        @JvmStatic
        fun Activity.setLightStatusBar() {
            if (CoroutineCallUtils.isDarkTheme(this)) {
                // Dark theme
                setDarkStatusBar()
                return
            }
            val currentDevice = Build.VERSION.SDK_INT

            val window = window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (currentDevice >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.statusBarColor = Color.WHITE
        }

        /**
         * Under a dark theme it falls back to setDarkStatusBar; otherwise it uses the theme's
         * colorPrimaryDark with light icons.
         */
        @JvmStatic
        fun Activity.setPrimaryStatusBar() {
            if (CoroutineCallUtils.isDarkTheme(this)) {
                // Dark theme
                setDarkStatusBar()
                return
            }
            val currentDevice = Build.VERSION.SDK_INT

            val window = window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (currentDevice >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.statusBarColor = ThemeColors.resolveColor(this, androidx.appcompat.R.attr.colorPrimaryDark, -1)
        }

        /**
         * Returns one flag on older releases and adds a second flag from API 23 (M) onward.
         */
        @JvmStatic
        fun getPendingIntentFlags(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            134217728 or 67108864
        } else {
            134217728
        }

        /**
         * Throws IllegalArgumentException for any radix outside 2 to 36, and names the bad value
         * in the message.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            require(IntRange(2, 36).contains(radix)) {
                "radix $radix was not in valid range ${IntRange(
                    2,
                    36,
                )}"
            }
        }

        /**
         * Exact matches return at once; without ignoreCase nothing else matches.
         */
        @JvmStatic
        fun Char.equalsIgnoreCase(char: Char, ignoreCase: Boolean): Boolean {
            if (this == char) {
                return true
            }
            if (!ignoreCase) {
                return false
            }

            // Compares uppercase forms first and then the lowercase of those, so characters with
            // several case forms still match; for example, final sigma and sigma both uppercase to
            // capital sigma.
            val this1 = Character.toUpperCase(this)
            val other1 = Character.toUpperCase(char)

            if (this1 != other1) {
                return Character.toLowerCase(
                    this1,
                ) == Character.toLowerCase(other1)
            }
            return true
        }

        /**
         * Infix and binds tighter than ==, so this is true only when every bit of mask is set in
         * flags: flags 0b110 with mask 0b010 gives true. A mask of 0 is always true.
         */
        @JvmStatic
        fun hasFlag(flags: Int, mask: Int) = flags and mask == mask

        /**
         * The second check also accepts no-break spaces such as U+00A0, which
         * Character.isWhitespace rejects.
         */
        @JvmStatic
        fun Char.isWhitespaceChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        /**
         * Integer division truncates, so 7 out of 9 gives 77. A max of 0 throws
         * ArithmeticException, which is caught, so the result is 0.
         */
        @JvmStatic
        fun percentage(max: Int, value: Int): Int = try {
            (value * 100) / max
        } catch (e: Exception) {
            0
        }

        /**
         * Title-cases one character for the given locale.
         */
        @JvmStatic
        fun Char.capitalizeChar(locale: Locale): String {
            val str = this.toString().uppercase(locale)
            return if (str.length > 1) {
                // A character whose uppercase form has several characters keeps only the first in
                // uppercase and lowercases the rest, so 'ß' becomes "Ss". 'ŉ' keeps its whole
                // uppercase form.
                if (this != 'ŉ') {
                    str[0] + str.substring(1).lowercase(Locale.ROOT)
                } else {
                    str
                }
            } else {
                // If the locale agrees with root uppercasing, the Unicode title case is used ('ǆ'
                // gives 'ǅ'); otherwise the locale-specific form is kept, as with Turkish 'i'
                // becoming 'İ'.
                val titleCaseChar = this.toString().uppercase(Locale.ROOT)
                if (str == titleCaseChar) Character.toTitleCase(this).toString() else str
            }
        }

        @JvmStatic
        fun formatBytes(bytes: Long): String {
            val unit = 1024
            if (bytes < unit) {
                return "$bytes B"
            }
            // exp is the whole power of 1024 not above bytes, and exp-1 indexes the prefix
            // letters; 1536 gives exp 1 and prints "1.5 kB".
            val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
            val pre = "" + "kMGTPE"[exp - 1]
            return String.format(
                Locale.ENGLISH, "%.1f %sB",
                bytes / unit.toDouble().pow(exp.toDouble()),
                pre,
            )
        }

        /**
         * Returns false for a null intent or for the direct-boot receive action. Otherwise it
         * returns true only when the extras hold the exact string "1" under that key.
         */
        @JvmStatic
        fun isEncryptedMessage2(message: Intent?): Boolean {
            if (message != null) {
                return if (
                    "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != message.action
                ) {
                    val extras: Bundle? = message.extras
                    "1" == extras?.getString("google.c.a.e")
                } else {
                    false
                }
            } else {
                return false
            }
        }

        /**
         * Returns the number of rows in wordhistory, opening and closing its own connection.
         */
        @JvmStatic
        fun getWordHistoryCount(activity: FragmentActivity): Int {
            val mDbHelper = DatabaseHelper(activity, 0)
            val db = mDbHelper.readableDatabase

            val c = db.rawQuery("select count(*) from wordhistory", null)
            var count = 0
            // count(*) yields one row, and count stays 0 only if the cursor returns none.
            if (c.count > 0) {
                c.moveToFirst()
                count = c.getInt(0)
            }
            c.close()
            db.close()
            mDbHelper.close()
            return count
        }
    }

    open fun onEvent(event: String) {
        // Nothing by default
    }

    open fun onStart() {
        // Nothing by default
    }
}
