/*
 * Carries a deck's four links through a Parcel for Intents and Bundles. The strings go in one
 * fixed order, so a new field must be added at the same position in writeToParcel and in the
 * Parcel constructor.
 */
package com.calrirel.picodic.flashcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The download links of a deck's parts: database, images, sounds and chapter images. An empty
 * link means that part is not downloaded.
 */
public class DeckLink implements Parcelable {
    public String dbLink;
    public String imageLink;
    public String soundLink;
    public String chapterImageLink;

    public DeckLink() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would put each value into the
     * wrong field.
     */
    protected DeckLink(Parcel in) {
        dbLink = in.readString();
        imageLink = in.readString();
        soundLink = in.readString();
        chapterImageLink = in.readString();
    }

    public static final Creator<DeckLink> CREATOR = new Creator<DeckLink>() {
        @Override
        public DeckLink createFromParcel(Parcel in) {
            return new DeckLink(in);
        }

        @Override
        public DeckLink[] newArray(int size) {
            return new DeckLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null, so an unset link comes back null.
        dest.writeString(dbLink);
        dest.writeString(imageLink);
        dest.writeString(soundLink);
        dest.writeString(chapterImageLink);
    }
}
