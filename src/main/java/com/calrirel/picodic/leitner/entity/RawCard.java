/*
 * Plain card with front and back text, an example, extra text and a sequence number, exposed both
 * as a hierarchical item and as a Parcelable.
 */
package com.calrirel.picodic.leitner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import ir.tapsell.plus.HierarchicalItem;
import ir.tapsell.plus.MultiParcelCreator;

public class RawCard implements HierarchicalItem, Parcelable {

    public static final Creator<RawCard> CREATOR = new MultiParcelCreator(20);
    public String backText;
    public int cardId;
    public String example;
    public String frontText;
    public String extra;
    public int sequence;

    public final int describeContents() {
        return 0;
    }

    public final int getID() {
        return this.cardId;
    }

    /**
     * Every raw card reports the same fixed parent id and source type, whatever its content.
     */
    public final int getParentID() {
        return 99999;
    }

    public final int getSourceType() {
        return 4;
    }

    /**
     * Writes front, back, sequence, card id, example and extra in this order, and any reader must
     * use the same order.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.frontText);
        dest.writeString(this.backText);
        dest.writeInt(this.sequence);
        dest.writeInt(this.cardId);
        dest.writeString(this.example);
        dest.writeString(this.extra);
    }
}
