/*
 * Holds one chapter of a deck: its id, position, counts, title and image reference, plus the tree
 * fields flags and childCount. The owning deck decides through its DeckInfo where the chapter's
 * image comes from. The chapter crosses components as a Parcelable, and the owning deck is written
 * last.
 */
package com.calrirel.picodic.flashcard.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.util.Pair;

import ir.tapsell.plus.MultiParcelCreator;
import ir.tapsell.plus.BitmapCache;
import ir.tapsell.plus.DeckProvider;

public class Chapter implements DeckProvider, Parcelable
{

    public static final Parcelable.Creator<Chapter> CREATOR = new MultiParcelCreator(3);
    public int chapterId;
    public Deck deck;
    public String imageId;
    public int itemCount;
    public int level;
    public int pageCount;
    public int position;
    public String title;
    /** The parent chapter's id (tblchapters.parentid); 0 for a top-level chapter. */
    public int flags;
    /** Number of sub chapters, counted while the chapter tree is built. */
    public int childCount;

    public Chapter(Deck deck)
    {
        this.deck = deck;
    }

    public Chapter()
    {
    }

    /**
     * The source follows the deck's info. With chapter-specific images the shared bitmap cache is
     * read directly. Otherwise imageId must be empty, which gives null, or a decimal integer,
     * because parseInt throws on anything else. deck must be set, so an object built only by the
     * no-argument constructor fails here.
     */
    public final Bitmap loadImage(Context context)
    {
        if (deck.getInfo(context).hasChapterSpecificImage)
            // chapter-specific images are cached under the chapter id offset by 10000
            return (Bitmap)BitmapCache.bitmapCache.get(new Pair<>(deck.Id, chapterId + 10000));
        if (TextUtils.isEmpty(imageId))
            return null;
        else
            return BitmapCache.getDeckBitmap(deck, Integer.parseInt(imageId));
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final Deck getDeck()
    {
        return deck;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // This order is the layout any reader must follow; flags and childCount are not part of
        // the parcel.
        parcel.writeString(title);
        parcel.writeInt(chapterId);
        parcel.writeInt(position);
        parcel.writeInt(pageCount);
        parcel.writeString(imageId);
        parcel.writeInt(itemCount);
        parcel.writeInt(level);
        parcel.writeParcelable(deck, i);
    }
}
