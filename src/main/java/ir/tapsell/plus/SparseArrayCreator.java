/*
 * Parcelable creator that rebuilds a ParcelableSparseArray from a parcel and allocates typed
 * arrays of it. The overload without a loader passes null as the class loader.
 */
package ir.tapsell.plus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;

public final class SparseArrayCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object[] newArray(int size) {
        return new ParcelableSparseArray[size];
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new ParcelableSparseArray(in, loader);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new ParcelableSparseArray(in, null);
    }
}
