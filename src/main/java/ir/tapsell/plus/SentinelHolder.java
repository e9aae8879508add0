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

import com.google.firebase.components.DependencyCycleException;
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

    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");

    public static final Symbol nullToken = new Symbol("NULL");

    public static final Symbol uninitializedToken = new Symbol("UNINITIALIZED");

    public static final Symbol doneToken = new Symbol("DONE");

    /**
     * A null value maps to UNDEFINED. t() is shifted down by one before matching, so t() values
     * 2–5 hit cases 1–4, and any other value throws.
     */
    public static JsValue fromProtoValue(com.google.android.gms.internal.measurement.z value) {
        if (value == null) {
            return JsValue.UNDEFINED;
        }
        int type = value.t() - 1;
        if (type == 1) {
            // An unset string gives EMPTY, but an unset number or boolean still gives a wrapper
            // holding null.
            return value.s() ? new StringValue(value.n()) : JsValue.EMPTY;
        }
        if (type == 2) {
            return value.r() ? new JsNumber(value.l()) : new JsNumber(null);
        }
        if (type == 3) {
            return value.q() ? new BooleanValue(value.p()) : new BooleanValue(null);
        }
        if (type == 4) {
            List items = value.o();
            // Elements are converted recursively and keep their order. A null element becomes
            // UNDEFINED.
            ArrayList converted = new ArrayList();
            for (Object item : items) {
                converted.add(fromProtoValue((com.google.android.gms.internal.measurement.z) item));
            }
            return new ErrorValue(value.m(), converted);
        }
        throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
    }

    /**
     * Null gives NULL. Double, Long and Integer all become doubles, so a long above 2^53 loses
     * precision (2^53+1 reads back as 2^53). Any other type, including other Number subclasses,
     * throws.
     */
    public static JsValue fromJavaObject(Object base) {
        if (base == null) {
            return JsValue.NULL;
        }
        if (base instanceof String) {
            return new StringValue((String) base);
        }
        if (base instanceof Double) {
            return new JsNumber(((Number) base).doubleValue());
        }
        if (base instanceof Long) {
            return new JsNumber(((Number) base).doubleValue());
        }
        if (base instanceof Integer) {
            return new JsNumber(((Number) base).doubleValue());
        }
        if (base instanceof Boolean) {
            return new BooleanValue(((Boolean) base).booleanValue());
        }
        if (base instanceof Map) {
            JsObject jsObject = new JsObject();
            Map<?, ?> map = (Map) base;
            Set keys = map.keySet();
            for (Object entryKey : keys) {
                // The value is converted before the key is checked, so a bad value under a null
                // key still throws. Entries with a null key are then dropped.
                JsValue value = fromJavaObject(map.get(entryKey));
                if (entryKey != null) {
                    // Non-string keys go through toString, so Integer 1 and "1" land on the same
                    // key.
                    String key = entryKey instanceof String ? (String) entryKey : entryKey.toString();
                    jsObject.put(key, value);
                }
            }
            return jsObject;
        }
        if (!(base instanceof List)) {
            throw new IllegalArgumentException("Invalid value type");
        }
        JsArray jsArray = new JsArray();
        for (Object item : (List) base) {
            JsValue prim = fromJavaObject(item);
            // Appending at length() keeps the source list order.
            jsArray.set(jsArray.length(), prim);
        }
        return jsArray;
    }

    /**
     * start must be the position just after a size slot, as returned by writeSizePlaceholder. The
     * slot is backpatched with the bytes written since, and the write position is restored.
     * Example: start 108, position now 140 → 32 is written at 104.
     */
    public static void finishSizedField(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * The field id goes in the low 16 bits and the size in the high 16 (<< binds before |).
     * Example: field 3, size 8 → 0x00080003. Both values must fit in 16 bits.
     */
    public static void writeHeader(Parcel parcel, int field, int size) {
        parcel.writeInt(field | size << 16);
    }

    /**
     * Bit 1 of defaultsMask forces capacity 0, and bit 2 forces SUSPEND. -2 means the default
     * capacity, -1 a one-slot conflated channel, and MAX_VALUE unbounded.
     */
    public static kotlinx.coroutines.channels.a createChannel(int capacity, int defaultsMask, BufferOverflow onBufferOverflow) {
        if ((defaultsMask & 1) != 0) {
            capacity = 0;
        }
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        kotlinx.coroutines.channels.a channel;
        if (capacity != -2) {
            if (capacity != -1) {
                // Capacity 0 with a non-SUSPEND policy becomes a one-element channel with that
                // policy. MAX_VALUE ignores the policy.
                channel = capacity != 0
                        ? capacity != Integer.MAX_VALUE
                        ? onBufferOverflow == BufferOverflow.SUSPEND ? new kotlinx.coroutines.channels.a(capacity, null)
                        : new ConflatedChannel(capacity, onBufferOverflow, null) : new kotlinx.coroutines.channels.a(Integer.MAX_VALUE, null)
                        : onBufferOverflow == BufferOverflow.SUSPEND ? new kotlinx.coroutines.channels.a(0, null)
                        : new ConflatedChannel(1, onBufferOverflow, null);
            } else {
                // Capacity -1 accepts only SUSPEND, and the channel then always drops the oldest
                // element.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                BufferOverflow dropOldest = BufferOverflow.DROP_OLDEST;
                channel = new ConflatedChannel(1, dropOldest, null);
            }
        } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
            Object channelState = kotlinx.coroutines.channels.a.d_2;
            ChannelFactory.instance.getClass();
            int defaultCapacity = ChannelDefaults.defaultCapacity;
            channel = new kotlinx.coroutines.channels.a(defaultCapacity, null);
        } else {
            // The default capacity applies only when suspending. With any other policy, a single
            // slot is used.
            channel = new ConflatedChannel(1, onBufferOverflow, null);
        }
        return channel;
    }

    /**
     * Must run off the main thread because it waits on the binding. Throws NameNotFoundException
     * when the Play Store package is absent. Returns null if binding fails, and unbinds on every
     * path once bound.
     */
    public static AdvertisingIdInfo getAdvertisingId(Context context) throws PackageManager.NameNotFoundException, RemoteException, InterruptedException {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (myLooper == mainLooper) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        PackageManager packageManager = context.getPackageManager();
        packageManager.getPackageInfo("com.android.vending", 0);
        AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Flag 1 is BIND_AUTO_CREATE.
        boolean bindResult = context.bindService(intent, connection, 1);
        if (bindResult) {
            try {
                // The connection hands out its binder only once
                if (connection.retrieved) {
                    throw new IllegalStateException();
                }
                connection.retrieved = true;
                // Waits for the binder that the connection places in its queue.
                IBinder binder = (IBinder) connection.binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction 1 returns the id string. readException rethrows a remote failure
                    // before the reply is read.
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // New parcels are obtained because the first pair was already recycled.
                // Transaction 2, sent with an int 1, returns the limit-ad-tracking flag.
                data = Parcel.obtain();
                reply = Parcel.obtain();
                boolean isLimitAdTrackingEnabled;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    data.writeInt(1);
                    binder.transact(2, data, reply, 0);
                    reply.readException();
                    isLimitAdTrackingEnabled = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return new AdvertisingIdInfo(id, isLimitAdTrackingEnabled);
            } finally {
                context.unbindService(connection);
            }
        }
        return null;
    }

    /**
     * Builds a graph keyed by interface and set flag, then repeatedly removes nodes that nothing
     * depends on. If fewer nodes are removed than there are components, it throws
     * DependencyCycleException.
     */
    public static void validateComponents(ArrayList<ObserverHolder> components) {
        int len = components.size();
        HashMap depsMap = new HashMap(len);
        Iterator i = components.iterator();
        while (i.hasNext()) {
            ObserverHolder component = (ObserverHolder) i.next();
            PurchaseTokenRegistry node = new PurchaseTokenRegistry(component);
            Iterator j = component.interfaces.iterator();
            while (j.hasNext()) {
                Class anInterface = (Class) j.next();
                boolean collectionDep = component.type == 0;
                ComponentKey key = new ComponentKey(anInterface, !collectionDep);
                if (!depsMap.containsKey(key)) {
                    depsMap.put(key, new HashSet());
                }
                HashSet dependencies = (HashSet) depsMap.get(key);
                // Only type-0 components must be unique per interface. Other types accumulate
                // under the set-flagged key.
                if (!dependencies.isEmpty() && collectionDep) {
                    String format = "Multiple components provide " + anInterface + ".";
                    throw new IllegalArgumentException(format);
                }
                dependencies.add(node);
            }
        }
        Iterator set = depsMap.values().iterator();
        while (set.hasNext()) {
            HashSet<PurchaseTokenRegistry> element = (HashSet) set.next();
            Iterator it2 = element.iterator();
            while (it2.hasNext()) {
                PurchaseTokenRegistry node2 = (PurchaseTokenRegistry) it2.next();
                Iterator it3 = node2.owner.dependencies.iterator();
                while (it3.hasNext()) {
                    Dependency required = (Dependency) it3.next();
                    // Only dependencies with injection 0 add edges. A dependency that nobody
                    // provides is ignored here rather than reported.
                    if (required.injection == 0) {
                        boolean collectionDep2 = required.type == 2;
                        Class cls = required.anInterface;
                        ComponentKey key2 = new ComponentKey(cls, collectionDep2);
                        HashSet set2 = (HashSet) depsMap.get(key2);
                        if (set2 == null) {
                            continue;
                        } else {
                            Iterator it4 = set2.iterator();
                            while (it4.hasNext()) {
                                PurchaseTokenRegistry provider = (PurchaseTokenRegistry) it4.next();
                                // seenTokens holds this node's providers, and pendingTokens on the
                                // provider holds its dependents.
                                node2.seenTokens.add(provider);
                                provider.pendingTokens.add(node2);
                            }
                        }
                    }
                }
            }
        }
        HashSet allNodes = new HashSet();
        Iterator it5 = depsMap.values().iterator();
        while (it5.hasNext()) {
            allNodes.addAll((HashSet) it5.next());
        }
        HashSet roots = new HashSet();
        Iterator it6 = allNodes.iterator();
        while (it6.hasNext()) {
            PurchaseTokenRegistry s = (PurchaseTokenRegistry) it6.next();
            // Starts with nodes that no other node depends on.
            if (s.pendingTokens.isEmpty()) {
                roots.add(s);
            }
        }
        int cnt = 0;
        while (!roots.isEmpty()) {
            PurchaseTokenRegistry t = (PurchaseTokenRegistry) roots.iterator().next();
            roots.remove(t);
            cnt++;
            Iterator it7 = t.seenTokens.iterator();
            while (it7.hasNext()) {
                PurchaseTokenRegistry dependent = (PurchaseTokenRegistry) it7.next();
                // Removing a dependent may free its provider to be removed next.
                dependent.pendingTokens.remove(t);
                if (dependent.pendingTokens.isEmpty()) {
                    roots.add(dependent);
                }
            }
        }
        if (cnt == components.size()) {
            return;
        }
        ArrayList cycleComponents = new ArrayList();
        Iterator it8 = allNodes.iterator();
        while (it8.hasNext()) {
            PurchaseTokenRegistry d = (PurchaseTokenRegistry) it8.next();
            // Only nodes that still have both dependents and providers are reported.
            if (!d.pendingTokens.isEmpty() && !d.seenTokens.isEmpty()) {
                cycleComponents.add(d.owner);
            }
        }
        throw new DependencyCycleException(cycleComponents);
    }

    /**
     * Any error is printed and reported as false, which lets saveMessage go ahead and insert.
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

    /**
     * Requests one RGBA 8-8-8-8 config usable for window and pbuffer surfaces. A version of 3 or
     * higher adds the ES3 bit.
     */
    public static EglConfigWrapper chooseEglConfig(Display display, int version, boolean recordable) {
        int renderableType = version >= 3 ? EglConstants.OPENGL_ES2_BIT | EglConstants.OPENGL_ES3_BIT : EglConstants.OPENGL_ES2_BIT;
        // When recordable is false, the NONE placed in key position ends the list, so the trailing
        // pair is never read.
        int[] attr = new int[]{EglConstants.RED_SIZE, 8, EglConstants.GREEN_SIZE, 8, EglConstants.BLUE_SIZE, 8,
                EglConstants.ALPHA_SIZE, 8, EglConstants.SURFACE_TYPE, EglConstants.WINDOW_BIT | EglConstants.PBUFFER_BIT,
                EglConstants.RENDERABLE_TYPE, renderableType, recordable ? 12610 : EglConstants.NONE, recordable ? 1 : 0,
                EglConstants.NONE};
        EglConfigWrapper[] wrappers = new EglConfigWrapper[1];
        int[] ids = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        boolean success = EGL14.eglChooseConfig(display.eglDisplay, attr, 0, configs, 0, 1, ids, 0);
        if (success) {
            IntStepIterator indices = new IntStepProgression(0, 0, 1).iterator();
            while (indices.hasNext) {
                int index = indices.nextInt();
                EGLConfig config = configs[index];
                wrappers[index] = config == null ? null : new EglConfigWrapper(config);
            }
        }
        // Returns null if the call fails. A successful call with no match also returns null,
        // because the slot stays empty.
        if (!success) {
            return null;
        }
        return wrappers[0];
    }

    public static void getWakeLockTag(PowerManager.WakeLock wakeLock, String callName) {
        String lockId = String.valueOf((long) android.os.Process.myPid() << 32 | System.identityHashCode(wakeLock));
        String name = true == TextUtils.isEmpty(callName) ? "" : callName;
        String.valueOf(lockId).concat(String.valueOf(name));
    }

    /**
     * Flags 17 are OPEN_READONLY | NO_LOCALIZED_COLLATORS. Returns null when the word is absent or
     * on any error, and only the first row is read. It shares a lock with the other static
     * synchronized methods of this class.
     */
    public static synchronized byte[] loadPicture(int wordId, String dbFilePath) {
        byte[] pictureData = null;
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFilePath, null, 17);
            Cursor c = db.rawQuery("select wmean from word where s_id =? ", new String[]{String.valueOf(wordId)});
            if (c.getCount() > 0) {
                c.moveToFirst();
                pictureData = CompressionUtil.decompress(c.getBlob(0));
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.logWithDetails("DictionaryReader-getPicture", wordId + "\n" + dbFilePath, e);
        }
        return pictureData;
    }

    /**
     * Returns 0 on any error. count(*) always yields exactly one row.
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
            AppUtil.logException("MM-getUnreadCount", ex);
        }
        return num;
    }

    /**
     * A null input gives a cleared calendar, which means the epoch. Otherwise the result is the
     * same instant expressed in UTC.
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
     * Elements are visited in index order 0..n-1 (count minus remaining), using the 31-multiplier
     * scheme. For names "a","b": namesHash = (31 + h("a"))·31 + h("b"). Null names or kinds count
     * as 0.
     */
    public static final int computeTypeHash(TypeDescriptor descriptor, TypeDescriptor[] typeParams) {
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            int count = descriptor.getElementsCount();
            TypeDescriptor element = descriptor.getElementDescriptor(count - remaining);
            remaining--;
            String name = element.getSerialName();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }
        int kindsLeft = descriptor.getElementsCount();
        int kindsHash = 1;
        while (kindsLeft > 0) {
            int count = descriptor.getElementsCount();
            TypeKind kind = descriptor.getElementDescriptor(count - kindsLeft).getKind();
            kindsLeft--;
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    /**
     * Messages whose Id is already present are skipped. Insert failures are only printed.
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
     * Builds a list lazily: null then a gives a; a then b gives [a,b]; [a,b] then c gives [a,b,c]
     * in place. The caller must keep the returned object. An ArrayList passed as the first value
     * is indistinguishable from an accumulated list, so it gets mutated.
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
     * Returns the index of the segment holding byte pos. The directory lists cumulative end
     * offsets, and pos+1 is searched so that a segment's last byte matches exactly. Example: ends
     * [3,7], pos 2 → key 3 → segment 0; pos 3 → key 4 → segment 1.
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
                // >>> keeps the midpoint non-negative even if low + high overflows.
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
                // -low-1 encodes the insertion point, and ~ turns it back into low.
                mid = -low - 1;
            }
            return mid < 0 ? ~mid : mid;
        }
    }

    /**
     * A null value writes nothing, so the field is simply absent.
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
     * With createIfNull, a null writes a header with size 0 and no payload. Otherwise nothing is
     * written.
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
     * Fixed-width values carry their size (8) inside the header itself, so no backpatch is needed.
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
     * Layout is a count, then per element either 0 for null or a length slot followed by the
     * element's bytes. The 1 is only a placeholder until the length is known.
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
     * Elements are always written with flags 0, unlike the array variant, which passes flags
     * through.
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
     * High bits 0xffff mark that the real size follows as a separate int. The zero written next is
     * that slot, and finishSizedField patches it later. The returned position is the start of the
     * payload.
     */
    public static int writeSizePlaceholder(Parcel parcel, int i) {
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
