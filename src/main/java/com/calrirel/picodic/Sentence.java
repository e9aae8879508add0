/*
 * Parcelable holder of a sentence's index, text and translation. writeToParcel writes them in that
 * order, and the CREATOR, a MultiParcelCreator, has to read them back in the same order.
 */
package com.calrirel.picodic;

import android.os.Parcel;
import android.os.Parcelable;

import ir.tapsell.plus.MultiParcelCreator;

public class Sentence implements Parcelable {

    public int index;
    public String text;
    public String translation;


    public static Creator<Sentence> CREATOR = new MultiParcelCreator(23);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(text);
        dest.writeString(translation);
    }
}
