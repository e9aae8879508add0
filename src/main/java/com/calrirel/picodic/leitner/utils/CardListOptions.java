/*
 * Bundles the settings for a list of cards into one Parcelable holder that can be copied and
 * written into a Parcel. The no-arg constructor sets the paging and repeat defaults, copy clones
 * the object field by field, and writeToParcel flattens every field in a fixed order that any
 * reader of the Parcel must follow.
 */
package com.calrirel.picodic.leitner.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrirel.picodic.leitner.entity.Category;

import ir.tapsell.plus.MultiParcelCreator;

public class CardListOptions implements Parcelable {

    /**
     * Parcelable requires this public static CREATOR so the framework can rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<CardListOptions> CREATOR = new MultiParcelCreator(1);
    
    public int mode;
    
    public int pageSize;
    
    public int startIndex;
    
    public Category category;
    
    public int[] cardIds;
    
    public String searchText;
    
    public int sortOrder;
    
    public boolean shuffle;
    
    public boolean reverse;
    
    public int repeatCount;

    /** In a free review, whether each card speaks its word when it is turned to its answer. */
    public boolean autoAdvance;

    /**
     * Only pageSize (10) and repeatCount (1) get non-default values here; numeric fields stay 0,
     * flags stay false and references stay null.
     */
    public CardListOptions() {
        pageSize = 10;
        repeatCount = 1;
    }

    /**
     * The copy is shallow: category and the cardIds array are shared with the source, so changing
     * an element of cardIds through one object shows through the other.
     */
    public final CardListOptions copy() {
        CardListOptions options = new CardListOptions();
        options.mode = this.mode;
        options.pageSize = this.pageSize;
        options.startIndex = this.startIndex;
        options.category = this.category;
        options.cardIds = this.cardIds;
        options.searchText = this.searchText;
        options.sortOrder = this.sortOrder;
        options.shuffle = this.shuffle;
        options.reverse = this.reverse;
        options.repeatCount = this.repeatCount;
        options.autoAdvance = this.autoAdvance;
        return options;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field order below is the wire format. Each boolean takes one byte, 1 for true and 0
        // for false, and category must itself be Parcelable for writeParcelable.
        parcel.writeInt(this.mode);
        parcel.writeInt(this.pageSize);
        parcel.writeInt(this.startIndex);
        parcel.writeParcelable(category, flags);
        parcel.writeIntArray(this.cardIds);
        parcel.writeString(this.searchText);
        parcel.writeInt(this.sortOrder);
        parcel.writeByte((byte) (this.shuffle ? 1 : 0));
        parcel.writeByte((byte) (this.reverse ? 1 : 0));
        parcel.writeInt(this.repeatCount);
        parcel.writeByte((byte) (this.autoAdvance ? 1 : 0));
    }

    // Leaves every field at its Java default, without the defaults set by the no-arg constructor.
    public CardListOptions(int i) {}
}
