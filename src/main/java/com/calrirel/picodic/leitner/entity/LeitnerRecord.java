/*
 * Models one card in the Leitner review system: its box, review dates, texts and display data,
 * plus helpers that turn that data into display text. getRemainingTime is the core step: it fills
 * in a missing next review date from the box number, writes that date back to tblleitner and
 * caches the time left, which getNextLearnText then turns into a label. getCategory reads
 * categories through a shared cache, and getFormattedTitle loads a book record's source entry the
 * first time it is needed. The two static calendars are shared scratch space for the time math,
 * and writeToParcel sends a fixed subset of the fields.
 */
package com.calrirel.picodic.leitner.entity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.calrirel.picodic.DictionaryEntry;

import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.RemainingTime;
import ir.tapsell.plus.TextPatterns;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import ir.tapsell.plus.Country;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.LeitnerCache;
import ir.tapsell.plus.MultiParcelCreator;
import ir.tapsell.plus.BaseFlashcardItem;
import ir.tapsell.plus.TimeUtil;

public class LeitnerRecord extends BaseFlashcardItem implements Parcelable {

    public static final Creator<LeitnerRecord> CREATOR = new MultiParcelCreator(16);
    /**
     * Shared by every record, and getRemainingTime overwrites both on each call, so their values
     * only hold within one call.
     */
    public static final GregorianCalendar nowCalendar = new GregorianCalendar();
    public static final GregorianCalendar recordCalendar = new GregorianCalendar();
    public int boxNumber;
    public int categoryId;
    public Date createdDate;
    /**
     * Cached result of getRemainingTime: once set, it is returned unchanged until something resets
     * it to null, even as the clock moves on.
     */
    public RemainingTime remainingTime = null;
    public String note;
    public long deckId;
    public int dictionaryId;
    public String contentText;
    public String extraText;
    public boolean selected = false;
    /**
     * Cleared by copyFrom after the display fields are copied in.
     */
    public boolean modified = false;
    public int id;
    public boolean isDeleted;
    public Date lastLearnDate;
    public Date nextLearnDate;
    public int repeatCount;
    public long sequenceId;
    public String text;
    public int contentType;
    public String deckTitle;
    public String title;
    public String subtitle;
    public String translation;
    public long cardId;
    public int sourceType;
    public Date learnedDate;
    public String translateText;
    public String langFrom;
    public String langTo;
    public String pronounce1;
    public String pronounce2;
    public String extraData;
    public boolean isActive;
    /** The answer given at a review (1 right, 2 wrong), on a record that the review closed. */
    public int answer;
    public int catId;
    /** Whether the back side is a user-edited translation ("CustomTranslate" in the extra data). */
    public boolean flagA;
    /** Set once the back side was changed in the editor, so flagA is not parsed again. */
    public boolean flagB;

    public LeitnerRecord() {
    }

    public LeitnerRecord(int i) {
    }

    @Override
    public final String getSecondaryLabel(Context context) {
        return this.subtitle;
    }

    @Override
    public final String getPrimaryLabel(Context context) {
        return this.title;
    }

    @Override
    public final String getFormattedTitle(Activity activity, Country source) {
        // Book records delegate to their source entry, which is loaded once
        if (this instanceof BookLeitnerRecord) {
            BookLeitnerRecord bleitner = (BookLeitnerRecord) this;
            // dictionaryLoaded is set even when the lookup returns null, so a missing entry is
            // never looked up again and this method keeps returning null for it.
            if (!bleitner.dictionaryLoaded) {
                bleitner.dictionary = CardLoader.findById(activity,
                        DeckDao.getDeck(bleitner.dictionaryId), (int) bleitner.deckId);
                bleitner.dictionaryLoaded = true;
            }
            if (bleitner.dictionary != null)
                return bleitner.dictionary.getFormattedTitle(activity, source);
        }
        // Records of any other type, and book records whose entry was not found, get no formatted
        // title.
        return null;
    }

    @Override
    public final String getSubtitle() {
        return this.contentText;
    }

    @Override
    public final String getTextPart() {
        // Type 2 text is cut to its first 500 characters before HTML parsing, and text must not be
        // null on either path because its length or content is read directly.
        if (this.contentType == 2) {
            int min = Math.min(this.text.length(), 500);
            return String.valueOf(Html.fromHtml(this.text.substring(0, min)));
        }
        String str2 = this.text;
        // Other text goes through the HTML parser only when it contains a tag, so plain text comes
        // back unchanged, with its line breaks and spacing intact.
        if (TextPatterns.HTML_TAG_PATTERN.containsMatchIn(str2)) {
            return String.valueOf(Html.fromHtml(this.text));
        }
        return this.text;
    }

    /**
     * Copies only the display texts and the category, so id, box, dates and deck fields keep their
     * current values, and the record is then marked unmodified.
     */
    public void copyFrom(LeitnerRecord record) {
        this.contentText = record.contentText;
        this.text = record.text;
        this.title = record.title;
        this.subtitle = record.subtitle;
        this.categoryId = record.categoryId;
        this.translation = record.translation;
        this.modified = false;
    }

    public final Category getCategory(Context context) {
        // Categories are cached after their first lookup
        HashMap categories = LeitnerCache.cache;
        int categoryId = this.categoryId;
        // Only found categories are stored, so an id missing from tblcategory is queried again on
        // every call and yields null. For example, categoryId 7 with no row gives a count of 0,
        // nothing is cached, and the final get returns null.
        if (!categories.containsKey(categoryId)) {
            Cursor cursor = AppDbUtils.getReadableDatabase2(context)
                    .query("tblcategory", new String[]{"id", "name"}, "id=" + categoryId, null, null, null, null);
            Category category;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = new Category(cursor.getInt(0), cursor.getString(1));
            } else {
                category = null;
            }
            // The cursor is closed on both the found and the not-found path, before anything is
            // cached.
            cursor.close();
            if (category != null) {
                categories.put(category.id, category);
            }
        }
        return (Category) categories.get(categoryId);
    }

    @Override
    public final int getID() {
        return this.id;
    }

    public final CharSequence getContentHtml() {
        if (TextUtils.isEmpty(this.contentText)) {
            return "";
        }
        // Newlines become <br/> first because the HTML parser would otherwise merge them into
        // spaces.
        return HtmlCompat.fromHtml(this.contentText.replace("\n", "<br/>"), 63);
    }

    public final String getNextLearnText(Context context) {
        int boxLimit = Settings2.getMaxBoxNumber(context);
        int i = this.boxNumber;
        // A card at or beyond the highest box has no further review, so an empty label is
        // returned.
        if (i >= boxLimit) {
            return "";
        }
        RemainingTime remainingTime2 = getRemainingTime(context);
        // A negative day count means the review day has already passed, so the card is due now.
        if (remainingTime2.days < 0) {
            return "الان";
        }
        // Whole days are shown without hours, and the count is appended after the day phrase, so 3
        // days gives the phrase followed by 3.
        if (remainingTime2.days != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(" روز بعد ");
            sb.append(remainingTime2.days);
            return sb.toString();
        }
        int i2 = remainingTime2.hours;
        int i3 = remainingTime2.minutes;
        // Only same-day results reach this point. For example, 150 minutes left gives hours 2 and
        // minutes 30 and shows both, 20 minutes shows minutes only, and zero or negative minutes
        // (a review earlier today) count as due now.
        if (i2 > 0) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(i2);
            sb2.append(" ساعت و ");
            sb2.append(i3);
            sb2.append(" دقیقه");
            return sb2.toString();
        } else if (i3 <= 0) {
            return "الان";
        } else {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(i3);
            sb3.append(" دقیقه");
            return sb3.toString();
        }
    }

    public final CharSequence getTextHtml() {
        if (TextUtils.isEmpty(this.text)) {
            return "";
        }
        // Type 2 text is cut to 5000 characters and styled for its dictionary before line breaks
        // are converted and the HTML is parsed.
        if (this.contentType == 2) {
            int min = Math.min(this.text.length(), 5000);
            return Html.fromHtml(DictionaryEntry.applyDictionaryStyle(this.dictionaryId, this.text.substring(0, min), true).replace("\n", "<br/>"));
        }
        return Html.fromHtml(this.text.replace("\n", "<br/>"));
    }

    public final RemainingTime getRemainingTime(Context context) {
        if (this.remainingTime != null) {
            return this.remainingTime;
        }
        // A missing next review date is derived from the box number and the current time, then
        // stored in tblleitner under this record's id so later loads see it, which means the first
        // call can write to the database.
        if (this.nextLearnDate == null) {
            this.nextLearnDate = LeitnerUtils.getNextReviewDate(context, this.boxNumber, Calendar.getInstance());
            if (this.nextLearnDate != null) {
                SQLiteDatabase db = AppDbUtils.getWritableDatabase2(context);
                ContentValues cv = new ContentValues();
                cv.put("NextLearnDate", TimeUtil.timestampFormat.format(this.nextLearnDate));
                db.update("tblleitner", cv, "id=?", new String[]{String.valueOf(this.id)});
                db.close();
            }
        }
        // If no date could be derived, the remaining time is zero, which getNextLearnText reports
        // as due now.
        if (this.nextLearnDate == null) {
            this.remainingTime = new RemainingTime(0, 0, 0);
        } else {
            recordCalendar.setTime(this.nextLearnDate);
            nowCalendar.setTimeInMillis(Clock.currentTimeMillis());
            // On the same calendar day the exact difference is split into hours and minutes. For
            // example, now 09:10 and review at 11:40 gives 150 minutes, so hours 2 and minutes 30,
            // while a review earlier today gives negative values.
            if (Clock.isSameDayOfCalendars(recordCalendar, nowCalendar)) {
                long s = recordCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis();
                long min2 = TimeUnit.MILLISECONDS.toMinutes(s);
                this.remainingTime = new RemainingTime(0, (int) (min2 / 60), (int) (min2 % 60));
            } else {
                // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and
                // zeroing them on both calendars counts calendar days rather than 24-hour spans.
                // For example, a review tomorrow at 01:00 with now at 23:00 gives 1 day, not 0,
                // and a past day gives a negative count.
                recordCalendar.set(11, 0);
                recordCalendar.set(12, 0);
                recordCalendar.set(13, 0);
                recordCalendar.set(14, 0);
                nowCalendar.set(11, 0);
                nowCalendar.set(12, 0);
                nowCalendar.set(13, 0);
                nowCalendar.set(14, 0);
                this.remainingTime = new RemainingTime((int) TimeUnit.MILLISECONDS.toDays(recordCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()), 0, 0);
            }
        }
        return this.remainingTime;
    }

    /**
     * Debug text that shows only the box, the next review date, the content and the deck title.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LeitnerRecord{BoxNumber=");
        sb.append(this.boxNumber);
        sb.append(", NextLearnDate=");
        sb.append(this.nextLearnDate);
        sb.append(", ContentText='");
        sb.append(this.contentText);
        sb.append('\'');
        sb.append(", DeckTitle='");
        sb.append(this.deckTitle);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Only these fields are written, in this order, and any reader must consume them in the same
     * order and with the same types; translateText, the language codes, the pronunciations,
     * selected and answer are not carried.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.deckId);
        dest.writeInt(this.dictionaryId);
        dest.writeInt(this.contentType);
        dest.writeInt(this.boxNumber);
        dest.writeString(this.contentText);
        dest.writeString(this.text);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.deckTitle);
        dest.writeString(this.note);
        dest.writeString(this.extraText);
        dest.writeString(this.translation);
        dest.writeLong(this.sequenceId);
        dest.writeInt(this.repeatCount);
        // Booleans go as one byte, 1 for true and 0 for false.
        dest.writeByte((byte)(this.isDeleted ? 1 : 0));
        dest.writeInt(this.categoryId);
        // Dates go as epoch milliseconds, with -1 standing for a null date.
        dest.writeLong(this.nextLearnDate != null ? this.nextLearnDate.getTime() : -1);
        dest.writeLong(this.lastLearnDate != null ? this.lastLearnDate.getTime() : -1);
        dest.writeLong(this.createdDate != null ? this.createdDate.getTime() : -1);
    }
}
