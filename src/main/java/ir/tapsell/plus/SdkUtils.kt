/*
 * Collects static helpers in a companion object: filtered, chunked Android logging; byte and range
 * arithmetic; RecyclerView divider drawing; direct float buffers; a dictionary fallback lookup;
 * coroutine exception and completion handling; and plain JSON text. Logging is the one path with
 * shared mutable state: logInfo and logError run the tag through prefixTag, then log reads
 * logLevel and loggingEnabled on every call. runAndComplete relies on the
 * COMPLETING_WAITING_CHILDREN symbol and on unwrapValue to turn a job's completion into a return
 * value; the other helpers stand alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ir.tapsell.plus

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calrirel.picodic.DictionaryEntry
import java.io.UnsupportedEncodingException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.charset.Charset
import java.util.HashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

abstract class SdkUtils : SdkComponent {

    companion object {
        /**
         * Lowest priority below WARN that log writes once loggingEnabled is true; with the default
         * DEBUG, VERBOSE is still dropped.
         */
        @JvmField
        var logLevel = Log.DEBUG

        @JvmField
        var loggingEnabled: Boolean = false

        @JvmField
        val DEFAULTS = SharedDefaults()

        @JvmField
        val COMPLETING_ALREADY = NamedSymbol("COMPLETING_ALREADY")

        /**
         * runAndComplete checks makeCompleting's result against this instance by identity.
         */
        @JvmField
        val COMPLETING_WAITING_CHILDREN = NamedSymbol("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY = NamedSymbol("COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL = NamedSymbol("TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED = NamedSymbol("SEALED")

        @JvmField
        val EMPTY_INACTIVE = EmptyJobState(false)

        @JvmField
        val EMPTY_ACTIVE = EmptyJobState(true)

        // Analytics event names; EVENT_SHORT_NAMES holds the short form at the same index
        @JvmField
        val EVENT_NAMES = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view",
            "ga_extra_parameter", "firebase_campaign"
        )

        @JvmField
        val EVENT_NAMES_EXTRA = arrayOf("ad_impression")

        @JvmField
        val EVENT_SHORT_NAMES = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"
        )

        @JvmField
        val ECOMMERCE_EVENT_NAMES = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"
        )

        /**
         * A tag over 15 characters keeps only its first 14, so the 16-character ABCDEFGHIJKLMNOP
         * becomes TAP_SDK_ABCDEFGHIJKLMN; a 15-character tag is kept whole.
         */
        @JvmStatic
        fun prefixTag(tag: String): String {
            return if ( tag.length > 15 ) {
                "TAP_SDK_" + tag.substring(0, 14)
            } else {
                "TAP_SDK_$tag"
            }
        }

        @JvmStatic
        fun log(priority: Int, tag: String, message: String, t: Throwable?) {
            // WARN and above always pass; lower priorities need loggingEnabled and a priority of
            // at least logLevel, so with the defaults only WARN and higher are written.
            if ( priority >= Log.WARN || (loggingEnabled && logLevel <= priority) ) {
                // long messages are written in chunks of 1000 characters
                var i = 0
                val length = message.length
                // Part i covers [i*1000, min((i+1)*1000, length)): 2500 characters log as three
                // calls ending at 1000, 2000 and 2500, and an empty message logs one empty part.
                while (i <= length / 1000) {
                    var newline = (i + 1) * 1000
                    newline = if(newline > length) length else newline
                    val part = message.substring(i * 1000, newline)
                    // Only VERBOSE, DEBUG, INFO, WARN and ERROR priorities reach Log here; any other
                    // priority passes the check but writes nothing.
                    when ( priority ) {
                        Log.VERBOSE -> Log.v(tag, part, t)
                        Log.DEBUG -> Log.d(tag, part, t)
                        Log.INFO -> Log.i(tag, part, t)
                        Log.WARN -> Log.w(tag, part, t)
                        Log.ERROR -> Log.e(tag, part, t)
                    }
                    i++
                }
            }
        }

        @JvmStatic
        fun logInfo (tag: String, message: String) {
            // Logs at DEBUG priority, so the message appears only when loggingEnabled is true and
            // logLevel is DEBUG or lower.
            log(Log.DEBUG, prefixTag(tag), message, null)
        }

        @JvmStatic
        fun logError (tag: String, message: String) {
            log(Log.ERROR, prefixTag(tag), message, null)
        }

        /**
         * byteCount 0 returns true. Offsets are not range-checked first, so a window past either
         * array's end throws ArrayIndexOutOfBoundsException once the loop reaches it.
         */
        @JvmStatic
        fun regionMatches(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // offset or byteCount is a bitwise OR, which is negative whenever either value is, so
            // one test rejects both. Subtracting instead of adding cannot overflow once offset <=
            // size holds. Size 10, offset 8, byteCount 3 throws, while offset 10 with byteCount 0
            // passes.
            if ( offset or byteCount < 0 || offset > size || size - offset < byteCount ) {
                throw ArrayIndexOutOfBoundsException(
                    "size=" + size
                            + " offset=" + offset
                            + " byteCount=" + byteCount
                )
            }
        }

        @JvmStatic
        infix fun Long.maxLong(other: Long): Long {
            return if ( this < other ) {
                other
            } else {
                this
            }
        }

        @JvmStatic
        fun Long.coerceInLong(minimumValue: Long, maximumValue: Long): Long {
            // An empty range throws before any clamping; otherwise 15.coerceInLong(0, 10) gives 10
            // and -3 gives 0.
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if ( this < minimumValue ) return minimumValue
            if ( this > maximumValue ) return maximumValue
            return this
        }

        @JvmStatic
        fun decodeToString(byteArray: ByteArray, isUtf8: Boolean, charset: Charset? = null): String {
            // An explicit charset wins, then UTF-8 when isUtf8 is set. Otherwise the bytes are
            // read as Cp437, or with the platform default when the runtime lacks that charset.
            if (charset != null) {
                return String(byteArray, charset)
            }
            if (isUtf8) {
                return String(byteArray, TextCharsets.UTF_8)
            }
            return try {
                java.lang.String(byteArray, "Cp437").toString()
            } catch (e: UnsupportedEncodingException) {
                String(byteArray, Charset.defaultCharset())
            }
        }

        @JvmStatic
        fun drawBottomDivider(c: Canvas, divider: Drawable, child: View, params: RecyclerView.LayoutParams) {
            // Spans the child plus its horizontal margins, widened by the divider's intrinsic
            // width on each side, and sits just below the bottom margin: child left 100,
            // leftMargin 8 and intrinsicWidth 2 give l = 90.
            val l = child.left - params.leftMargin - divider.intrinsicWidth
            val r = child.right + params.rightMargin + divider.intrinsicWidth
            val t = child.bottom + params.bottomMargin
            val b = t + divider.intrinsicHeight
            divider.setBounds(l, t, r, b)
            divider.draw(c)
        }

        @JvmStatic
        fun drawHorizontalDivider(c: Canvas, divider: Drawable, child: View, params: RecyclerView.LayoutParams) {
            val dividerPadding = Rect()
            divider.getPadding(dividerPadding)
            // Unlike drawBottomDivider, the ends are pulled inward by the drawable's own padding
            // instead of pushed outward by its width.
            val l = child.left - params.leftMargin + dividerPadding.left
            val r = child.right + params.rightMargin - dividerPadding.right
            val t = child.bottom + params.bottomMargin
            val b = t + divider.intrinsicHeight
            divider.setBounds(l, t, r, b)
            divider.draw(c)
        }

        @JvmStatic
        fun drawLeftDivider(c: Canvas, divider: Drawable, child: View, params: RecyclerView.LayoutParams) {
            // A strip intrinsicWidth wide ending at the child's left margin, extended by the
            // divider's intrinsic height past both vertical margins; drawRightDivider mirrors it
            // on the right side.
            val t = child.top - params.topMargin - divider.intrinsicHeight
            val b = child.bottom + params.bottomMargin + divider.intrinsicHeight
            val l = child.left - params.leftMargin - divider.intrinsicWidth
            val r = l + divider.intrinsicWidth
            divider.setBounds(l, t, r, b)
            divider.draw(c)
        }

        @JvmStatic
        fun drawRightDivider(c: Canvas, divider: Drawable, child: View, params: RecyclerView.LayoutParams) {
            val t = child.top - params.topMargin - divider.intrinsicHeight
            val b = child.bottom + params.bottomMargin + divider.intrinsicHeight
            val l = child.right + params.rightMargin
            val r = l + divider.intrinsicWidth
            divider.setBounds(l, t, r, b)
            divider.draw(c)
        }

        @JvmStatic
        fun AllocateFloatBuffer(noOfElems: Int): FloatBuffer {
            // Four bytes per float, so 16 elements take 64 bytes, stored in the device's native
            // byte order.
            val temp = ByteBuffer.allocateDirect(noOfElems * 4)
                .order(ByteOrder.nativeOrder())
            (temp as Buffer).limit(temp.capacity())
            return temp.asFloatBuffer()
        }

        @JvmStatic
        fun findEntryResult(context: Context, entry: DictionaryEntry): LookupResult? {
            val dictionaryId = entry.dictionaryId
            // Entries of dictionaries 128 and 153 carry their own result data, and the cast below
            // throws if they are not DictionaryEntryExtended. Any other entry's word is looked up
            // again in fallback dictionaries.
            if ( dictionaryId != 128 && dictionaryId != 153 ) {
                val query = entry.Word
                val fallbackDictionaryIds = AppUtils.fallbackDictionaryIds
                // Only the first three fallback ids are tried, in order, so the array needs at
                // least three. The first available dictionary with a non-null lookup wins, and
                // null comes back when all three miss.
                for ( index in 0 until 3 ) {
                    val fallbackDictionaryId = fallbackDictionaryIds[index]
                    if ( DictionaryDao.isAvailable(context, fallbackDictionaryId) ) {
                        val fallbackDictionary = DictionaryDao.getById(context, fallbackDictionaryId)
                        val result = if ( fallbackDictionary != null ) {
                            DictionaryLoaderFactory.forDictionary(fallbackDictionary).lookup(context, fallbackDictionaryId, query)
                        } else {
                            null
                        }
                        if ( result != null ) return result
                    }
                }
                return null
            }
            val extended = entry as DictionaryEntryExtended
            return LookupResult(
                dictionaryId,
                entry.romanization,
                entry.audioPath,
                extended.primaryTag,
                extended.secondaryTag
            )
        }

        /**
         * Offers the exception to each registered handler in turn and stops as soon as one throws
         * ExceptionSuccessfullyProcessed. Any other throwable from a handler goes to the current
         * thread's uncaught handler, wrapped with the original as suppressed unless it is the
         * original, and the loop continues. If no handler stops it, the exception gains a
         * DiagnosticCoroutineContextException carrying the context and then goes to the thread
         * handler.
         */
        @JvmStatic
        fun handleCoroutineException(context: ExecutionContext, exception: Throwable) {
            // Invoke the registered exception handlers
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    // Use thread's handler if custom handler failed to handle exception
                    val cause = if (exception === t) exception else {
                        RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                            addSuppressed(exception)
                        }
                    }
                    Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, cause) }
                }
            }
            try {
                // Attaching the diagnostic is best effort; a failure here is ignored so the
                // exception still reaches the thread handler.
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (t: Throwable) {
            }
            Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, exception) }
        }

        /**
         * Runs block with state and job, turning a thrown exception into an ExceptionalResult,
         * then asks job to complete with the outcome. COROUTINE_SUSPENDED comes back when the
         * block suspended or the job waits for children. An exceptional completion rethrows its
         * cause, and any other result is returned through unwrapValue.
         */
        @JvmStatic
        fun runAndComplete(job: CoroutineJob, state: CoroutineJob, block: ComputeFunction): Any? {
            var rv: Any?
            try {
                rv = if (block !is BaseContinuationImpl) {
                    CoroutineStarter.invokeUnintercepted(block, state, job)
                } else {
                    block.invoke(state, job)
                }
            } catch (exception: Throwable) {
                rv = ExceptionalResult(false, exception)
            }
            if ( rv !== COROUTINE_SUSPENDED) {
                val completed = job.makeCompleting(rv)
                if ( completed !== COMPLETING_WAITING_CHILDREN ) {
                    if ( completed is ExceptionalResult ) throw completed.cause
                    return completed.unwrapValue()
                }
            }
            return COROUTINE_SUSPENDED
        }

        /**
         * Keeps the range's bounds and direction but sets the step size: a range with step -1 and
         * step 3 gives step -3. A zero or negative step throws.
         */
        @JvmStatic
        fun step(intRange: IntClosedRange, step: Int): IntStepProgression {
            if ( step <= 0 ) throw IllegalArgumentException("Step must be positive, was: $step.")
            return IntStepProgression(intRange.start, intRange.endInclusive, if (intRange.step > 0) step else -step)
        }

        @JvmStatic
        fun Byte.toHex(): String {
            // High nibble first; the byte is sign-extended to Int and masked, so -85 (0xAB) picks
            // DIGITS[10] then DIGITS[11].
            val array = charArrayOf(
                HexChars.DIGITS[this.toInt().shr(4).and(0x0f)],
                HexChars.DIGITS[this.toInt().and(0x0f)]
            )
            return String(array)
        }

        @JvmStatic
        fun Any?.unwrapValue(): Any? = if ( this is ValueHolder && wrapped != null ) wrapped else this

        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntClosedRange {
            // Int.MIN_VALUE as the exclusive end leaves nothing below it, and endExclusive - 1
            // would overflow, so EMPTY is returned; rangeUntil(0, 5) gives 0..4 with step 1.
            if ( endExclusive <= Int.MIN_VALUE ) {
                return IntClosedRange.EMPTY
            }
            return IntClosedRange(start, endExclusive - 1, 1)
        }

        /**
         * Keys and non-null values are wrapped in double quotes and written as they are, in the
         * map's iteration order; null values become bare null. So {a=x, b=null} appends
         * {"a":"x","b":null} and an empty map appends {}.
         */
        @JvmStatic
        fun appendJsonObject(builder: StringBuilder, tables: HashMap<String, String?>) {
            builder.append("{")
            var first = true
            for (column in tables.keys) {
                if (!first) {
                    builder.append(",")
                }
                val tag = tables[column]
                builder.append("\"")
                    .append(column)
                    .append("\":")
                if (tag == null) {
                    builder.append("null")
                } else {
                    builder.append("\"")
                    builder.append(tag)
                    builder.append("\"")
                }
                first = false
            }
            builder.append("}")
        }

        /**
         * Maps 0, 1 and 2 to 1, 2 and 3; any other value, such as -1 or 5, gives 1.
         */
        @JvmStatic
        fun mapToLevel(which: Int): Int {
            return intArrayOf(1, 2, 3).firstOrNull { value ->
                value - 1 == which
            } ?: 1
        }
    }

}
