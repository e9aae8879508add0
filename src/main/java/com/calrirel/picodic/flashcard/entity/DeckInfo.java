/*
 * Holds the feature flags, languages and dialect list of one deck, as read from its database by
 * Deck.getInfo, plus the user's chosen dialect. The chosen dialect is looked up lazily from
 * preferences and then kept in the dialect field. The object is parcelled inside its owning Deck,
 * which sets the deck link again after reading.
 */
package com.calrirel.picodic.flashcard.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.MultiParcelCreator;
import ir.tapsell.plus.Country;

public class DeckInfo implements Parcelable
{

    public static final Parcelable.Creator<DeckInfo> CREATOR = new MultiParcelCreator(9);
    public boolean hasImage;
    public boolean hasExample;
    public boolean hasMean;
    public boolean hasReading;
    public boolean hasReadingSound;
    public int versionCode;
    public int formatVersion;
    public String langWord;
    public String langTranslate;
    public boolean hasDialect;
    public String dialects[];
    public boolean hasMakeSentenceExam;
    public boolean hasTopic;
    public boolean hasIdiom;
    public boolean hasPos;
    public boolean encrypted;
    public boolean hasExercise;
    public boolean hasTransliteration;
    public boolean hasChapterSpecificImage;
    public boolean hasPhonetic;
    /** Chapters are grouped under topic chapters (tblchapters.parentid). */
    public boolean hasSubChapters;
    /**
     * Must be set before a dialect method runs with no dialect stored, because the preference key
     * uses deck.Name.
     */
    public Deck deck;
    public String dialect;

    public DeckInfo()
    {
    }

    /**
     * With hasDialect set and no dialect cached, it reads the preference named
     * "pref_book_dialect_" plus the deck name; for a deck named Basic the key is
     * "pref_book_dialect_Basic". The default is the first entry of dialects, which must then hold
     * at least one entry. The value is kept afterwards, so a later preference change is not seen
     * by this instance. Without dialect support the result is null.
     */
    public final Country getDialect(Context context)
    {
        if (hasDialect)
        {
            if (dialect == null)
                dialect = AppDbUtils.getPrefString(context, (new StringBuilder()).append("pref_book_dialect_").append(deck.Name).toString(), dialects[0]);
            return Country.fromCode(dialect);
        } else
        {
            return null;
        }
    }

    /**
     * Same lookup and caching as getDialect, but returns the stored string itself.
     */
    public final String getDialectName(Context context)
    {
        if (hasDialect)
        {
            if (dialect == null)
                dialect = AppDbUtils.getPrefString(context, (new StringBuilder()).append("pref_book_dialect_").append(deck.Name).toString(), dialects[0]);
            return dialect;
        } else
        {
            return null;
        }
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeByte((byte)(hasImage ? 1 : 0));
        parcel.writeByte((byte)(hasExample ? 1 : 0));
        parcel.writeByte((byte)(hasMean ? 1 : 0));
        parcel.writeByte((byte)(hasReading ? 1 : 0));
        parcel.writeInt(versionCode);
        parcel.writeString(langWord);
        parcel.writeString(langTranslate);
        parcel.writeByte((byte)(hasDialect ? 1 : 0));
        parcel.writeStringArray(dialects);
        parcel.writeByte((byte)(hasMakeSentenceExam ? 1 : 0));
        parcel.writeByte((byte)(hasReadingSound ? 1 : 0));
        parcel.writeByte((byte)(hasTopic ? 1 : 0));
        parcel.writeByte((byte)(hasIdiom ? 1 : 0));
        parcel.writeInt(formatVersion);
        parcel.writeByte((byte)(hasPos ? 1 : 0));
        parcel.writeByte((byte)(encrypted ? 1 : 0));
        parcel.writeByte((byte)(hasExercise ? 1 : 0));
        parcel.writeByte((byte)(hasTransliteration ? 1 : 0));
        parcel.writeByte((byte)(hasChapterSpecificImage ? 1 : 0));
        parcel.writeByte((byte)(hasPhonetic ? 1 : 0));
        parcel.writeByte((byte)(hasSubChapters ? 1 : 0));
        parcel.writeString(dialect);
    }

}
