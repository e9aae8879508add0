/*
 * Static helpers that stand mostly apart: a block decompressor for packed data, payment rows and
 * ttshistory rows in SQLite, names for cached mp3 files, playback through a media service, zipping
 * of one file, a class loader cached from a dedicated thread, and part-of-speech labels. ttsFile
 * and deleteHistoryItem build the same cache file name, so deleting a history row also removes its
 * audio file. savePayment calls hasPaymentFor first and inserts a product id only when no row with
 * it exists yet. Each database helper is opened and closed within one call, so no connection is
 * kept between calls.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.MediaPlayerService;
import com.calrirel.picodic.user.Payment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


public abstract class AppUtil {
    public static final Object lock;
    /**
     * Both are cached by getDynamiteClassLoader; classLoader stays null until the thread gives a
     * non-null loader.
     */
    public static ClassLoader classLoader;
    public static Thread loaderThread;
    public static boolean initialized;
    public static int loadAttempts;

    static {
        lock = new Object();
    }

    /**
     * Expands a block whose first byte holds flags. Bit 1 selects a 9-byte header with the output
     * size as 4 little-endian bytes at offset 5; otherwise the header is 3 bytes with the size in
     * byte 2. Bit 0 marks compressed data, and bits 2-3 give the level. Example: flag byte 0x07
     * means a 9-byte header, compressed, level (7>>>2)&3 = 1, while 0x0D means a 3-byte header and
     * level 3.
     */
    public static byte[] decompress(byte[] data) {
        int headerSize = (data[0] & 2) == 2 ? 9 : 3;
        int size = (int) (headerSize == 9 ? readLittleEndian(data, 5, 4) : readLittleEndian(data, 2, 1));
        byte flags = data[0];
        int src = headerSize;
        byte[] out = new byte[size];
        // Level 1 matches find their source through a 4096-slot table of output positions keyed by
        // a 12-bit hash of three bytes; the table is rebuilt here from decoded output. Level 3
        // does not read it.
        int[] hashTable = new int[4096];
        byte[] hashCounter = new byte[4096];
        // Matches are decoded only while dst is at or before size-11; past that point the main
        // loop stops and the tail loop copies the rest as literals.
        int lastMatchStart = size - 11;
        int level = (flags >>> 2) & 3;
        // The level is checked before the stored case, so a stored block with any level other than
        // 1 or 3 still throws.
        if (level != 1 && level != 3) {
            throw new RuntimeException("Java version only supports level 1 and 3");
        }
        // With bit 0 clear the bytes after the header are copied unchanged, so at least size bytes
        // must follow the header.
        if ((flags & 1) != 1) {
            // data is stored without compression
            byte[] copy = new byte[size];
            System.arraycopy(data, headerSize, copy, 0, size);
            return copy;
        }
        int dst = 0;
        // control holds one flag bit per item, lowest bit first: a set bit means a back-reference
        // and a clear bit a literal. Each stored word carries a top marker bit, so after 31 shifts
        // control equals 1 and the next word is read; starting at 1 forces that read at once.
        long control = 1L;
        int fetch = 0;
        int lastHashed = -1;
        while (true) {
            if (control == 1L) {
                control = readLittleEndian(data, src, 4);
                src += 4;
                if (dst <= lastMatchStart) {
                    // fetch caches the next 3 input bytes (level 1) or 4 (level 3), so a match
                    // header is decoded from bit fields without more reads.
                    fetch = level == 1 ? (int) readLittleEndian(data, src, 3) : (int) readLittleEndian(data, src, 4);
                }
            }
            if ((control & 1L) == 1L) {
                control >>>= 1;
                int from;
                int matchLen;
                if (level == 1) {
                    // Level 1 example: a fetch low nibble of 5 gives length 5+2 = 7 and uses 2
                    // bytes; a low nibble of 0 takes the length from the third byte and uses 3.
                    // Bits 4-15 pick the hash slot that holds the source position.
                    from = hashTable[(fetch >>> 4) & 4095];
                    matchLen = fetch & 15;
                    if (matchLen != 0) {
                        matchLen += 2;
                        src += 2;
                    } else {
                        matchLen = data[src + 2] & 255;
                        src += 3;
                    }
                } else {
                    int offset;
                    // The low bits choose the form. 00 is one byte with offset (fetch&255)>>>2 and
                    // length 3, so 0x14 means offset 5. 01 is two bytes with offset in bits 2-15
                    // and length 3. 10 is two bytes with length bits 2-5 plus 3 and offset in bits
                    // 6-15. 11 is three bytes with length bits 2-6 plus 2 and offset in bits 7-23,
                    // unless the low 7 bits equal 3, which selects the four-byte form with length
                    // bits 7-14 plus 3.
                    if ((fetch & 3) == 0) {
                        offset = (fetch & 255) >>> 2;
                        src++;
                        matchLen = 3;
                    } else if ((fetch & 2) != 0) {
                        if ((fetch & 1) == 0) {
                            offset = (fetch & 65535) >>> 6;
                            matchLen = ((fetch >>> 2) & 15) + 3;
                            src += 2;
                        } else if ((fetch & 127) != 3) {
                            offset = (fetch >>> 7) & 131071;
                            matchLen = ((fetch >>> 2) & 31) + 2;
                            src += 3;
                        } else {
                            offset = fetch >>> 15;
                            matchLen = ((fetch >>> 7) & 255) + 3;
                            src += 4;
                        }
                    } else {
                        offset = (fetch & 65535) >>> 2;
                        src += 2;
                        matchLen = 3;
                    }
                    // Level 3 offsets count back from the current output position.
                    from = dst - offset;
                }
                // Bytes are copied one at a time in ascending order, not with arraycopy, so an
                // overlapping match repeats what it has just written: offset 1 with length 6
                // writes six copies of the previous byte.
                out[dst] = out[from];
                out[dst + 1] = out[from + 1];
                out[dst + 2] = out[from + 2];
                for (int k = 3; k < matchLen; k++) {
                    out[dst + k] = out[from + k];
                }
                dst += matchLen;
                // Level 1 hashes the positions from lastHashed+1 up to the match start, moving a
                // 3-byte window forward one byte per step. lastHashed then jumps to the match's
                // last byte, so positions inside the match are never entered into the table.
                if (level == 1) {
                    int hashFetch = (int) readLittleEndian(out, lastHashed + 1, 3);
                    while (lastHashed < dst - matchLen) {
                        lastHashed++;
                        int hash = ((hashFetch >>> 12) ^ hashFetch) & 4095;
                        hashTable[hash] = lastHashed;
                        hashCounter[hash] = 1;
                        hashFetch = ((hashFetch >>> 8) & 65535) | ((out[lastHashed + 3] & 255) << 16);
                    }
                    fetch = (int) readLittleEndian(data, src, 3);
                } else {
                    fetch = (int) readLittleEndian(data, src, 4);
                }
                lastHashed = dst - 1;
            } else {
                // A literal at or past size-11 ends the main loop, and the remaining output is all
                // literals.
                if (dst > lastMatchStart) {
                    break;
                }
                out[dst] = data[src];
                dst++;
                src++;
                control >>>= 1;
                if (level == 1) {
                    // Each literal completes one more 3-byte window, so every position up to three
                    // bytes back can now be hashed.
                    while (lastHashed < dst - 3) {
                        lastHashed++;
                        int hashFetch = (int) readLittleEndian(out, lastHashed, 3);
                        int hash = ((hashFetch >>> 12) ^ hashFetch) & 4095;
                        hashTable[hash] = lastHashed;
                        hashCounter[hash] = 1;
                    }
                    // fetch shifts down one byte and takes the next input byte at the top, which
                    // keeps it in line with src without reading the input again.
                    fetch = ((fetch >> 8) & 65535) | ((data[src + 2] & 255) << 16);
                } else {
                    fetch = ((fetch >> 8) & 65535) | ((data[src + 2] & 255) << 16) | ((data[src + 3] & 255) << 24);
                }
            }
        }
        // In the tail a control word still takes 4 input bytes whenever its marker is reached.
        // Those bytes are skipped and control is set to 2^31, which reaches 1 again after 31 more
        // literals.
        while (dst <= size - 1) {
            if (control == 1L) {
                src += 4;
                control = 2147483648L;
            }
            out[dst] = data[src];
            dst++;
            src++;
            control >>>= 1;
        }
        return out;
    }

    /**
     * Builds a value from count bytes starting at offset, with the first byte least significant;
     * bytes 0x34, 0x12 give 0x1234. A count above 8 would shift bits out of the long.
     */
    public static long readLittleEndian(byte[] data, int offset, int count) {
        long value = 0;
        for (int k = 0; k < count; k++) {
            value |= ((long) (data[offset + k] & 255)) << (k * 8);
        }
        return value;
    }

    /**
     * Deletes the row whose created value equals the item's, then deletes the cached audio file at
     * the path ttsFile builds from the same dictionary id, sample text and locale code. Both name
     * builders must stay in step. A null item does nothing.
     */
    public static void deleteHistoryItem(Context context, TtsHistoryItem item) {
        if (item == null) {
            return;
        }

        SQLiteOpenHelper mDatabaseHelper = new DatabaseHelper(context, 0);
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        db.delete("ttshistory", "created = ?", new String[]{String.valueOf(item.created)});
        mDatabaseHelper.close();

        String sampleText = item.sampleText;
        String code = item.voice.getLocaleCode();

        File sourceFile = ttsFile(context, item.dictionaryInfo.dictId, sampleText, code);
        FileUtils.deleteFileQuietly(sourceFile);
    }

    /**
     * Deletes every payment row, so hasPayment returns false until savePayment adds rows again.
     */
    public static void clearPayments(Context context) {
        UserDbHelper mDatabaseHelper = new UserDbHelper(context, 4);
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        db.delete("payment", null, null);
        mDatabaseHelper.close();
    }

    /**
     * Builds prefix_hash_n.mp3 in the cache directory and creates the directory if it is missing.
     * The hash is taken from the lowercased text, so "Hi" and "hi" share a name. Math.abs leaves
     * Integer.MIN_VALUE negative, so that hash keeps its minus sign.
     */
    public static File mp3FileWithId(FragmentActivity activity, String text, int n, String prefix) {
        File dir = StoragePaths.getTtsCacheDir(activity);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = prefix + "_" + Math.abs(text.toLowerCase().hashCode()) + "_" + n + ".mp3";
        return new File(dir, name);
    }

    /**
     * Uses the same naming as mp3FileWithId without the number, giving prefix_hash.mp3.
     */
    public static File mp3FileByName(FragmentActivity activity, String text, String prefix) {
        File dir = StoragePaths.getTtsCacheDir(activity);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = prefix + "_" + Math.abs(text.toLowerCase().hashCode()) + ".mp3";
        return new File(dir, name);
    }

    /**
     * Reads only the productId column of all payment rows and returns true at the first one found
     * in productIds. An empty table or an empty list gives false.
     */
    public static boolean hasPayment(Context context, List<String> productIds) {
        UserDbHelper mDatabaseHelper = new UserDbHelper(context, 4);
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        Cursor cursor = db.query("payment", new String[]{"productId"}, null, null, null, null, null);
        boolean found = false;
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String productId = cursor.getString(0);
                if (productIds.contains(productId)) {
                    found = true;
                    break;
                }
            }
        }
        cursor.close();
        mDatabaseHelper.close();
        return found;
    }

    /**
     * Wraps the arguments in a fixed-size list for hasPayment; with no arguments the list is empty
     * and the result is false.
     */
    public static boolean hasPaymentFor(Context context, String... productIds) {
        List<String> collection = Arrays.asList(productIds);
        boolean hasPayment = hasPayment(context, collection);
        return hasPayment;
    }

    /**
     * Inserts a row only when no payment for this productId is stored, so repeated calls for one
     * product leave one row. The check and the insert use separate helpers, not one transaction.
     */
    public static void savePayment(Context context, Payment payment) {
        boolean hasPayment = hasPaymentFor(context, payment.productId);
        if (hasPayment) {
            return;
        }

        UserDbHelper mDatabaseHelper = new UserDbHelper(context, 4);
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("userId", payment.userId);
        values.put("itemType", payment.itemType);
        values.put("market", payment.market);
        values.put("purchaseToken", payment.purchaseToken);
        values.put("orderId", payment.orderId);
        values.put("developerPayload", payment.developerPayload);
        values.put("productId", payment.productId);
        values.put("purchaseTime", payment.purchaseTime);
        db.insert("payment", null, values);
        db.close();
        mDatabaseHelper.close();
    }

    /**
     * Mute is judged only by the music stream volume; other streams and the ringer mode are not
     * checked.
     */
    public static boolean isMuted(Context context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        boolean muted = currentVolume <= 0;
        return muted;
    }

    /**
     * Starts the media player service with the path as an extra when checkMuted is false or the
     * music stream has volume. Otherwise it shows a warning only when context is an Activity and
     * does nothing for other contexts. Any Throwable, including one from startService, is printed
     * and logged under the fixed tag instead of being thrown.
     */
    public static void playAudio(Context context, String path, boolean checkMuted) {
        try {
            if (!checkMuted || !AppUtil.isMuted(context)) {
                Intent intent = new Intent(context, MediaPlayerService.class);
                intent.setAction("com.calrirel.picodic.media.action.PLAYBACK");
                intent.putExtra("com.calrirel.picodic.media.PLAY_INFO", path);
                context.startService(intent);
                return;
            }
            if (context instanceof Activity) {
                AlertHelper.showMutedWarning((Activity) context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("AU-playAudio", e);
        }
    }

    /**
     * Looks for s in the sound folder under the dictionary's extra path. true means the file
     * exists and playback was requested, even when playAudio then only shows the mute warning.
     */
    public static boolean playSoundFile(Context context, Dictionary dictionary, String s) {
        String path = StoragePaths.getDbExtraPath(context, dictionary.getId()) + "/sound";
        File file = new File(path, s);
        if (file.exists()) {
            playAudio(context, file.getAbsolutePath(), true);
            return true;
        }
        return false;
    }

    /**
     * Writes one entry, named after file's base name, into a new archive at zipFile, copying 8 KB
     * at a time. Null arguments return without touching disk. An IOException propagates after both
     * streams are closed, the input first.
     */
    public static void zipFile(File file, File zipFile) throws IOException {
        if (file == null || zipFile == null) {
            return;
        }

        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                zos.putNextEntry(new ZipEntry(file.getName()));
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                    zos.write(buffer, 0, length);
                }
                zos.closeEntry();
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } finally {
            if (zos != null) {
                zos.close();
            }
        }
    }

    /**
     * The method is synchronized on the class, so only one caller at a time searches for or
     * creates the loader thread. A null result is not treated as cached: later calls read the
     * thread's context class loader again and reuse the saved loaderThread.
     */
    public static synchronized ClassLoader getDynamiteClassLoader()
    {
        if (AppUtil.classLoader == null)
        {
            Thread thread = AppUtil.loaderThread;
            ClassLoader loader = null;

            if (thread == null)
            {
                // The search runs inside the main thread's group. It reuses a child group named
                // dynamiteLoader or creates one, then reuses a thread named GmsDynamite in that
                // group or creates and starts one. Because reuse is by name, repeated calls in the
                // process share one thread.
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();

                if (mainGroup != null)
                {
                    // Locking on Void.class makes the search wait for any other code holding the
                    // same lock.
                    synchronized (Void.class)
                    {
                        try
                        {
                            int groupCount = mainGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[groupCount];
                            mainGroup.enumerate(groups);
                            ThreadGroup loaderGroup = null;

                            for (int k = 0; k < groupCount; k++)
                            {
                                if ("dynamiteLoader".equals(groups[k].getName()))
                                {
                                    loaderGroup = groups[k];
                                    break;
                                }
                            }

                            if (loaderGroup == null)
                            {
                                loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                            }

                            int threadCount = loaderGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            loaderGroup.enumerate(threads);

                            for (int k = 0; k < threadCount; k++)
                            {
                                if ("GmsDynamite".equals(threads[k].getName()))
                                {
                                    thread = threads[k];
                                    break;
                                }
                            }

                            if (thread == null)
                            {
                                thread = new NamedThread(loaderGroup, "GmsDynamite");
                                // A thread created here starts with a null context class loader,
                                // so the read below returns null for it unless the loader is set
                                // later.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        }
                        catch (SecurityException e)
                        {
                            e.getMessage();
                        }
                    }
                }

                loaderThread = thread;
            }

            if (thread != null)
            {
                // The loader is read while holding the thread's monitor.
                synchronized (thread)
                {
                    try
                    {
                        loader = loaderThread.getContextClassLoader();
                    }
                    catch (SecurityException e)
                    {
                        e.getMessage();
                    }
                }
            }

            classLoader = loader;
        }

        return classLoader;
    }

    /**
     * Returns dictId__localeCode_hash.mp3, where hash is the absolute hash code of the lowercased
     * text; dictId 12, code "en" and hash 98765 give 12__en_98765.mp3. Locale.ENGLISH keeps the
     * digits ASCII. Only below API 29 does it create a missing directory and a .nomedia marker;
     * from 29 on the directory is not created here.
     */
    public static File ttsFile(Context context, int dictId, String text, String localeCode) {
        File file = StoragePaths.getTtsCacheDir(context);
        if (Build.VERSION.SDK_INT < 29 && !file.exists()) {
            file.mkdirs();
            try {
                new File(file.getAbsolutePath(), ".nomedia").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String name = String.format(Locale.ENGLISH, "%d__%s_%d.mp3", Integer.valueOf(dictId), localeCode, Integer.valueOf(Math.abs(text.toLowerCase().hashCode())));

        return new File(file, name);
    }

    /**
     * Lowercases the tag with Locale.ROOT, removes dots and trims, so " Adj." becomes "adj", then
     * maps abbreviations and full words to fixed labels. Pairs such as n and noun, or adv and
     * adverb, share a label. A null tag gives an empty string, and an unknown tag returns the
     * normalized key itself.
     */
    public static String translatePartOfSpeech(String tag) {
        if (tag == null) {
            return "";
        }
        String lower = tag.toLowerCase(Locale.ROOT);
        String key = lower.replace(".", "").trim();
        switch (key) {
            case "preposition":
                return "\u062d\u0631\u0641 \u0627\u0636\u0627\u0641\u0647";
            case "adverb":
                return "\u0642\u06cc\u062f";
            case "female":
                return "\u0645\u0648\u0646\u062b";
            case "interj":
                return "\u062d\u0631\u0641 \u0646\u062f\u0627";
            case "prefix":
                return "\u067e\u06cc\u0634\u0648\u0646\u062f";
            case "suffix":
                return "\u067e\u0633\u0648\u0646\u062f";
            case "article":
                return "\u062d\u0631\u0641 \u062a\u0639\u0631\u06cc\u0641";
            case "pronoun":
                return "\u0636\u0645\u06cc\u0631";
            case "n":
                return "\u0627\u0633\u0645";
            case "v":
                return "\u0641\u0639\u0644";
            case "nr":
                return "\u0639\u062f\u062f\u06cc";
            case "pv":
                return "\u0641\u0639\u0644 \u062a\u0631\u06a9\u06cc\u0628\u06cc";
            case "vi":
                return "\u0641\u0639\u0644 \u0644\u0627\u0632\u0645";
            case "vt":
                return "\u0641\u0639\u0644 \u0645\u062a\u0639\u062f\u06cc";
            case "adj":
                return "\u0635\u0641\u062a";
            case "adv":
                return "\u0642\u06cc\u062f";
            case "det":
                return "\u0645\u0639\u0631\u0641 \u0627\u0633\u0645";
            case "int":
                return "\u062d\u0631\u0641 \u0646\u062f\u0627";
            case "plu":
                return "\u062c\u0645\u0639";
            case "pro":
                return "\u0636\u0645\u06cc\u0631";
            // conj and conjunction break out of the switch and reach the shared label returned
            // after it.
            case "conj":
                break;
            case "dual":
                return "\u0645\u062b\u0646\u06cc";
            case "male":
                return "\u0645\u0630\u06a9\u0631";
            case "neut":
                return "\u062e\u0646\u062b\u06cc";
            case "noun":
                return "\u0627\u0633\u0645";
            case "prep":
                return "\u062d\u0631\u0641 \u0627\u0636\u0627\u0641\u0647";
            case "pron":
                return "\u0636\u0645\u06cc\u0631";
            case "sing":
                return "\u0645\u0641\u0631\u062f";
            case "verb":
                return "\u0641\u0639\u0644";
            case "conjunction":
                break;
            case "interjection":
                return "\u062d\u0631\u0641 \u0646\u062f\u0627";
            case "particle":
                return "\u062d\u0631\u0641";
            case "nogender":
                return "\u0628\u062f\u0648\u0646 \u062c\u0646\u0633\u06cc\u062a";
            case "adjective":
                return "\u0635\u0641\u062a";
            default:
                return key;
        }
        return "\u062d\u0631\u0641 \u0631\u0628\u0637";
    }

    /**
     * Only writes an info line to logcat under a fixed tag.
     */
    public static void logBugsnag(String str) {
        Log.i("Bugsnag", str);
    }
}
