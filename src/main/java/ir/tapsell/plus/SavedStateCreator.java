/*
 * Parcelable creator that rebuilds ExtendableSavedState from a parcel; the one-argument form
 * passes a null class loader and the two-argument form passes the loader it is given.
 */
package ir.tapsell.plus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    final ExtendableSavedState savedState = new ExtendableSavedState(parcel, null, null);
    return savedState;
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns an array of the given size with every slot null.
    final ExtendableSavedState[] arr = new ExtendableSavedState[size];
    return arr;
  }

  @Override
  public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
    final ExtendableSavedState savedState = new ExtendableSavedState(parcel, loader, null);
    return savedState;
  }
}
