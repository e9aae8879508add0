/*
 * Describes one deck: catalogue fields such as name, sizes, category and free or parent links,
 * plus a DeckInfo read lazily from the deck's own SQLite database. getInfo fills that info once
 * per instance and shares it through CardLoader.deckInfoCache keyed by Id, so every other Deck
 * with the same Id reuses the first result. File checks resolve paths through CardLoader and
 * BinDataReader. The object crosses components as a Parcelable, whose read and write orders must
 * match field for field, or as Serializable.
 */
package com.calrirel.picodic.flashcard.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ir.tapsell.plus.BinDataReader;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.SchemaHelper;

import java.io.Serializable;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.MultiParcelCreator;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.DeckProvider;

public class Deck implements DeckProvider, Parcelable, Serializable
{

    public static final int Category_6000Words = 2;
    public static final int Category_Phrase = 3;
    public static final int Category_Vocabulary = 1;
    public static final int Id_None = -1;
    public static final Parcelable.Creator<Deck> CREATOR = new MultiParcelCreator(8);
    public int Category;
    public int ChaptersCount;
    public String Description;
    public float ImageFileSize;
    public boolean IsFree;
    public String Language;
    public int Level;
    public String Name;
    public int Order;
    public int Id;
    public float SoundFileSize;
    public String Title;
    public String Features[];
    public String FileSize;
    public long FileSizeInByte;
    public long FileExtractSize;
    public int FreeDeckId;
    public int ParentDeckId;
    private DeckInfo deckInfo;

    /**
     * -1, the same value as Id_None, marks that there is no free or parent deck; getFreeDeck
     * relies on it.
     */
    public Deck()
    {
        FreeDeckId = -1;
        ParentDeckId = -1;
        deckInfo = null;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side shifts every
     * later field. The -1 defaults are then overwritten by the values read below.
     */
    public Deck(Parcel parcel)
    {
        FreeDeckId = -1;
        ParentDeckId = -1;
        Id = parcel.readInt();
        Name = parcel.readString();
        ChaptersCount = parcel.readInt();
        Description = parcel.readString();
        Title = parcel.readString();
        Features = parcel.createStringArray();
        FileSize = parcel.readString();
        FileSizeInByte = parcel.readLong();
        FileExtractSize = parcel.readLong();
        FreeDeckId = parcel.readInt();
        ParentDeckId = parcel.readInt();
        Category = parcel.readInt();
        boolean flag;
        if (parcel.readByte() != 0)
            flag = true;
        else
            flag = false;
        IsFree = flag;
        Level = parcel.readInt();
        Language = parcel.readString();
        Order = parcel.readInt();
        deckInfo = (DeckInfo)parcel.readParcelable(DeckInfo.class.getClassLoader());
        // The info is not written with its deck, which is this one.
        if (deckInfo != null)
            deckInfo.deck = this;
    }

    @DrawableRes
    public int getDrawableRes(Context context)
    {
        // For Id 12 the name is "deck_12"; getIdentifier returns 0 when the package has no
        // drawable of that name.
        String s = (new StringBuilder()).append("deck_").append(Id).toString();
        return context.getResources().getIdentifier(s, "drawable", context.getPackageName());
    }

    @Override
    public Deck getDeck()
    {
        return this;
    }

    public Deck getFreeDeck()
    {
        // Other ids are resolved through DeckDao, so the free deck itself is never stored on this
        // object.
        if (FreeDeckId == -1)
            return null;
        else
            return DeckDao.getDeck(FreeDeckId);
    }

    /**
     * The first call on each instance resolves the info, from the shared cache if this Id is
     * already there, otherwise by reading the deck database. Any field the database does not
     * supply keeps the default set below. The result is cached even when reading failed, so later
     * calls for the same Id do not retry.
     */
    public DeckInfo getInfo(Context context)
    {
        if (deckInfo == null)
        {
            SimpleArrayMap cache = CardLoader.deckInfoCache;
            DeckInfo info;
            if (cache.containsKey(Id))
            {
                info = (DeckInfo)cache.get(Id);
            } else
            {
                info = new DeckInfo();
                info.hasPos = false;
                info.encrypted = true;
                info.dialect = null;
                info.deck = this;
                try
                {
                    SQLiteDatabase database = CardLoader.openDatabase(this);
                    // older databases have no formatVersion column
                    boolean hasFormatVersion = SchemaHelper.columnExists(database, "tblinfo", "formatVersion");
                    // Only the first row of tblinfo is used; its data column holds the JSON
                    // feature description.
                    Cursor cursor = database.rawQuery(hasFormatVersion ? "select versionCode,data,formatVersion from tblinfo limit 1"
                            : "select versionCode,data from tblinfo limit 1", null);
                    if (cursor.getCount() > 0)
                    {
                        cursor.moveToFirst();
                        info.versionCode = cursor.getInt(0);
                        if (hasFormatVersion)
                            info.formatVersion = cursor.getInt(2);
                        else
                            info.formatVersion = 1;
                        String data = cursor.getString(1);
                        try
                        {
                            // getBoolean returns a boxed Boolean, so every key read with it must
                            // be present. A missing one throws on unboxing, jumps to the catch
                            // below and leaves the following fields at their defaults.
                            // getBooleanValue, used in the versionCode 2 block, yields false
                            // instead.
                            JSONObject object = JSON.parseObject(data);
                            info.langWord = object.getString("langWord");
                            info.langTranslate = object.getString("langTranslate");
                            info.hasImage = object.getBoolean("hasImage");
                            info.hasExample = object.getBoolean("hasExample");
                            info.hasMean = object.getBoolean("hasMean");
                            info.hasReading = object.getBoolean("hasReading");
                            info.hasReadingSound = object.getBoolean("hasReadingSound");
                            info.hasDialect = object.getBoolean("hasDialect");
                            info.hasMakeSentenceExam = object.getBoolean("hasMakeSentenceExam");
                            info.hasTopic = object.getBoolean("hasTopic");
                            // Sub-chapter grouping is tied to the topic flag rather than read from
                            // a key of its own.
                            info.hasSubChapters = info.hasTopic;
                            info.hasIdiom = object.getBoolean("hasIdiom");
                            JSONArray jsonArray = object.getJSONArray("dialects");
                            // Without a dialects array, dialects stays null.
                            if (jsonArray != null)
                            {
                                String[] dialects = new String[jsonArray.size()];
                                for (int index = 0; index < jsonArray.size(); index++)
                                    dialects[index] = jsonArray.getString(index);
                                info.dialects = dialects;
                            }
                            // From versionCode 2 the JSON carries these extra flags. Older
                            // databases get fixed values instead, so versionCode 1 gives encrypted
                            // true, hasExercise true and hasPhonetic true.
                            if (info.versionCode >= 2)
                            {
                                info.hasPos = object.getBoolean("hasPos");
                                info.encrypted = object.getBoolean("encrypted");
                                info.hasExercise = object.getBoolean("hasExercise");
                                info.hasTransliteration = object.getBooleanValue("hasTransliteration");
                                object.getBooleanValue("hasStressMark");
                                info.hasChapterSpecificImage = object.getBooleanValue("hasChapterSpecificImage");
                                info.hasPhonetic = object.getBooleanValue("hasPhonetic");
                            } else
                            {
                                info.hasPos = false;
                                info.encrypted = true;
                                info.hasExercise = true;
                                info.hasTransliteration = false;
                                info.hasPhonetic = true;
                            }
                        }
                        catch (Exception parseError)
                        {
                            // After a parse error the info keeps versionCode and formatVersion
                            // from the row, and the cursor and database are still closed below.
                            ErrorLogger.logException("FCR-getDeckInfoInner", parseError);
                        }
                    }
                    cursor.close();
                    database.close();
                }
                catch (Exception error)
                {
                    // Reached when opening or querying the database fails; info keeps its defaults
                    // and is still cached below.
                    ErrorLogger.logException("FCR-getDeckInfo", error);
                    error.printStackTrace();
                }
                cache.put(Id, info);
            }
            deckInfo = info;
        }
        return deckInfo;
    }

    public boolean isFileExists()
    {
        // The deck counts as present when data.db exists in its directory; the images and sounds
        // files are checked separately below.
        return FileUtils.fileExists(FileUtils.joinPath(CardLoader.getDeckDirectory(this), "data.db"));
    }

    public boolean isImagesFileExists()
    {
        return FileUtils.fileExists(BinDataReader.getBinPath(this));
    }

    public boolean isSoundsFileExists()
    {
        return FileUtils.fileExists(FileUtils.joinPath(CardLoader.getDeckDirectory(this), BinDataReader.soundFileName));
    }

    @Override
    @NonNull
    public String toString()
    {
        return Name;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // This order defines the parcel layout read by the Parcel constructor. The info goes last,
        // and its deck back-reference is not written with it.
        parcel.writeInt(Id);
        parcel.writeString(Name);
        parcel.writeInt(ChaptersCount);
        parcel.writeString(Description);
        parcel.writeString(Title);
        parcel.writeStringArray(Features);
        parcel.writeString(FileSize);
        parcel.writeLong(FileSizeInByte);
        parcel.writeLong(FileExtractSize);
        parcel.writeInt(FreeDeckId);
        parcel.writeInt(ParentDeckId);
        parcel.writeInt(Category);
        parcel.writeByte((byte)(IsFree ? 1 : 0));
        parcel.writeInt(Level);
        parcel.writeString(Language);
        parcel.writeInt(Order);
        parcel.writeParcelable(deckInfo, i);
    }
}
