/*
 * Rebuilds sentence, card, record, dictionary entry, deck, chapter, category and list-option
 * objects from a Parcel, picking the type by an integer kind fixed at construction. Android calls
 * createFromParcel to rebuild one object and newArray to size a typed array. Both methods switch
 * on the same set of kinds, so a kind added to one must be added to the other. Each case creates
 * an empty object and fills it by sequential typed reads, so the Parcel's read position is the
 * only state the steps share. Nested entities, such as the Deck inside a Chapter or the Category
 * inside CardListOptions, are read through readParcelable.
 */
package ir.tapsell.plus;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.Sentence;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.entity.RawCard;
import com.calrirel.picodic.leitner.utils.CardListOptions;

import java.util.ArrayList;
import java.util.Date;

/**
 * The CREATOR of the app's parcelable entities, chosen by kind. Each case reads the fields in the
 * order the entity's writeToParcel writes them.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Selects the entity type: only 1, 2, 3, 8, 9, 11, 16, 20 and 23 are handled, and any other
     * value makes both methods throw IllegalArgumentException.
     */
    public final int kind;

    public MultiParcelCreator(int n) {
        this.kind = n;
    }

    /**
     * A Parcel keeps no field names, so reads must match the writer field for field in both type
     * and order. Swapping two int reads, for example totalCount and learnedCount in the Category
     * case, silently swaps their values. Reading a String where an int was written misaligns every
     * value after it.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 23: {
                final Sentence sentence = new Sentence();
                sentence.index = parcel.readInt();
                sentence.text = parcel.readString();
                sentence.translation = parcel.readString();
                return sentence;
            }
            case 20: {
                final RawCard rawCard = new RawCard();
                rawCard.frontText = parcel.readString();
                rawCard.backText = parcel.readString();
                rawCard.sequence = parcel.readInt();
                rawCard.cardId = parcel.readInt();
                rawCard.example = parcel.readString();
                rawCard.extra = parcel.readString();
                return rawCard;
            }
            case 16: {
                final LeitnerRecord leitnerRecord = new LeitnerRecord(0);
                leitnerRecord.id = parcel.readInt();
                leitnerRecord.deckId = parcel.readLong();
                leitnerRecord.dictionaryId = parcel.readInt();
                leitnerRecord.contentType = parcel.readInt();
                leitnerRecord.boxNumber = parcel.readInt();
                leitnerRecord.contentText = parcel.readString();
                leitnerRecord.text = parcel.readString();
                leitnerRecord.title = parcel.readString();
                leitnerRecord.subtitle = parcel.readString();
                leitnerRecord.deckTitle = parcel.readString();
                leitnerRecord.note = parcel.readString();
                leitnerRecord.extraText = parcel.readString();
                leitnerRecord.translation = parcel.readString();
                leitnerRecord.sequenceId = parcel.readLong();
                leitnerRecord.repeatCount = parcel.readInt();
                // A boolean travels as one byte, and any non-zero byte reads as true, not just 1.
                leitnerRecord.isDeleted = (parcel.readByte() != 0);
                leitnerRecord.categoryId = parcel.readInt();
                // -1 stands for a missing date
                final long nextTime = parcel.readLong();
                // Only -1 maps to null, while a stored 0 gives a Date at the epoch. The three
                // dates must be read in the order next, last, created, since each is a bare long.
                leitnerRecord.nextLearnDate = nextTime == -1L ? null : new Date(nextTime);
                final long lastTime = parcel.readLong();
                leitnerRecord.lastLearnDate = lastTime == -1L ? null : new Date(lastTime);
                final long createTime = parcel.readLong();
                leitnerRecord.createdDate = createTime == -1L ? null : new Date(createTime);
                return leitnerRecord;
            }
            case 11: {
                final DictionaryEntry dictionaryEntry = new DictionaryEntry(0);
                // The list must exist before readTypedList, which fills a given list rather than
                // returning a new one. Starting it empty means it ends up holding only the
                // parcelled sentences.
                dictionaryEntry.media = new ArrayList<>();
                dictionaryEntry.entryId = parcel.readInt();
                dictionaryEntry.trimPrefix = parcel.readString();
                dictionaryEntry.html = parcel.readString();
                dictionaryEntry.romanization = parcel.readString();
                dictionaryEntry.audioPath = parcel.readString();
                dictionaryEntry.imagePath = parcel.readString();
                dictionaryEntry.notes = parcel.readString();
                dictionaryEntry.example = parcel.readString();
                dictionaryEntry.category = parcel.readString();
                dictionaryEntry.dictionaryId = parcel.readInt();
                dictionaryEntry.timestamp = parcel.readLong();
                dictionaryEntry.flags = parcel.readInt();
                dictionaryEntry.extra = parcel.readString();
                // The sentence list comes after every scalar field, and each element is built by
                // Sentence.CREATOR.
                parcel.readTypedList(dictionaryEntry.media, Sentence.CREATOR);
                return dictionaryEntry;
            }
            case 9: {
                final DeckInfo deckInfo = new DeckInfo();
                // Each of these flags is one byte. Its position among the int, string and array
                // reads must match the writer exactly.
                deckInfo.hasImage = (parcel.readByte() != 0);
                deckInfo.hasExample = (parcel.readByte() != 0);
                deckInfo.hasMean = (parcel.readByte() != 0);
                deckInfo.hasReading = (parcel.readByte() != 0);
                deckInfo.versionCode = parcel.readInt();
                deckInfo.langWord = parcel.readString();
                deckInfo.langTranslate = parcel.readString();
                deckInfo.hasDialect = (parcel.readByte() != 0);
                // createStringArray returns null when a null array was written, so dialects can be
                // null, and nothing here checks it against hasDialect.
                deckInfo.dialects = parcel.createStringArray();
                deckInfo.hasMakeSentenceExam = (parcel.readByte() != 0);
                deckInfo.hasReadingSound = (parcel.readByte() != 0);
                deckInfo.hasTopic = (parcel.readByte() != 0);
                deckInfo.hasIdiom = (parcel.readByte() != 0);
                deckInfo.formatVersion = parcel.readInt();
                deckInfo.hasPos = (parcel.readByte() != 0);
                deckInfo.encrypted = (parcel.readByte() != 0);
                deckInfo.hasExercise = (parcel.readByte() != 0);
                deckInfo.hasTransliteration = (parcel.readByte() != 0);
                deckInfo.hasChapterSpecificImage = (parcel.readByte() != 0);
                deckInfo.hasPhonetic = (parcel.readByte() != 0);
                deckInfo.hasSubChapters = (parcel.readByte() != 0);
                deckInfo.dialect = parcel.readString();
                return deckInfo;
            }
            case 8: {
                // Deck reads itself through its own Parcel constructor, so its field order is kept
                // there and not in this switch.
                return new Deck(parcel);
            }
            case 3: {
                final Chapter chapter = new Chapter();
                chapter.title = parcel.readString();
                chapter.chapterId = parcel.readInt();
                chapter.position = parcel.readInt();
                chapter.pageCount = parcel.readInt();
                chapter.imageId = parcel.readString();
                chapter.itemCount = parcel.readInt();
                chapter.level = parcel.readInt();
                // readParcelable finds the CREATOR from the class name stored in the parcel, using
                // Deck's class loader. If a null Deck was written, the chapter gets a null deck.
                chapter.deck = (Deck) parcel.readParcelable(Deck.class.getClassLoader());
                return chapter;
            }
            case 2: {
                final Category category = new Category();
                category.id = parcel.readInt();
                category.name = parcel.readString();
                category.totalCount = parcel.readInt();
                category.learnedCount = parcel.readInt();
                category.inProgressCount = parcel.readInt();
                category.dueCount = parcel.readInt();
                return category;
            }
            case 1: {
                final CardListOptions cardListOptions = new CardListOptions(0);
                cardListOptions.mode = parcel.readInt();
                cardListOptions.pageSize = parcel.readInt();
                cardListOptions.startIndex = parcel.readInt();
                // The nested Category comes back as null if null was written, so code using
                // cardListOptions.category must allow for that.
                cardListOptions.category = (Category) parcel.readParcelable(Category.class.getClassLoader());
                // createIntArray yields null for a null array written by the sender, not an empty
                // array.
                cardListOptions.cardIds = parcel.createIntArray();
                cardListOptions.searchText = parcel.readString();
                cardListOptions.sortOrder = parcel.readInt();
                cardListOptions.shuffle = (parcel.readByte() != 0);
                cardListOptions.reverse = (parcel.readByte() != 0);
                cardListOptions.repeatCount = parcel.readInt();
                cardListOptions.autoAdvance = (parcel.readByte() != 0);
                return cardListOptions;
            }
            default:
                // Reached for any unlisted kind, for example 4, so a wrong kind fails at the first
                // read instead of returning an object of the wrong type.
                throw new IllegalArgumentException("Unknown parcel kind " + this.kind);
        }
    }

    /**
     * Returns an array of n nulls whose component type matches kind, for example kind 2 with n 3
     * gives Category[3]. Parcel fills it when reading a typed array, so this case must name the
     * same type as createFromParcel does for that kind.
     */
    @Override
    public final Object[] newArray(int n) {
        switch (this.kind) {
            case 23:
                return new Sentence[n];
            case 20:
                return new RawCard[n];
            case 16:
                return new LeitnerRecord[n];
            case 11:
                return new DictionaryEntry[n];
            case 9:
                return new DeckInfo[n];
            case 8:
                return new Deck[n];
            case 3:
                return new Chapter[n];
            case 2:
                return new Category[n];
            case 1:
                return new CardListOptions[n];
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + this.kind);
        }
    }
}
