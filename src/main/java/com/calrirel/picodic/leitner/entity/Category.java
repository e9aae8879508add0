/*
 * Category of Leitner cards with an id, a name and card counters, passed between components as a
 * Parcelable.
 */
package com.calrirel.picodic.leitner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import ir.tapsell.plus.MultiParcelCreator;

public class Category implements Parcelable {

    public static final Creator<Category> CREATOR = new MultiParcelCreator(2);
    public int id;
    public int dueCount;
    public int inProgressCount;
    public int learnedCount;
    public String name;
    public int totalCount;

    public Category() {

    }

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returning only the name means anything that renders a Category as text shows its name, or
     * null when no name was set.
     */
    public final String toString() {
        return this.name;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes id and name first, then the total, learned, in-progress and due counts, and any
     * reader must read them back in this order and with these types.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.learnedCount);
        dest.writeInt(this.inProgressCount);
        dest.writeInt(this.dueCount);
    }
}
