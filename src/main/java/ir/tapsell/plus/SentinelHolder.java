/*
 * Groups unrelated static helpers in three clusters: reads and inserts on a local messages table
 * and a word database, small value utilities for calendars, list accumulation and okio segment
 * lookup, and Parcel writers that encode tagged fields. Every Parcel field starts with an int
 * header holding the field id in the low 16 bits and the payload size in the high 16 bits.
 * Variable-size payloads go through writeSizePlaceholder first and finishSizedField afterward, on
 * the same Parcel with the data position left at the end of the payload, so the real length can be
 * patched in.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.calendar.PersianCalendar;
import com.calrirel.picodic.push.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlinx.coroutines.channels.BufferOverflow;

import okio.SegmentedByteString;

public abstract class SentinelHolder {

    /**
     * Back-patches the length of a sized field: start is the payload start returned by
     * writeSizePlaceholder, so the placeholder int sits at start - 4. For example, start 104 with
     * current position 124 writes 20 at offset 100, then restores position 124 so later writes
     * append.
     */
    public static void finishSizedField(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Packs field id and payload size into one int with size in the high 16 bits, so field must
     * fit in 16 bits. Field 3 with size 8 gives 0x00080003.
     */
    public static void writeHeader(Parcel parcel, int field, int size) {
        parcel.writeInt(field | size << 16);
    }

    /**
     * Returns true when a messages row with this id exists; any exception, including a failed
     * open, yields false, so callers see errors as not stored.
     */
    public static boolean isMessageStored(Context context, int messageId) {
        try {
            SQLiteOpenHelper dbHelper = new UserDbHelper(context, 1);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("messages", new String[]{"id"}, "id=?", new String[]{String.valueOf(messageId)}, null, null, null);
            boolean isStored = cursor.getCount() > 0;
            dbHelper.close();
            cursor.close();
            return isStored;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static void getWakeLockTag(PowerManager.WakeLock wakeLock, String callName) {
        String lockId = String.valueOf((long) android.os.Process.myPid() << 32 | System.identityHashCode(wakeLock));
        String name = true == TextUtils.isEmpty(callName) ? "" : callName;
        String.valueOf(lockId).concat(String.valueOf(name));
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. Returns null when no row
     * matches s_id or when opening, querying or decompressing throws; errors also go to
     * ErrorLogger with the id and path.
     */
    public static synchronized byte[] loadPicture(int wordId, String dbFilePath) {
        byte[] pictureData = null;
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFilePath, null, 17);
            Cursor c = db.rawQuery("select wmean from word where s_id =? ", new String[]{String.valueOf(wordId)});
            if (c.getCount() > 0) {
                // Only the first matching row's wmean blob is read and handed to
                // AppUtil.decompress.
                c.moveToFirst();
                pictureData = AppUtil.decompress(c.getBlob(0));
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError("DictionaryReader-getPicture", wordId + "\n" + dbFilePath, e);
        }
        return pictureData;
    }

    /**
     * Counts messages whose opened column is 0; returns 0 when the query yields no row or anything
     * throws.
     */
    public static int getUnreadCount(FragmentActivity activity) {
        int num = 0;
        try {
            SQLiteOpenHelper dbHelper = new UserDbHelper(activity, 1);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = db.rawQuery("select count(*) from messages where opened=0", null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                num = c.getInt(0);
            }
            c.close();
            db.close();
            dbHelper.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.logException("MM-getUnreadCount", ex);
        }
        return num;
    }

    /**
     * Copies the instant of the given calendar into a UTC Calendar. For null, clear() leaves all
     * fields unset, so the result stands at the epoch rather than the current time.
     */
    public static Calendar toUtcCalendar(PersianCalendar persianCalendar) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(timeZone);
        if (persianCalendar == null) {
            calendar.clear();
        } else {
            calendar.setTimeInMillis(persianCalendar.getTimeInMillis());
        }
        return calendar;
    }

    /**
     * Inserts only when isMessageStored finds no row with this Id; since that check returns false
     * on errors, a failed lookup still leads to an insert attempt. Insert failures are printed and
     * not rethrown.
     */
    public static void saveMessage(Context context, Message message) {
        if (isMessageStored(context, message.Id)) {
            return;
        }
        try {
            SQLiteOpenHelper dbHelper = new UserDbHelper(context, 1);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("messages", null, message.getContentValues());
            dbHelper.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Accumulates values without allocating a list for a single one: null plus a gives a; a plus b
     * gives a new list [a, b]; that list plus c appends in place and returns the same list. Any
     * ArrayList accumulator is mutated, so an ArrayList passed as the first value becomes the
     * accumulator itself.
     */
    public static final Object appendValue(Object accumulator, Object value) {
        Object knownResult;
        if (accumulator == null) {
            knownResult = value;
        } else if (accumulator instanceof ArrayList) {
            ((ArrayList) accumulator).add(value);
            knownResult = accumulator;
        } else {
            ArrayList list = new ArrayList(4);
            list.add(accumulator);
            list.add(value);
            knownResult = list;
        }
        return knownResult;
    }

    /**
     * Finds which segment holds byte pos by binary search for pos + 1 over the first segmentCount
     * directory entries, the cumulative segment end offsets. With segment sizes 3 and 5 the
     * directory starts 3, 8: pos 2 matches 3 and gives segment 0; pos 3 searches for 4, misses,
     * and the insertion point 1 gives segment 1.
     */
    public static final int segmentIndex(SegmentedByteString byteString, int pos) {
        int[] directory = byteString.getDirectory$okio();
        int key = pos + 1;
        int segmentCount = byteString.getSegments$okio().length;
        // Binary search over the segment end offsets
        int high = segmentCount - 1;
        int low = 0;
        while (true) {
            int mid;
            if (low <= high) {
                // Addition binds tighter than the unsigned shift, so this is (low + high) >>> 1
                // and stays non-negative.
                mid = low + high >>> 1;
                int value = directory[mid];
                if (value < key) {
                    low = mid + 1;
                    continue;
                }
                if (value > key) {
                    high = mid - 1;
                    continue;
                }
            } else {
                // On a miss mid encodes the insertion point as -low - 1; the complement below
                // turns it back into low, the first segment whose end exceeds key.
                mid = -low - 1;
            }
            return mid < 0 ? ~mid : mid;
        }
    }

    /**
     * A null bundle writes nothing, so the field is absent from the Parcel.
     */
    public static void writeBundleField(Parcel dest, int field, Bundle value) {
        if (value == null) {
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        dest.writeBundle(value);
        finishSizedField(dest, sizeField);
    }

    /**
     * A null array writes only a zero-size header when createIfNull is set, so the field id still
     * appears with no payload; otherwise nothing is written.
     */
    public static void writeByteArrayField(Parcel dest, int field, byte[] value, boolean createIfNull) {
        if (value == null) {
            if (createIfNull) {
                writeHeader(dest, field, 0);
                return;
            }
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        dest.writeByteArray(value);
        finishSizedField(dest, sizeField);
    }

    /**
     * Fixed-size fields skip the placeholder and put the size straight into the header: 8 bytes
     * for a double.
     */
    public static void writeDoubleField(Parcel dest, int field, Double value) {
        if (value == null) {
            return;
        }
        writeHeader(dest, field, 8);
        dest.writeDouble(value.doubleValue());
    }

    public static void writeBinderField(Parcel dest, int field, IBinder value) {
        if (value == null) {
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        dest.writeStrongBinder(value);
        finishSizedField(dest, sizeField);
    }

    /**
     * Inline header size 4 followed by the int itself.
     */
    public static void writeIntegerField(Parcel dest, int field, Integer value) {
        if (value == null) {
            return;
        }
        writeHeader(dest, field, 4);
        dest.writeInt(value.intValue());
    }

    public static void writeLongField(Parcel dest, int field, Long value) {
        if (value == null) {
            return;
        }
        writeHeader(dest, field, 8);
        dest.writeLong(value.longValue());
    }

    /**
     * The Parcelable writes itself between the placeholder and finishSizedField, so whatever byte
     * count it produces becomes the field size.
     */
    public static void writeParcelableField(Parcel dest, int field, Parcelable value, int flags, boolean createIfNull) {
        if (value == null) {
            if (createIfNull) {
                writeHeader(dest, field, 0);
                return;
            }
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        value.writeToParcel(dest, flags);
        finishSizedField(dest, sizeField);
    }

    public static void writeStringField(Parcel dest, int field, String value, boolean createIfNull) {
        if (value == null) {
            if (createIfNull) {
                writeHeader(dest, field, 0);
                return;
            }
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        dest.writeString(value);
        finishSizedField(dest, sizeField);
    }

    public static void writeStringArrayField(Parcel dest, int field, String[] value) {
        if (value == null) {
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        dest.writeStringArray(value);
        finishSizedField(dest, sizeField);
    }

    public static void writeStringListField(Parcel dest, int field, List<String> value) {
        if (value == null) {
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        dest.writeStringList(value);
        finishSizedField(dest, sizeField);
    }

    /**
     * Payload is the element count, then per element either 0 for null or an int holding that
     * element's byte length followed by its bytes; elements are written with the given flags.
     */
    public static void writeParcelableArrayField(Parcel dest, int field, Parcelable[] value, int flags) {
        if (value == null) {
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        int arrayLength = value.length;
        dest.writeInt(arrayLength);
        for (int i = 0; i < arrayLength; i++) {
            Parcelable element = value[i];
            if (element == null) {
                dest.writeInt(0);
            } else {
                // i2 is the marker slot, i3 the element start and i4 its end; the 1 written here
                // is overwritten with i4 - i3 once the length is known.
                int i2 = dest.dataPosition();
                dest.writeInt(1);
                int i3 = dest.dataPosition();
                element.writeToParcel(dest, flags);
                int i4 = dest.dataPosition();
                dest.setDataPosition(i2);
                dest.writeInt(i4 - i3);
                dest.setDataPosition(i4);
            }
        }
        finishSizedField(dest, sizeField);
    }

    /**
     * Same element layout as writeParcelableArrayField, but each element is written with flags 0
     * and a null list can still emit a zero-size header.
     */
    public static void writeParcelableListField(Parcel dest, int field, List<? extends Parcelable> value, boolean createIfNull) {
        if (value == null) {
            if (createIfNull) {
                writeHeader(dest, field, 0);
                return;
            }
            return;
        }
        int sizeField = writeSizePlaceholder(dest, field);
        int size = value.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = value.get(i);
            if (parcelable == null) {
                dest.writeInt(0);
            } else {
                int i2 = dest.dataPosition();
                dest.writeInt(1);
                int i3 = dest.dataPosition();
                parcelable.writeToParcel(dest, 0);
                int i4 = dest.dataPosition();
                dest.setDataPosition(i2);
                dest.writeInt(i4 - i3);
                dest.setDataPosition(i4);
            }
        }
        finishSizedField(dest, sizeField);
    }

    /**
     * Writes the field id with 0xffff in the size half, marking that a separate length int
     * follows, then a zero length to be patched; returns the payload start that finishSizedField
     * expects.
     */
    public static int writeSizePlaceholder(Parcel parcel, int i) {
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
