package io.sentry;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.text.Editable;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContentValuesKt;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.datatransport.Priority;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.installations.remote.TokenResult;
import com.calrirel.picodic.ImageUrlAdapter;
import com.calrirel.picodic.flashcard.Commons;
import com.calrirel.picodic.flashcard.FragmentManageChapter;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.v2.FragmentLearning;
import com.calrirel.view.Toolbar;
import com.squareup.picasso.Callback;

import ir.tapsell.plus.Ax;
import ir.tapsell.plus.Bf;
import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Dx;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.Ef;
import ir.tapsell.plus.Eq;
import ir.tapsell.plus.F3;
import ir.tapsell.plus.H3;
import ir.tapsell.plus.HG;
import ir.tapsell.plus.I3;
import ir.tapsell.plus.J3;
import ir.tapsell.plus.Jd;
import ir.tapsell.plus.KB;
import ir.tapsell.plus.KN;
import ir.tapsell.plus.Kg;
import ir.tapsell.plus.LP;
import ir.tapsell.plus.Lg;
import ir.tapsell.plus.MB;
import ir.tapsell.plus.MO;
import ir.tapsell.plus.Mf;
import ir.tapsell.plus.Nh;
import ir.tapsell.plus.Ns;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.QL;
import ir.tapsell.plus.RI;
import ir.tapsell.plus.Sd;
import ir.tapsell.plus.Ss;
import ir.tapsell.plus.UI;
import ir.tapsell.plus.Ug;
import ir.tapsell.plus.Us;
import ir.tapsell.plus.Ux;
import ir.tapsell.plus.Uy;
import ir.tapsell.plus.VE;
import ir.tapsell.plus.Vv;
import ir.tapsell.plus.Wg;
import ir.tapsell.plus.Y7;
import ir.tapsell.plus.YP;
import ir.tapsell.plus.Yq;
import ir.tapsell.plus.ZP;
import ir.tapsell.plus.Zk;
import ir.tapsell.plus.bO;
import ir.tapsell.plus.bQ;
import ir.tapsell.plus.d6;
import ir.tapsell.plus.dC;
import ir.tapsell.plus.dK;
import ir.tapsell.plus.iQ;
import ir.tapsell.plus.ia;
import ir.tapsell.plus.if_;
import ir.tapsell.plus.jA;
import ir.tapsell.plus.jf;
import ir.tapsell.plus.kM;
import ir.tapsell.plus.kO;
import ir.tapsell.plus.kf;
import ir.tapsell.plus.lM;
import ir.tapsell.plus.lf;
import ir.tapsell.plus.mM;
import ir.tapsell.plus.md;
import ir.tapsell.plus.mf;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.nD;
import ir.tapsell.plus.nS;
import ir.tapsell.plus.ng;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.oO;
import ir.tapsell.plus.of;
import ir.tapsell.plus.qO;
import ir.tapsell.plus.s3;
import ir.tapsell.plus.t3;
import ir.tapsell.plus.tM;
import ir.tapsell.plus.u3;
import ir.tapsell.plus.u8;
import ir.tapsell.plus.uH;
import ir.tapsell.plus.wM;
import ir.tapsell.plus.wN;
import ir.tapsell.plus.wl;
import ir.tapsell.plus.zf;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import kotlin.Pair;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.AesVersion;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Each instance plays one role, chosen by a_3 in its constructor. The meaning and type of b_3, c
 * and d_2 depend on that role. Methods cast the fields to what their own role stores, so calling a
 * method on an instance of another role fails with a ClassCastException.
 */
public class p implements ir.tapsell.plus.D, Kg, ir.tapsell.plus.J, Uy, Jd, ir.tapsell.plus.I, Callback, Ug, KN, Ux {
    // Selects which role this instance plays; the meaning of the other fields depends on it.
    public int a_3;
    public Object b_3;
    public Object c;
    public Object d_2;

    public p(int kind, boolean overloadMarker) {
        a_3 = kind;
    }

    /**
     * Looks for the first AES extra data record. Its 7 bytes hold a 2-byte version, a 2-byte
     * vendor id, a 1-byte key strength and a 2-byte compression method. Any other length throws.
     * When such a record is found, the header is marked AES.
     */
    public static void k(ir.tapsell.plus.m fileHeader, p rawIo) throws ZipException {
        List extraFields = fileHeader.t;
        if (extraFields != null && extraFields.size() > 0) {
            List extraFieldList = fileHeader.t;
            ir.tapsell.plus.f aesExtraData = null;
            if (extraFieldList != null) {
                for (Lg extraFieldRecord : (List<Lg>) extraFieldList) {
                    if (extraFieldRecord == null || extraFieldRecord.f != HeaderSignature.AES_EXTRA_DATA_RECORD.getValue()) {
                        continue;
                    }
                    byte[] data = extraFieldRecord.h;
                    if (data == null || data.length != 7) {
                        throw new ZipException("corrupt AES extra data records");
                    }
                    aesExtraData = new ir.tapsell.plus.f();
                    aesExtraData.f = AesVersion.TWO;
                    aesExtraData.g = AesKeyStrength.KEY_STRENGTH_256;
                    aesExtraData.h = CompressionMethod.DEFLATE;
                    aesExtraData.f = AesVersion.getFromVersionNumber(u(0, data));
                    byte[] vendorIdBytes = new byte[2];
                    System.arraycopy(data, 2, vendorIdBytes, 0, 2);
                    new String(vendorIdBytes);
                    // The key strength is masked to 0-255 so that codes above 127 do not turn
                    // negative.
                    aesExtraData.g = AesKeyStrength.getAesKeyStrengthFromRawCode(data[4] & 0xff);
                    aesExtraData.h = CompressionMethod.getCompressionMethodFromCode(u(5, data));
                    break;
                }
            }
            if (aesExtraData != null) {
                fileHeader.r = aesExtraData;
                fileHeader.o = EncryptionMethod.AES;
            }
        }
    }

    /**
     * A short read throws instead of leaving stale bytes from an earlier call in the buffer.
     */
    public static void q(InputStream stream, byte[] buffer, int length) throws IOException {
        if (wM.E(stream, buffer, 0, length) != length) {
            throw new ZipException("Could not fill buffer");
        }
    }

    // Little-endian 32-bit value.
    public static int r(int offset, byte[] bytes) {
        // The upper half is built from bytes 3 and 2 and shifted by 16. Bytes 01 02 03 04 give
        // 0x04030201, and a set top bit gives a negative int.
        int low = bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8;
        int third = bytes[offset + 2] & 0xff;
        return ((bytes[offset + 3] & 0xff) << 8 | third) << 16 | low;
    }

    // Little-endian unsigned 16-bit value.
    public static int u(int offset, byte[] bytes) {
        // The result is always between 0 and 65535. Bytes 34 12 give 0x1234 = 4660.
        int low = bytes[offset] & 0xff;
        return (bytes[offset + 1] & 0xff) << 8 | low;
    }

    /**
     * Only the first ZIP64 record is used. Each value is present only when its counterpart
     * argument holds the saturated marker (4294967295, or 65535 for the disk number), and each
     * present value moves the later ones back. If only the offset argument is saturated, the
     * offset is read from bytes 0 to 7. A record of size 0 returns null, and fields that are
     * absent stay at -1.
     */
    public static mM v(List extraFields, p rawIo, long compressedSize, long uncompressedSize, long localHeaderOffset, int diskNumberStart) {
        for (Lg extraDataRecord : (List<Lg>) extraFields) {
            if (extraDataRecord == null || HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.getValue() != extraDataRecord.f) {
                continue;
            }
            mM zip64Info = new mM(0);
            zip64Info.f = -1L;
            zip64Info.g = -1L;
            zip64Info.h = -1L;
            zip64Info.i = -1;
            byte[] data = extraDataRecord.h;
            int dataSize = extraDataRecord.g;
            if (dataSize <= 0) {
                return null;
            }
            int position = 0;
            if (dataSize > 0 && compressedSize == 4294967295L) {
                zip64Info.g = rawIo.t(0, data);
                position = 8;
            }
            if (position < extraDataRecord.g && uncompressedSize == 4294967295L) {
                zip64Info.f = rawIo.t(position, data);
                position += 8;
            }
            if (position < extraDataRecord.g && localHeaderOffset == 4294967295L) {
                zip64Info.h = rawIo.t(position, data);
                position += 8;
            }
            if (position < extraDataRecord.g && diskNumberStart == 65535) {
                zip64Info.i = r(position, data);
            }
            return zip64Info;
        }
        return null;
    }

    public static void y(RandomAccessFile file, long position) throws IOException {
        if (file instanceof Ax) {
            ((Ax) file).c.seek(position);
        } else {
            file.seek(position);
        }
    }

    public void A(s3 event) {
        B callback = new B(28);
        J3 destination = (J3) this.b_3;
        Ef payloadKey = (Ef) c;
        UI transportContext = (UI) this.d_2;
        I3 builder = RI.a();
        String backendName = destination.a;
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        builder.a = backendName;
        Priority priority = event.b;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        builder.c = priority;
        builder.b = destination.b;
        // The destination's second field is carried into the new context unchanged, and only the
        // priority comes from the event.
        J3 transportContextx = builder.a();
        t3 eventInternalBuilder = new t3();
        eventInternalBuilder.f = new HashMap<>();
        eventInternalBuilder.d_2 = transportContext.a.k();
        eventInternalBuilder.e = transportContext.b.k();
        eventInternalBuilder.a = "FCM_CLIENT_EVENT_LOGGING";
        Vv eventData = event.a;
        p encoder = nS.a;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            encoder.C(eventData, bos);
        } catch (IOException e) {
        }
        byte[] bytes = bos.toByteArray();
        eventInternalBuilder.c = new zf(payloadKey, bytes);
        eventInternalBuilder.b = null;
        u3 eventInternal = eventInternalBuilder.b();
        md client = (md) transportContext.c;
        qO executionThread = new qO(client, transportContextx, callback, eventInternal);
        client.b.execute(executionThread);
    }

    /**
     * An original size of 0 becomes -2, which is WRAP_CONTENT.
     */
    @Override
    public ViewGroup.LayoutParams B() {
        ExtendedFloatingActionButton button;
        return new ViewGroup.LayoutParams((button = (ExtendedFloatingActionButton) this.d_2).originalWidth == 0 ? -2
                : button.originalWidth, button.originalHeight != 0 ? button.originalHeight : -2);
    }

    /**
     * The encoder is looked up for exactly the class Vv. The capacity of 15 is the length of "No
     * encoder for ".
     */
    public void C(Vv event, ByteArrayOutputStream outputStream) throws IOException {
        Object defaultEncoder = bQ.f;
        HashMap valueEncoders = (HashMap) c;
        HashMap objectEncoders = (HashMap) this.b_3;
        YP fallbackEncoder = (YP) this.d_2;
        bQ context = new bQ(outputStream, objectEncoders, valueEncoders, fallbackEncoder);
        Bf encoder = (Dx) objectEncoders.get(Vv.class);
        if (encoder == null) {
            String typeName = String.valueOf(Vv.class);
            int capacity = typeName.length() + 15;
            String message = d.o(new StringBuilder(capacity), "No encoder for ", typeName);
            throw new EncodingException(message);
        }
        encoder.a(event, context);
    }

    /**
     * Appends a node at the tail, so entries print in insertion order. Duplicate names are kept as
     * separate entries. d_2 always points at the last node.
     */
    public void D(Object value, String name) {
        p entry = new p(26, false);
        ((p) d_2).d_2 = entry;
        d_2 = entry;
        entry.c = value;
        entry.b_3 = name;
    }

    /**
     * The cache entry is dropped after the table update, so the next read loads the new name. The
     * in-memory name changes only after the database is closed.
     */
    @Override
    public void F(Editable editable) {
        HashMap cache = Ns.a;
        String[] whereArgs = new String[1];
        Category category = (Category) c;
        Oq.p(category, "category");
        Oq.p(editable, "name");
        SQLiteDatabase database = Dz.y((Context) b_3);
        ContentValues values = new ContentValues();
        values.put("name", editable.toString());
        whereArgs[0] = String.valueOf(category.a);
        database.update("tblcategory", values, "id=?", whereArgs);
        HashMap categoryCache = Ns.a;
        if (categoryCache.containsKey(category.a)) {
            categoryCache.remove(Integer.valueOf(category.a));
        }
        database.close();
        category.b = editable.toString();
        ((KB) d_2).k();
    }

    @Override
    public void a(Object first, Serializable second) {
        Boolean firstFlag = (Boolean) first;
        Boolean secondFlag = (Boolean) second;
        FragmentLearning fragmentLearning = ((Zk) d_2).a;
        // Unboxing throws NullPointerException if either flag is null.
        boolean bool1 = firstFlag;
        boolean bool2 = secondFlag;
        LP actionListener = new LP(11, this);
        Commons.downloadDeck2(fragmentLearning, (Deck) b_3, bool1, bool2, false, actionListener);
    }

    /**
     * The failure is recorded on the zone tracker only when the ad store knows the zone. The
     * waterfall call at the end runs either way.
     */
    public void b(wN error) {
        ia.b(3, ia.a("WaterfallManager"), "onError", null);
        ShowParameter showParameter = (ShowParameter) this.b_3;
        String zoneLocalId = showParameter.getZoneLocalId();
        kO waterfallManager = (kO) this.d_2;
        LP adStore = LP.E();
        if (((HashMap) adStore.b).containsKey(zoneLocalId)) {
            bO trackerHelper = LP.H();
            oO adEntry = adStore.J(zoneLocalId);
            if (adEntry != null) {
                ZoneModelTracker zoneModelTracker = bO.L(adEntry, error.b());
                if (zoneModelTracker != null) {
                    zoneModelTracker.setHasErrorInShow(true);
                    zoneModelTracker.setShowErrorMessage(error.d());
                    zoneModelTracker.setShowErrorCode(error.c());
                    zoneModelTracker.setShowErrorTimestamp(System.currentTimeMillis());
                }
            }
        }
        waterfallManager.c((Activity) c, showParameter);
    }

    /**
     * Keeps the later of the stored date and the new one, so an earlier date never shortens a
     * limit. An equal date is not replaced.
     */
    public void c(DataCategory category, Date date) {
        ConcurrentHashMap limits = (ConcurrentHashMap) this.d_2;
        Date current = (Date) limits.get(category);
        if (current == null || date.after(current)) {
            limits.put(category, date);
        }
    }

    /**
     * The role 24 copy shares no objects with the original. Its c is a fresh clone of b_3, not of
     * this.c, and every list item is cloned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (a_3) {
            case 24:
                {
                    p copy = new p(((ZP) b_3).clone());
                    for (ZP item : (ArrayList<ZP>) d_2) {
                        ((ArrayList) copy.d_2).add(item.clone());
                    }
                    return copy;
                }
            default:
                return super.clone();
        }
    }

    /**
     * Only the expiration timestamp is required, and the token and response code may be null. A
     * missing timestamp gives "Missing required properties: tokenExpirationTimestamp".
     */
    public H3 d() {
        String missing;
        if ((Long) c == null) {
            missing = " tokenExpirationTimestamp";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new H3((String) b_3, (Long) c, (TokenResult.ResponseCode) d_2);
    }

    /**
     * The buffered stream is closed first so that its pending bytes are flushed before the shared
     * descriptor is closed through the RandomAccessFile.
     */
    public void e() throws IOException {
        ((BufferedOutputStream) b_3).close();
        ((RandomAccessFile) d_2).close();
    }

    /**
     * d_2 is cleared by w(), so surfaces can only be created before release. The error check runs
     * right after the EGL call, and a result equal to the none surface throws.
     */
    public mf f(Object surface) {
        Oq.p(surface, "surface");
        int[] attributes = {lf.e};
        kf display = (kf) this.b_3;
        if_ config = (if_) this.d_2;
        Oq.k(config);
        mf windowSurface = new mf(EGL14.eglCreateWindowSurface(display.a, config.a, surface, attributes, 0));
        of.a("eglCreateWindowSurface");
        if (windowSurface == lf.c) {
            throw new RuntimeException("surface was null");
        }
        return windowSurface;
    }

    /**
     * Role 6 releases EGL here too, as a fallback. w() does nothing on a second call.
     */
    @Override
    public void finalize() throws Throwable {
        switch (a_3) {
            case 6:
                w();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * A limit counts as still active on its exact end time, because the check is not after. The
     * All limit overrides every category. Unknown is checked only against All.
     */
    public boolean g(DataCategory category) {
        long currentTimeMillis = System.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        ConcurrentHashMap limits = (ConcurrentHashMap) this.d_2;
        Date allLimit = (Date) limits.get(DataCategory.All);
        if (allLimit != null && !now.after(allLimit)) {
            return true;
        }
        if (DataCategory.Unknown.equals(category)) {
            return false;
        }
        Date categoryLimit = (Date) limits.get(category);
        if (categoryLimit != null) {
            return !now.after(categoryLimit);
        }
        return false;
    }

    /**
     * Role 17 builds a Yq. Every other role builds a new UI with fresh providers on each call, and
     * nothing is cached.
     */
    @Override
    public Object get() {
        switch (a_3) {
            case 17:
                {
                    Context context = (Context) ((KB) this.b_3).b_3;
                    ng template = (ng) ((jA) c).get();
                    F3 clock = (F3) ((Wg) d_2).get();
                    return new Yq(context, template, clock);
                }
            default:
                {
                    HG metadataProvider = new HG(8);
                    HG uuidProvider = new HG(5);
                    dC nameResolver = (dC) ((T0) this.b_3).get();
                    dK writer = (dK) ((t3) c).get();
                    QL templateStorage = (QL) ((nD) d_2).get();
                    return new UI(metadataProvider, uuidProvider, nameResolver, writer, templateStorage);
                }
        }
    }

    /**
     * An original height of -1 (MATCH_PARENT) defers to b_3. A value of 0 or -2 (WRAP_CONTENT)
     * uses the measured height. Any other value is used as given.
     */
    @Override
    public int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.d_2;
        if (button.originalHeight == -1) {
            return ((MO) b_3).getHeight();
        }
        if (button.originalHeight != 0 && button.originalHeight != -2) {
            return button.originalHeight;
        }
        return ((ExtendedFloatingActionButton) ((KB) c).b_3).getMeasuredHeight();
    }

    @Override
    public void h() {
        Fragment fragmentManageChapter = (FragmentManageChapter) this.d_2;
        VE.a(fragmentManageChapter.getActivity(), fragmentManageChapter.getView(),
                "\u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646(\u062c\u0647\u062a \u06af\u0648\u0634 \u062f\u0627\u062f\u0646 \u0628\u0647 \u0635\u062f\u0627\u06cc \u0634\u0645\u0627) \u062f\u0627\u062f\u0647 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.",
                new ir.tapsell.plus.e0(24, this));
    }

    /**
     * Each record is a 2-byte id, a 2-byte size and that many data bytes. Bytes 01 00 08 00
     * followed by 8 bytes give id 1 and size 8, and parsing moves on by 12. A size of 0 leaves the
     * data null. A size that runs past the buffer throws, and a length of 0 returns null rather
     * than an empty list.
     */
    public ArrayList i(int length, byte[] extraFieldBytes) {
        ArrayList result = new ArrayList<>();
        int totalBytesRead = 0;
        while (totalBytesRead < length) {
            Lg extraDataRecord = new Lg();
            extraDataRecord.f = u(totalBytesRead, extraFieldBytes);
            int dataSize = u(totalBytesRead + 2, extraFieldBytes);
            extraDataRecord.g = dataSize;
            totalBytesRead += 4;
            if (dataSize > 0) {
                byte[] data = new byte[dataSize];
                System.arraycopy(extraFieldBytes, totalBytesRead, data, 0, dataSize);
                extraDataRecord.h = data;
            }
            totalBytesRead += dataSize;
            result.add(extraDataRecord);
        }
        return result.size() <= 0 ? null : result;
    }

    @Override
    public void j() {
        wl quiz = (wl) this.b_3;
        List items = (List) c;
        ((FragmentManageChapter) d_2).showFragmentQuiz(quiz, items);
    }

    /**
     * The registry entry is removed under the map's lock. cancel(false) does not interrupt a job
     * that is already running.
     */
    @Override
    public void l(uH result) {
        MB registry = (MB) c;
        String taskId = (String) this.b_3;
        Future jobHandle = (ScheduledFuture) this.d_2;
        synchronized ((SimpleArrayMap) registry.a) {
            ((SimpleArrayMap) registry.a).remove(taskId);
        }
        jobHandle.cancel(false);
    }

    public tM m(RandomAccessFile file, kM options) {
        try {
            p rawIo = (p) c;
            // An empty file gives an empty model instead of an error. Lengths from 1 to 21 are
            // rejected because the end of central directory record alone takes 22 bytes.
            if (file.length() == 0L) {
                return new tM();
            }
            if (file.length() < 22L) {
                throw new ZipException("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file");
            }
            tM zipModel = new tM();
            // This must be set before n() runs, because n() writes the model's e flag through
            // this.b_3.
            this.b_3 = zipModel;
            try {
                // ZipException is a subclass of IOException, so it has to be caught first.
                // Otherwise it would be wrapped a second time below.
                zipModel.b = n(file, rawIo, options);
            } catch (ZipException zipException) {
                throw zipException;
            } catch (IOException iOException) {
                iOException.printStackTrace();
                throw new ZipException("Zip headers not found. Probably not a zip file or a corrupted zip file", iOException);
            }
            tM model = (tM) this.b_3;
            Mf endOfCentralDirectory = model.b;
            // A total-entries value of 0 returns the model at once, without a zip64 check or a
            // central directory.
            if (endOfCentralDirectory.g == 0) {
                return model;
            }
            long endOfCentralDirectoryOffset = endOfCentralDirectory.i;
            lM zip64Locator = new lM();
            // The zip64 locator is 20 bytes long and ends just where the classic end record
            // starts. With the record at offset 1000, the locator is checked at 980.
            y(file, endOfCentralDirectoryOffset - 20L);
            byte[] intBuff = (byte[]) rawIo.c;
            file.readFully(intBuff);
            long sig = r(0, intBuff);
            long locatorSignature = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR.getValue();
            byte[] longBuff = (byte[]) rawIo.d_2;
            if (sig == locatorSignature) {
                ((tM) this.b_3).g = true;
                // Locator layout after the signature: disk number (read and dropped), 8-byte
                // offset of the zip64 end record, and total disks (read and dropped).
                file.readFully(intBuff);
                r(0, intBuff);
                file.readFully(longBuff);
                zip64Locator.f = rawIo.t(0, longBuff);
                file.readFully(intBuff);
                r(0, intBuff);
            } else {
                ((tM) this.b_3).g = false;
                zip64Locator = null;
            }
            model.c = zip64Locator;
            tM currentModel = (tM) this.b_3;
            boolean zip64Format = currentModel.g;
            byte[] shortBuff = (byte[]) rawIo.b_3;
            if (zip64Format) {
                lM locator = currentModel.c;
                if (locator == null) {
                    throw new ZipException("invalid zip64 end of central directory locator");
                }
                long recordOffset = locator.f;
                if (recordOffset < 0L) {
                    throw new ZipException("invalid offset for start of end of central directory record");
                }
                file.seek(recordOffset);
                mM zip64EndCentralDirectoryRecord = new mM();
                file.readFully(intBuff);
                if (r(0, intBuff) != HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD.getValue()) {
                    throw new ZipException("invalid signature for zip64 end of central directory record");
                }
                // Zip64 end record layout: 8-byte record size, two 2-byte versions, 4-byte disk
                // number, 4-byte disk of the directory, 8-byte entries on this disk, 8-byte total
                // entries, 8-byte directory size and 8-byte directory offset. Discarded reads only
                // advance the file pointer.
                file.readFully(longBuff);
                zip64EndCentralDirectoryRecord.f = rawIo.t(0, longBuff);
                file.readFully(shortBuff);
                u(0, shortBuff);
                file.readFully(shortBuff);
                u(0, shortBuff);
                file.readFully(intBuff);
                zip64EndCentralDirectoryRecord.i = r(0, intBuff);
                file.readFully(intBuff);
                r(0, intBuff);
                file.readFully(longBuff);
                rawIo.t(0, longBuff);
                file.readFully(longBuff);
                zip64EndCentralDirectoryRecord.g = rawIo.t(0, longBuff);
                file.readFully(longBuff);
                rawIo.t(0, longBuff);
                file.readFully(longBuff);
                zip64EndCentralDirectoryRecord.h = rawIo.t(0, longBuff);
                // The size field does not count its own 12 leading bytes, and the fixed fields
                // after it take 44 bytes. A size of 56 therefore leaves 12 bytes of extensible
                // data. A size larger than what remains in the file is rejected before any buffer
                // is allocated.
                long extensibleDataSector = zip64EndCentralDirectoryRecord.f - 44L;
                if (extensibleDataSector > 0L) {
                    if (extensibleDataSector > file.length() - recordOffset) {
                        throw new ZipException("invalid size of zip64 end of central directory record");
                    }
                    long remaining = extensibleDataSector;
                    // The extensible data is skipped in chunks of at most 4096 bytes, so a large
                    // declared size never allocates a buffer of that size.
                    byte[] extensibleBuff = new byte[(int) Math.min(remaining, 4096L)];
                    while (remaining > 0L) {
                        int chunk = (int) Math.min(remaining, (long) extensibleBuff.length);
                        file.readFully(extensibleBuff, 0, chunk);
                        remaining -= chunk;
                    }
                }
                currentModel.d = zip64EndCentralDirectoryRecord;
                tM updatedModel = (tM) this.b_3;
                mM record = updatedModel.d;
                // This replaces the e value that n() derived from the classic record. The zip64
                // disk number wins when the record is present.
                if (record != null && record.i > 0) {
                    updatedModel.e = true;
                } else {
                    updatedModel.e = false;
                }
            }
            tM resultModel = (tM) this.b_3;
            u8 centralDirectory = new u8();
            ArrayList fileHeaders = new ArrayList<>();
            tM sourceModel = (tM) this.b_3;
            boolean isZip64 = sourceModel.g;
            // Once the file is zip64, both the directory offset and the entry count come from the
            // zip64 record. The classic fields may hold saturated placeholder values.
            long centralDirectoryOffset = isZip64 ? sourceModel.d.h : sourceModel.b.h;
            long entryCount = isZip64 ? sourceModel.d.g : sourceModel.b.g;
            file.seek(centralDirectoryOffset);
            byte[] shortBuff2 = new byte[2];
            byte[] intBuff2 = new byte[4];
            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                Nh fileHeader = new Nh();
                HeaderSignature headerSignature = HeaderSignature.LOCAL_FILE_HEADER;
                file.readFully(intBuff);
                // The message numbers entries from 1, so the first bad entry reports "#1".
                if (r(0, intBuff) != HeaderSignature.CENTRAL_DIRECTORY.getValue()) {
                    throw new ZipException("Expected central directory entry not found (#" + (entryIndex + 1) + ")");
                }
                file.readFully(shortBuff);
                u(0, shortBuff);
                file.readFully(shortBuff);
                u(0, shortBuff);
                byte[] flagBytes = new byte[2];
                file.readFully(flagBytes);
                // The flag bytes are also kept raw. Positions 0 and 3 of the first byte and
                // position 3 of the second byte are ZIP general-purpose bits 0, 3 and 11.
                fileHeader.n = d6.h(flagBytes[0], 0);
                fileHeader.p = d6.h(flagBytes[0], 3);
                fileHeader.s = d6.h(flagBytes[1], 3);
                fileHeader.f = (byte[]) flagBytes.clone();
                file.readFully(shortBuff);
                fileHeader.g = CompressionMethod.getCompressionMethodFromCode(u(0, shortBuff));
                file.readFully(intBuff);
                fileHeader.h = r(0, intBuff);
                file.readFully(intBuff2);
                fileHeader.i = rawIo.t(0, intBuff2);
                // The upper four bytes are zeroed so that t() sees a 4-byte value as unsigned.
                // Otherwise stale bytes from an earlier 8-byte read would end up in the high half.
                // With the fill, FF FF FF FF reads as 4294967295, which is the marker v() compares
                // against.
                Arrays.fill(longBuff, (byte) 0);
                file.readFully(longBuff, 0, 4);
                fileHeader.j = rawIo.t(0, longBuff);
                Arrays.fill(longBuff, (byte) 0);
                file.readFully(longBuff, 0, 4);
                fileHeader.k = rawIo.t(0, longBuff);
                file.readFully(shortBuff);
                int fileNameLength = u(0, shortBuff);
                file.readFully(shortBuff);
                fileHeader.l = u(0, shortBuff);
                file.readFully(shortBuff);
                int fileCommentLength = u(0, shortBuff);
                file.readFully(shortBuff);
                fileHeader.v = u(0, shortBuff);
                file.readFully(shortBuff2);
                file.readFully(intBuff2);
                fileHeader.w = (byte[]) intBuff2.clone();
                file.readFully(intBuff2);
                fileHeader.x = rawIo.t(0, intBuff2);
                // A zero-length name is rejected before any name buffer is allocated.
                if (fileNameLength <= 0) {
                    throw new ZipException("Invalid entry name in file header");
                }
                byte[] fileNameBuff = new byte[fileNameLength];
                file.readFully(fileNameBuff);
                String fileName = ia.i(fileNameBuff, fileHeader.s, null);
                fileHeader.m = fileName;
                byte[] externalAttributes = fileHeader.w;
                byte firstAttribute = externalAttributes[0];
                boolean isDirectory;
                // The tested positions are the DOS directory attribute (0x10 in byte 0) and the
                // Unix directory mode bit (0x40 in byte 3, the upper half of the field). A name
                // ending in a slash or backslash also marks a directory.
                if (firstAttribute == 0 || !d6.h(firstAttribute, 4)) {
                    byte lastAttribute = externalAttributes[3];
                    if ((lastAttribute == 0 || !d6.h(lastAttribute, 6)) && !fileName.endsWith("/") && !fileName.endsWith("\\")) {
                        isDirectory = false;
                    } else {
                        isDirectory = true;
                    }
                } else {
                    isDirectory = true;
                }
                fileHeader.u = isDirectory;
                int extraFieldLength = fileHeader.l;
                if (extraFieldLength > 0) {
                    List extraDataRecords;
                    // Fewer than 4 bytes cannot hold a record header. These bytes are skipped so
                    // that the comment read below still starts at the right position, and the
                    // extra field list stays null.
                    if (extraFieldLength < 4) {
                        if (extraFieldLength > 0) {
                            file.skipBytes(extraFieldLength);
                        }
                        extraDataRecords = null;
                    } else {
                        byte[] extraFieldBytes = new byte[extraFieldLength];
                        file.read(extraFieldBytes);
                        try {
                            extraDataRecords = i(extraFieldLength, extraFieldBytes);
                        } catch (Exception e) {
                            // A malformed extra field gives an empty list instead of failing the
                            // whole archive, so the entry loads without zip64 or AES data.
                            extraDataRecords = Collections.emptyList();
                        }
                    }
                    fileHeader.t = extraDataRecords;
                }
                List extraFields = fileHeader.t;
                if (extraFields != null && extraFields.size() > 0) {
                    // Zip64 values replace only header values that were saturated. A returned -1
                    // means the record did not carry that field.
                    mM zip64ExtendedInfo = v(fileHeader.t, rawIo, fileHeader.k, fileHeader.j, fileHeader.x, fileHeader.v);
                    if (zip64ExtendedInfo != null) {
                        fileHeader.q = zip64ExtendedInfo;
                        long compressedSize = zip64ExtendedInfo.g;
                        if (compressedSize != -1L) {
                            fileHeader.k = compressedSize;
                        }
                        long uncompressedSize = zip64ExtendedInfo.f;
                        if (uncompressedSize != -1L) {
                            fileHeader.j = uncompressedSize;
                        }
                        long localHeaderOffset = zip64ExtendedInfo.h;
                        if (localHeaderOffset != -1L) {
                            fileHeader.x = localHeaderOffset;
                        }
                        int diskNumberStart = zip64ExtendedInfo.i;
                        if (diskNumberStart != -1) {
                            fileHeader.v = diskNumberStart;
                        }
                    }
                }
                // This must run before the encryption check below, because that check relies on
                // the AES data that k() may set.
                k(fileHeader, rawIo);
                if (fileCommentLength > 0) {
                    byte[] fileCommentBuff = new byte[fileCommentLength];
                    file.readFully(fileCommentBuff);
                    ia.i(fileCommentBuff, fileHeader.s, null);
                }
                if (fileHeader.n) {
                    if (fileHeader.r != null) {
                        fileHeader.o = EncryptionMethod.AES;
                    } else {
                        fileHeader.o = EncryptionMethod.ZIP_STANDARD;
                    }
                }
                fileHeaders.add(fileHeader);
            }
            centralDirectory.a = fileHeaders;
            file.readFully(intBuff);
            if (r(0, intBuff) == HeaderSignature.DIGITAL_SIGNATURE.getValue()) {
                file.readFully(shortBuff);
                int signatureLength = u(0, shortBuff);
                if (signatureLength > 0) {
                    byte[] signatureData = new byte[signatureLength];
                    file.readFully(signatureData);
                    new String(signatureData);
                }
            }
            resultModel.a = centralDirectory;
            return (tM) this.b_3;
        } catch (Throwable thrown) {
            // Checked exceptions such as ZipException pass through unchanged and unwrapped, even
            // though m() does not declare them.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Finds and reads the classic end of central directory record. It stores the record's own file
     * offset in i, the directory offset in h and the total entries in g, and it sets the model's e
     * flag when the disk number is above 0. The model must already be in this.b_3.
     */
    public Mf n(RandomAccessFile file, p rawIo, kM options) throws IOException {
        long length = file.length();
        if (length < 22L) {
            throw new ZipException("Zip file size less than size of zip headers. Probably not a zip file.");
        }
        // With no archive comment, the record starts exactly 22 bytes before the end of the file.
        long offset = length - 22L;
        y(file, offset);
        // When m() calls this, rawIo is this.c, so the same scratch buffers are shared.
        byte[] intBuff = (byte[]) ((p) c).c;
        file.readFully(intBuff);
        boolean splitArchive = false;
        if (r(0, intBuff) != HeaderSignature.END_OF_CENTRAL_DIRECTORY.getValue()) {
            offset = file.length() - 22L;
            long fileLength = file.length();
            long maxNumberOfBytesToSearch = 65536L;
            if (fileLength < 65536L) {
                maxNumberOfBytesToSearch = file.length();
            }
            // Scan backwards for the end of central directory signature.
            while (true) {
                // The search covers at most 65536 bytes, or the whole file if it is shorter. A
                // record not found within that range, or reaching offset 0, throws.
                if (maxNumberOfBytesToSearch <= 0L || offset <= 0L) {
                    throw new ZipException("Zip headers not found. Probably not a zip file");
                }
                // The first probe is one byte before the fast-path position. A 100-byte comment
                // puts the record 122 bytes from the end, which is reached after 100 steps.
                offset -= 1L;
                y(file, offset);
                file.readFully(intBuff);
                if (r(0, intBuff) == HeaderSignature.END_OF_CENTRAL_DIRECTORY.getValue()) {
                    break;
                }
                maxNumberOfBytesToSearch -= 1L;
            }
        }
        // Skips the 4-byte signature.
        y(file, 4L + offset);
        Mf endOfCentralDirectory = new Mf();
        byte[] shortBuff = (byte[]) rawIo.b_3;
        file.readFully(shortBuff);
        endOfCentralDirectory.f = u(0, shortBuff);
        file.readFully(shortBuff);
        u(0, shortBuff);
        file.readFully(shortBuff);
        u(0, shortBuff);
        file.readFully(shortBuff);
        endOfCentralDirectory.g = u(0, shortBuff);
        byte[] sizeBuff = (byte[]) rawIo.c;
        file.readFully(sizeBuff);
        r(0, sizeBuff);
        endOfCentralDirectory.i = offset;
        // This buffer is 4 bytes long (role 11), so t() zero-pads it. Offsets up to 4294967295
        // therefore stay non-negative.
        byte[] offsetBuff = (byte[]) this.d_2;
        file.readFully(offsetBuff);
        endOfCentralDirectory.h = rawIo.t(0, offsetBuff);
        file.readFully(shortBuff);
        int zipFileCommentLength = u(0, shortBuff);
        if (zipFileCommentLength > 0) {
            try {
                byte[] commentBytes = new byte[zipFileCommentLength];
                file.readFully(commentBytes);
                ia.i(commentBytes, false, Eq.c);
            } catch (IOException ioException) {
            }
        }
        ((tM) this.b_3).e = endOfCentralDirectory.f > 0 ? true : splitArchive;
        return endOfCentralDirectory;
    }

    @Override
    public int o() {
        return ((ExtendedFloatingActionButton) d_2).extendedPaddingEnd;
    }

    /**
     * A detached holder can report position -1. Any failure to remove the row is ignored, so the
     * error is still logged.
     */
    @Override
    public void onError(Exception exception) {
        try {
            ((ImageUrlAdapter) d_2).remove(((BaseViewHolder) c).getAdapterPosition());
        } catch (Exception ignored) {
        }
        exception.printStackTrace();
        Dc.r("ASR-picasso", (String) b_3, exception);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public int p() {
        return ((ExtendedFloatingActionButton) d_2).extendedPaddingStart;
    }

    /**
     * Reads exactly 4 bytes into the shared buffer c and decodes them little-endian. A stream that
     * ends early throws ZipException.
     */
    public int s(InputStream stream) throws IOException {
        byte[] intBuff = (byte[]) c;
        q(stream, intBuff, 4);
        return r(0, intBuff);
    }

    // Little-endian 64-bit value; shorter input is zero-padded.
    public long t(int offset, byte[] bytes) {
        // When fewer than 8 bytes remain after offset, the missing high bytes read as 0. For
        // example, 4 bytes FF FF FF FF give 4294967295. An offset past the end makes the copy
        // length negative, and arraycopy then throws. The scratch buffer is this.d_2, so one
        // instance must not be used from two threads at once.
        int available = bytes.length - offset;
        byte[] longBuff = (byte[]) this.d_2;
        if (available < 8) {
            Arrays.fill(longBuff, (byte) 0);
        }
        System.arraycopy(bytes, offset, longBuff, 0, Math.min(bytes.length - offset, 8));
        return (((((((long) (longBuff[7] & 0xff) << 8 | longBuff[6] & 0xff) << 8 | longBuff[5] & 0xff) << 8 | longBuff[4] & 0xff) << 8
                | longBuff[3] & 0xff) << 8 | longBuff[2] & 0xff) << 8 | longBuff[1] & 0xff) << 8 | longBuff[0] & 0xff;
    }

    @Override
    public String toString() {
        switch (a_3) {
            case 27:
                {
                    // Output looks like "Name{a=1, [1, 2]}". Entries with a null key print only
                    // the value. An array is wrapped in a one-element array so that deepToString
                    // prints nested contents, and the outer brackets are then cut off.
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) this.b_3);
                    builder.append('{');
                    p entry = (p) ((p) c).d_2;
                    String separator = "";
                    while (entry != null) {
                        Object value = entry.c;
                        boolean isSpecialEntry = entry instanceof iQ;
                        builder.append(separator);
                        String key = (String) entry.b_3;
                        if (key != null) {
                            builder.append(key);
                            builder.append('=');
                        }
                        if (value != null && value.getClass().isArray()) {
                            String arrayText = Arrays.deepToString(new Object[]{value});
                            builder.append(arrayText, 1, arrayText.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        entry = (p) entry.d_2;
                        separator = ", ";
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * The context is unbound before it is destroyed, and only then is the thread released and the
     * display terminated. Resetting the fields makes a second call, for example from finalize,
     * skip the EGL calls.
     */
    public void w() {
        kf display = (kf) this.b_3;
        kf noDisplay = lf.b;
        if (display != noDisplay) {
            mf noSurface = lf.c;
            jf noContext = lf.a;
            EGLDisplay eglDisplay = display.a;
            EGLSurface eglSurface = noSurface.a;
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, noContext.a);
            kf currentDisplay = (kf) this.b_3;
            jf context = (jf) c;
            EGL14.eglDestroyContext(currentDisplay.a, context.a);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(((kf) this.b_3).a);
        }
        this.b_3 = noDisplay;
        c = lf.a;
        d_2 = null;
    }

    /**
     * Same rules as getHeight(), except that the fallback asks c for its x() instead of reading a
     * measured size.
     */
    @Override
    public int x() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.d_2;
        if (button.originalWidth == -1) {
            return ((MO) b_3).x();
        }
        if (button.originalWidth != 0 && button.originalWidth != -2) {
            return button.originalWidth;
        }
        return ((KB) c).x();
    }

    /**
     * Cards for which Dz.m returns true are neither inserted nor counted. A null or empty list
     * counts 0 and shows the first message without touching the database.
     */
    @Override
    public void z(Object item) {
        Category category = (Category) item;
        HashMap cache = Ns.a;
        int categoryId = category.a;
        Integer notDeleted = 0;
        Context context = (Context) this.b_3;
        List cards = (List) c;
        int addedCount;
        if (cards != null && !cards.isEmpty()) {
            SQLiteDatabase database = Dz.y(context);
            addedCount = 0;
            for (Y7 card : (List<Y7>) cards) {
                long rowId;
                if (Dz.m(database, card)) {
                    rowId = -2L;
                } else {
                    String[] whereArgs = new String[1];
                    ContentValues leitnerValues = new ContentValues();
                    ContentValues baseValues = new ContentValues();
                    baseValues.put("CardId", Long.valueOf(card.a));
                    baseValues.put("DeckId", Integer.valueOf(card.getParentID()));
                    baseValues.put("SourceType", Integer.valueOf(1));
                    baseValues.put("CreatedDate", Us.b());
                    baseValues.put("contentText", card.b_3);
                    baseValues.put("translateText", card.d_2);
                    Chapter chapter = card.m;
                    baseValues.put("langfrom", chapter.h.getInfo(context).h);
                    Deck deck = chapter.h;
                    baseValues.put("langto", deck.getInfo(context).i);
                    baseValues.put("deckTitle", deck.Title);
                    baseValues.put("pronounce1", card.i);
                    baseValues.put("pronounce2", card.j);
                    baseValues.put("catid", Integer.valueOf(categoryId));
                    baseValues.put("IsDeleted", notDeleted);
                    leitnerValues.put("BoxNumber", Integer.valueOf(1));
                    Date nextLearnDate = Ss.a(context, 1, Calendar.getInstance());
                    leitnerValues.put("NextLearnDate", Us.a.format(nextLearnDate));
                    leitnerValues.put("isActive", Integer.valueOf(1));
                    leitnerValues.put("IsDeleted", notDeleted);
                    leitnerValues.put("catid", Integer.valueOf(categoryId));
                    // The tblleitner row is inserted first so that its row id exists. That id is
                    // written back as the row's own sequenceId and reused in tblbase, which links
                    // the two rows.
                    rowId = database.insert("tblleitner", null, leitnerValues);
                    Long sequenceId = rowId;
                    ContentValues sequenceValues = ContentValuesKt.contentValuesOf(new Pair<>("sequenceId", sequenceId));
                    whereArgs[0] = String.valueOf(rowId);
                    database.update("tblleitner", sequenceValues, "id=?", whereArgs);
                    baseValues.put("sequenceId", Long.valueOf(rowId));
                    database.insert("tblbase", null, baseValues);
                }
                if (rowId >= 0L) {
                    addedCount++;
                }
            }
        } else {
            addedCount = 0;
        }
        // The message depends on the outcome: none added, all added (one card or several), or a
        // partial count.
        if (addedCount == 0) {
            oI.a(context,
                    "\u0627\u06cc\u0646 \u0648\u0627\u0698\u06af\u0627\u0646 \u0642\u0628\u0644\u0627 \u0628\u0647 \u062c\u0639\u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a.",
                    0);
        } else if (addedCount == cards.size()) {
            if (cards.size() == 1) {
                oI.a(context,
                        "\u0648\u0627\u0698\u0647 \u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                        0);
            } else {
                oI.a(context,
                        "\u062a\u0645\u0627\u0645 \u0648\u0627\u0698\u0647 \u0647\u0627 \u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                        0);
            }
        } else {
            oI.a(context,
                    addedCount
                    + " \u0648\u0627\u0698\u0647 \u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u060c\u0645\u0627\u0628\u0642\u06cc \u0642\u0628\u0644\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a",
                    0);
        }
        ir.tapsell.plus.E listener = (ir.tapsell.plus.E) this.d_2;
        if (listener != null) {
            listener.k();
        }
    }

    public p(MB registry, String taskId, ScheduledFuture jobHandle) {
        a_3 = 28;
        c = registry;
        this.b_3 = taskId;
        this.d_2 = jobHandle;
    }

    public p(Object first, Object second, Object third, int kind) {
        a_3 = kind;
        b_3 = first;
        c = second;
        d_2 = third;
    }

    public p(Object first, Object second, Object third, int kind, boolean overloadMarker) {
        a_3 = kind;
        d_2 = first;
        b_3 = second;
        c = third;
    }

    public p(ZP template) {
        a_3 = 24;
        this.b_3 = template;
        c = template.clone();
        d_2 = new ArrayList<>();
    }

    public p(ImageUrlAdapter adapter, BaseViewHolder viewHolder, String url) {
        a_3 = 15;
        this.d_2 = adapter;
        c = viewHolder;
        this.b_3 = url;
    }

    /**
     * b_3 and c start at the none values. That way, if construction fails before a display is
     * assigned, w() skips the teardown. d_2 keeps the chosen config, which f() later needs.
     */
    public p(EGLContext sharedEglContext) {
        a_3 = 6;
        kf noDisplay = (kf) (this.b_3 = lf.b);
        jf noContext = (jf) (c = lf.a);
        EGLDisplay eglDisplay;
        if ((this.b_3 = new kf(eglDisplay = EGL14.eglGetDisplay(0))) == noDisplay) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        if (!EGL14.eglInitialize(eglDisplay, new int[1], 0, new int[1], 0)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        if ((jf) c == noContext) {
            if_ config = Sd.e((kf) this.b_3, 2, true);
            if (config == null) {
                throw new RuntimeException("Unable to find a suitable EGLConfig");
            }
            int[] attributes = {lf.i, 2, lf.e};
            kf display = (kf) this.b_3;
            jf context = new jf(EGL14.eglCreateContext(display.a, config.a, sharedEglContext, attributes, 0));
            of.a("eglCreateContext (2)");
            d_2 = config;
            c = context;
        }
    }

    /**
     * Both writers share the RandomAccessFile's descriptor. Writes through b_3 are buffered until
     * e() closes it.
     */
    public p(File file) throws IOException {
        a_3 = 8;
        RandomAccessFile tmpFileWriter = new RandomAccessFile(file, "rw");
        d_2 = tmpFileWriter;
        c = tmpFileWriter.getFD();
        b_3 = new BufferedOutputStream(new FileOutputStream(tmpFileWriter.getFD()));
    }

    public p(s1 options) {
        a_3 = 2;
        io.sentry.transport.d dateProvider = io.sentry.transport.d.a;
        d_2 = new ConcurrentHashMap<>();
        b_3 = dateProvider;
        c = options;
    }

    public p(String value, int kind) {
        a_3 = kind;
        switch (kind) {
            case 27:
                // Head and tail start as the same empty sentinel node. The sentinel is never
                // printed.
                d_2 = c = new p(26, false);
                this.b_3 = value;
                return;
            default:
                try {
                    io.sentry.config.a.x(value, "The DSN is required.");
                    URI uri = new URI(value).normalize();
                    String scheme = uri.getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        throw new IllegalArgumentException("Invalid DSN scheme: " + scheme);
                    }
                    String userInfo = uri.getUserInfo();
                    if (userInfo == null || userInfo.isEmpty()) {
                        throw new IllegalArgumentException("Invalid DSN: No public key provided.");
                    }
                    // A limit of -1 keeps a trailing empty part, so "key:" yields a secret part
                    // instead of null.
                    String[] userInfoSplit = userInfo.split(":", -1);
                    String publicKey = userInfoSplit[0];
                    c = publicKey;
                    if (publicKey == null || publicKey.isEmpty()) {
                        throw new IllegalArgumentException("Invalid DSN: No public key provided.");
                    }
                    this.b_3 = userInfoSplit.length > 1 ? userInfoSplit[1] : null;
                    String path = uri.getPath();
                    if (path.endsWith("/")) {
                        path = path.substring(0, path.length() - 1);
                    }
                    int projectIdStart = path.lastIndexOf("/") + 1;
                    String basePath = path.substring(0, projectIdStart);
                    if (!basePath.endsWith("/")) {
                        basePath = basePath.concat("/");
                    }
                    String projectId = path.substring(projectIdStart);
                    // An empty path, or one that ends at the slash, leaves no project id and is
                    // rejected.
                    if (projectId.isEmpty()) {
                        throw new IllegalArgumentException("Invalid DSN: A Project Id is required.");
                    }
                    // The endpoint keeps scheme, host and port and inserts "api/" before the
                    // project id. A path of "/prefix/42/" loses its trailing slash, giving base
                    // "/prefix/", project "42" and endpoint path "/prefix/api/42".
                    d_2 = new URI(scheme, null, uri.getHost(), uri.getPort(), basePath + "api/" + projectId, null, null);
                    return;
                } catch (Throwable e) {
                    // Every failure, including the IllegalArgumentExceptions thrown above and URI
                    // syntax errors, comes out wrapped in a new IllegalArgumentException. The
                    // specific message is in the cause.
                    throw new IllegalArgumentException(e);
                }
        }
    }

    /**
     * Role 16 holds reusable 2-, 4- and 8-byte scratch buffers, and t() uses the 8-byte one. Role
     * 11 pairs one of these with its own 4-byte buffer for the directory offset.
     */
    public p(int kind) {
        a_3 = kind;
        switch (kind) {
            case 11:
                c = new p(16);
                d_2 = new byte[4];
                return;
            case 16:
                b_3 = new byte[2];
                c = new byte[4];
                d_2 = new byte[8];
                return;
            case 24:
                b_3 = new ZP("", 0L, null);
                c = new ZP("", 0L, null);
                d_2 = new ArrayList<>();
                return;
            // Any kind not listed here ends up with role 1, whatever value was passed.
            default:
                a_3 = 1;
                b_3 = new io.sentry.protocol.s((UUID) null);
                c = new D1();
                d_2 = null;
                return;
        }
    }

    /**
     * Role 1 copy. b_3 and c are the same references as in other. Only d_2 is rebuilt from the
     * source's fields, and it stays null when the source has none.
     */
    public p(p other) {
        this.a_3 = 1;
        io.sentry.protocol.s identifier = (io.sentry.protocol.s) other.b_3;
        D1 context = (D1) other.c;
        c source = (c) other.d_2;
        c copy;
        if (source != null) {
            boolean flag = source.a_3;
            HashMap entries = (HashMap) source.b_3;
            ILogger logger = (ILogger) source.c;
            copy = new c(entries, flag, logger);
        } else {
            copy = null;
        }
        this.b_3 = identifier;
        this.c = context;
        this.d_2 = copy;
    }

    /**
     * The icon and description are captured once here, so later changes to the toolbar are not
     * reflected.
     */
    public p(Toolbar toolbar) {
        a_3 = 3;
        this.b_3 = toolbar;
        c = toolbar.getNavigationIcon();
        d_2 = toolbar.getNavigationContentDescription();
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
