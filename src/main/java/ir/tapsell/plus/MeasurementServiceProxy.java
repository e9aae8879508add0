/*
 * Client-side binder proxy for a measurement service. Each method fills a parcel from obtainData
 * in a fixed order and sends it under a fixed transaction code. When a result is expected, it
 * reads the result from the reply and recycles that reply. The write order of each method must
 * match what the remote side reads for that code, so reordering arguments breaks the call.
 * Parcelables go through ParcelUtil.writeParcelable, and lists come back through the matching
 * CREATOR.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.List;

/**
 * Proxy of the IMeasurementService interface in GMS.
 */
public final class MeasurementServiceProxy extends BinderProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final byte[] getEventBytes(zzat event, String appId) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, event);
        data.writeString(appId);
        // Code 9 expects a reply. Its payload is read as a byte array before the reply is
        // recycled, so the array has to be taken first.
        Parcel reply = transactWithReply(data, 9);
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final void initialize(zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appData);
        // Calls like this use transactNoResult and read nothing back.
        transactNoResult(data, 4);
    }
    
    @Override // ir.tapsell.plus.MeasurementService
    public final List queryConditionalUserProperties(String origin, String propertyName, zzp appData) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(propertyName);
        ParcelUtil.writeParcelable(data, appData);
        Parcel reply = transactWithReply(data, 16);
        // createTypedArrayList returns null when the reply encodes a negative length, so callers
        // can get null instead of an empty list.
        ArrayList properties = reply.createTypedArrayList(zzab.CREATOR);
        reply.recycle();
        return properties;
    }
    
    @Override // ir.tapsell.plus.MeasurementService
    public final void resetData(zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appData);
        transactNoResult(data, 6);
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final void storeUserProperty(zzkq property, zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, property);
        ParcelUtil.writeParcelable(data, appData);
        // Property first, then app data; the remote reads them in this order for code 2.
        transactNoResult(data, 2);
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final void logEvent(zzat event, zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, event);
        ParcelUtil.writeParcelable(data, appData);
        transactNoResult(data, 1);
    }
    
    @Override // ir.tapsell.plus.MeasurementService
    public final void setDefaultEventParams(Bundle bundle, zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, bundle);
        ParcelUtil.writeParcelable(data, appData);
        // The bundle is written as a parcelable ahead of the app data.
        transactNoResult(data, 19);
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final void beginSession(zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appData);
        transactNoResult(data, 20);
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final void logCustomEvent(long timestamp, String name, String origin, String appId) {
        Parcel data = obtainData();
        // Parcel order for code 10 is timestamp, name, origin, then appId.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(appId);
        transactNoResult(data, 10);
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final List getUserProperties(String origin, String propertyName, boolean includeInternal, zzp appData) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(propertyName);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false, between the strings and the
        // app data.
        data.writeInt(includeInternal ? 1 : 0);
        ParcelUtil.writeParcelable(data, appData);
        Parcel reply = transactWithReply(data, 14);
        ArrayList properties = reply.createTypedArrayList(zzkq.CREATOR);
        reply.recycle();
        return properties;
    }
    
    @Override // ir.tapsell.plus.MeasurementService
    public final void setConditionalUserProperty(zzab property, zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, property);
        ParcelUtil.writeParcelable(data, appData);
        transactNoResult(data, 12);
    }
    
    @Override // ir.tapsell.plus.MeasurementService
    public final List getUserPropertiesForApp(String appId, String origin, String propertyName, boolean includeInternal) {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(propertyName);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // Here the int is the last value written, with no app data after it.
        data.writeInt(includeInternal ? 1 : 0);
        Parcel reply = transactWithReply(data, 15);
        ArrayList properties = reply.createTypedArrayList(zzkq.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final void resetAnalyticsData(zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appData);
        transactNoResult(data, 18);
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final String getAppInstanceId(zzp appData) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appData);
        Parcel reply = transactWithReply(data, 11);
        // readString yields null if the remote wrote a null string.
        String instanceId = reply.readString();
        reply.recycle();
        return instanceId;
    }

    @Override // ir.tapsell.plus.MeasurementService
    public final List getConditionalUserProperties(String appId, String origin, String propertyName) {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(propertyName);
        // Like code 16 but without app data; the result list is built with the zzab creator.
        Parcel reply = transactWithReply(data, 17);
        ArrayList properties = reply.createTypedArrayList(zzab.CREATOR);
        reply.recycle();
        return properties;
    }
}
