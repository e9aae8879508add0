/*
 * Gathers unrelated top-level helpers: hex digit tables and decoding, copying typed parameter
 * items into Intent extras, building dynamic proxies, bit tests, unpacking zip archives, and
 * integer division under a RoundingMode. None of the functions share state. Each works only on its
 * arguments, except the asset extractor, which also reads the receiving activity's assets. Both
 * zip routines copy entry bytes through 8192-byte buffers. The asset extractor lets IOException
 * escape. unzipFile quietly stops at the first entry it cannot place.
 */
@file:JvmName("AppSetIdFeature")

package ir.tapsell.plus

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONException
import com.calrirel.picodic.slider.ParamItem
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import org.json.JSONObject

/**
 * Indexed by a nibble value from 0 to 15, so index 10 gives 'a'.
 */
@JvmField
val HEX_DIGITS_LOWER = charArrayOf('0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f')

@JvmField
val HEX_DIGITS_UPPER = charArrayOf('0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F')

@JvmField
val HEX_DIGITS_LOWER_COPY = charArrayOf('0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f')

/**
 * Builds a synthetic frame whose class is "_COROUTINE." plus s and whose method is "_", borrowing
 * the file and line of the exception's top frame. An exception with an empty stack trace makes
 * index 0 throw.
 */
fun coroutineStackTrace(s: String, e: Exception): StackTraceElement {
    val element = e.stackTrace[0]
    return StackTraceElement("_COROUTINE." + s, "_", element.fileName, element.lineNumber)
}

/**
 * Reverses the digit tables without regard to case, so 'c' and 'C' both give 2 + 10 = 12. Any
 * character outside the three ranges throws IllegalArgumentException.
 */
fun hexDigitValue(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Each item's Type string chooses the putExtra overload and so the extra's stored type. Items
 * whose Type matches none of the seven branches are skipped without notice.
 */
fun putExtrasFromParams(
    params: List<ParamItem>,
    intent: Intent
) {
    try {
        params.forEach { item ->
            when (item.Type) {
                "string" -> {
                    intent.putExtra(item.Key, item.Value as String)
                }
                "int" -> {
                    intent.putExtra(item.Key, item.Value.toInt())
                }
                "byte" -> {
                    intent.putExtra(item.Key, item.Value.toByte())
                }
                "long" -> {
                    intent.putExtra(item.Key, item.Value.toLong())
                }
                "double" -> {
                    intent.putExtra(item.Key, item.Value.toDouble())
                }
                "float" -> {
                    intent.putExtra(item.Key, item.Value.toFloat())
                }
                "bool" -> {
                    intent.putExtra(item.Key, item.Value.toBoolean())
                }
            }
        }
    }
    catch (ex: JSONException) {
        ex.printStackTrace()
    }
}

fun randomRangeMessage(from: Number, until: Number): String = "Random range is empty: [$from, $until)."

/**
 * Returns null when there is no handler. Otherwise every call on the returned object goes to the
 * handler. Proxy.newProxyInstance requires clazz to be an interface.
 */
fun newProxy(clazz: Class<*>, handler: InvocationHandler?): Any? {
    return if (handler == null)
        null
    else
        // the proxy is defined in the class loader of this file's own classes
        clazz.cast(Proxy.newProxyInstance(object {}.javaClass.classLoader,
            arrayOf(clazz),
            handler))
}

fun transportRuntimeTag(tag: String) = "TransportRuntime.$tag"

/**
 * Shifts the byte right and tests the lowest bit, so b = 5 (binary 101) with index 2 gives true.
 * toLong sign-extends, so a negative byte reports true for any index from 7 to 63.
 */
fun isBitSet(b: Byte, index: Int) = (b.toLong() shr index) and 1L != 0L

fun Int.isOneOrTwo(): Boolean {
    return (this == 1 || this == 2)
}

/**
 * Reads the asset as a zip stream and writes it under filesPath. Directory entries are made with
 * mkdir, one level only. createNewFile needs the parent directory to exist, so each directory
 * entry must come before the files inside it, or an IOException escapes.
 */
@Throws(IOException::class)
fun AppCompatActivity.extractDictionaryAssets(filesPath: String) {
    val f = File(filesPath)
    if (!f.exists())
        f.mkdirs()
    val assetsZipFilePath = "dicdb.ssd"

    val inPutStream = assets.open(assetsZipFilePath)
    val zipInputStream = ZipInputStream(inPutStream)

    var extractedZipEntry: ZipEntry? = zipInputStream.nextEntry

    val buffLen = 8192
    val data = ByteArray(buffLen)

    while (extractedZipEntry != null) {
        if (!extractedZipEntry.isDirectory) {
            val createFile = File("$filesPath${File.separator}${extractedZipEntry.name}")
            createFile.createNewFile()
            val fileOutputStream = FileOutputStream(createFile)
            var bytesRead: Int

            // read returns -1 once the current entry's data ends, which ends this loop while
            // nextEntry moves on to the next entry.
            while (zipInputStream.read(data).also { bytesRead = it } > 0) {
                fileOutputStream.write(data, 0, bytesRead)
            }
            fileOutputStream.close()
        } else {
            File("$filesPath${File.separator}${extractedZipEntry.name}").mkdir()
        }
        extractedZipEntry = zipInputStream.nextEntry

    }
    zipInputStream.close()
}

/**
 * Does nothing unless both paths are non-blank. Returning from inside use still closes the
 * ZipFile, and files written before an early return stay on disk.
 */
@Throws(IOException::class)
fun unzipFile(filePath: String?,destPath: String?) {
    val zipFileFile = if (filePath.isNullOrEmpty().not() && filePath?.isNotBlank() == true) File(filePath) else null
    val targetDirectoryFile: File? = if (destPath.isNullOrEmpty().not() && destPath?.isNotBlank() == true) File(destPath) else null
    if (zipFileFile != null && targetDirectoryFile != null) {
        val unzippedFileList: MutableList<File> = ArrayList()
        ZipFile(zipFileFile).use { zip ->
        val entries: Enumeration<*> = zip.entries()
        var ze: ZipEntry
        while (entries.hasMoreElements()) {
            ze = entries.nextElement() as ZipEntry
            val filename = ze.name
            // This return ends the whole extraction, not just the current entry.
            if (filename.contains("../")) {
                // entries that point outside the target directory stop the extraction
                return
            }
            val fileFile: File = File("$targetDirectoryFile${File.separator}$filename").also { unzippedFileList.add(it) }
            if (ze.isDirectory) {
                // An existing path counts only if it is a directory. A missing one is created
                // together with any missing parents.
                val directoryExist = if (fileFile.exists()) fileFile.isDirectory else fileFile.mkdirs()
                if (!directoryExist) {
                    return
                }
                continue
            }
            val fileExist: Boolean
            if (fileFile.exists()) {
                fileExist = fileFile.isFile
            } else {
                val parent: File? = fileFile.parentFile
                // Unlike the asset extractor, missing parent directories are created here, so
                // entry order does not matter.
                val parentFileExist = parent != null && if (parent.exists()) {
                    parent.isDirectory
                } else {
                    parent.mkdirs()
                }
                fileExist =
                    if (!parentFileExist) {
                        false
                    } else {
                        try {
                            fileFile.createNewFile()
                        } catch (e: IOException) {
                            ErrorLogger.logException( "ZipUtils-createOrExistsFile",e)
                            e.printStackTrace()
                            false
                        }
                    }
            }
            if (!fileExist) {
                return
            }
            // Both streams are closed by use even if a read or write throws. The IOException still
            // reaches the caller.
            BufferedInputStream(zip.getInputStream(ze)).use { bis ->
                BufferedOutputStream(FileOutputStream(fileFile)).use { bos ->
                    val buffer = ByteArray(8192)
                    var len: Int
                    while (bis.read(buffer).also { len = it } != -1) {
                        bos.write(buffer, 0, len)
                    }
                }
            }
        }
        }
    }
}

/**
 * Truncated division corrected by mode. sign is 1 when the operands share a sign and -1 otherwise:
 * (this xor other) shr 31 is 0 or -1, and OR 1 turns that into 1 or -1. Example: 7 by 2 truncates
 * to 3 with remainder 1.
 */
fun Int.divideRounded(other: Int, mode: RoundingMode): Int {
    if (other == 0)
        throw ArithmeticException("/ by zero")

    // Equals this % other, so the remainder takes the dividend's sign.
    val remainder = this - other * (this / other)
    if (remainder == 0) {
        return this / other
    }
    val sign = 1 or (this xor other shr 31)

    when (mode) {
        RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        RoundingMode.DOWN -> return this / other
        // FLOOR returns the truncation for a non-negative quotient. A negative quotient falls
        // through to the final line, so -7 by 2 gives -3 + -1 = -4.
        RoundingMode.FLOOR -> if (sign >= 0) return this / other
        RoundingMode.UP -> return this / other + sign
        RoundingMode.CEILING -> if (sign <= 0) return this / other
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRemainder = Math.abs(remainder)
            // Compares the remainder with half the divisor without dividing: for 7 by 2 this is 1
            // - (2 - 1) = 0, an exact half. HALF_UP then gives 4, HALF_EVEN gives 4 because 3 is
            // odd, and HALF_DOWN gives 3.
            val cmpRemainderToHalf = absRemainder - (Math.abs(other) - absRemainder)
            val increment: Boolean = when {
                cmpRemainderToHalf < 0 -> false
                cmpRemainderToHalf > 0 -> true
                // exactly half the divisor: round up for HALF_UP, to even for HALF_EVEN
                else -> mode == RoundingMode.HALF_UP || (this / other and 1 and if (mode == RoundingMode.HALF_EVEN) 1 else 0) != 0
            }
            if (increment) {
                return this / other + sign
            }
            return this / other
        }
        else -> throw AssertionError()
    }
    // Reached only by FLOOR with a negative quotient and CEILING with a positive one, so 7 by 2
    // under CEILING gives 4.
    return this / other + sign
}
