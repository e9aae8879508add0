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

import io.sentry.d;

import ir.tapsell.plus.Cd;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.Ic;
import ir.tapsell.plus.Ns;
import ir.tapsell.plus.Ss;
import ir.tapsell.plus.T3;
import ir.tapsell.plus.Uc;
import ir.tapsell.plus.Us;
import ir.tapsell.plus.X7;
import ir.tapsell.plus.ef;
import ir.tapsell.plus.gG;
import ir.tapsell.plus.gJ;
import ir.tapsell.plus.pi;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * A card in the Leitner system; the subclass decides where its source content comes from.
 */
public class LeitnerRecord extends X7 implements Parcelable {

    public static final Creator<LeitnerRecord> CREATOR = new T3(16);
    /**
     * Shared scratch calendars, so getRemainingTime is not safe to call from several threads at
     * once.
     */
    public static final GregorianCalendar nowCalendar = new GregorianCalendar();
    public static final GregorianCalendar recordCalendar = new GregorianCalendar();
    public int boxNumber;
    public int categoryId;
    public Date createdDate;
    public ef remainingTime = null;
    public String note;
    public long deckId;
    public int dictionaryId;
    public String contentText;
    public String extraText;
    public boolean selected = false;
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

    public LeitnerRecord() {
    }

    public LeitnerRecord(int i) {
    }

    @Override
    public final String b(Context context) {
        return this.subtitle;
    }

    @Override
    public final String c(Context context) {
        return this.title;
    }

    @Override
    public final String d(Activity activity, Cd source) {
        // Book records delegate to their source entry, which is loaded once
        if (this instanceof BookLeitnerRecord) {
            BookLeitnerRecord bleitner = (BookLeitnerRecord) this;
            // The flag keeps a failed lookup (null dictionary) from being retried on every call.
            if (!bleitner.dictionaryLoaded) {
                bleitner.dictionary = pi.c(activity,
                        Uc.b(bleitner.dictionaryId), bleitner.deckId);
                bleitner.dictionaryLoaded = true;
            }
            if (bleitner.dictionary != null)
                return bleitner.dictionary.d(activity, source);
        }
        // Dictionary and translate records have no source page here.
        return null;
    }

    @Override
    public final String e() {
        return this.contentText;
    }

    @Override
    public final String a() {
        // Content type 2 is trimmed to 500 characters before HTML parsing to keep the summary
        // short.
        if (this.contentType == 2) {
            int min = Math.min(this.text.length(), 500);
            return String.valueOf(Html.fromHtml(this.text.substring(0, min)));
        }
        String str2 = this.text;
        // Only text that matches the markup pattern goes through Html.fromHtml; plain text is
        // returned as is.
        if (gG.a.containsMatchIn(str2)) {
            return String.valueOf(Html.fromHtml(this.text));
        }
        return this.text;
    }

    /**
     * Copies the editable content fields only; id, box and dates stay, and the record is marked
     * unmodified.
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
        HashMap categories = Ns.a;
        int categoryId = this.categoryId;
        // A missing category is not cached, so every call for an unknown id queries the database
        // again.
        if (!categories.containsKey(categoryId)) {
            Cursor cursor = Dz.u(context)
                    .query("tblcategory", new String[]{"id", "name"}, d.g(categoryId, "id="), null, null, null, null);
            Category category;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = new Category(cursor.getInt(0), cursor.getString(1));
            } else {
                category = null;
            }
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
        // Newlines become line breaks before parsing, because HTML otherwise collapses them.
        return HtmlCompat.fromHtml(this.contentText.replace("\n", "<br/>"), 63);
    }

    /**
     * Returns an empty string once the card has reached the last box, as it has no next review.
     */
    public final String getNextLearnText(Context context) {
        int boxLimit = gJ.n(context);
        int i = this.boxNumber;
        if (i >= boxLimit) {
            return "";
        }
        ef remainingTime2 = getRemainingTime(context);
        // A negative day count means the review is overdue, so it reads as "now".
        if (remainingTime2.a < 0) {
            return "الان";
        }
        if (remainingTime2.a != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(" روز بعد ");
            sb.append(remainingTime2.a);
            return sb.toString();
        }
        int i2 = remainingTime2.b;
        int i3 = remainingTime2.c;
        // Within the same day, hours and minutes are shown; zero minutes left also reads as "now".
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
        if (this.contentType == 2) {
            // Content type 2 is cut to 5000 characters before styling and parsing.
            int min = Math.min(this.text.length(), 5000);
            return Html.fromHtml(DictionaryEntry.applyDictionaryStyle(this.dictionaryId, this.text.substring(0, min), true).replace("\n", "<br/>"));
        }
        return Html.fromHtml(this.text.replace("\n", "<br/>"));
    }

    public final ef getRemainingTime(Context context) {
        // The result is cached for the life of the object; later changes to nextLearnDate are not
        // reflected unless remainingTime is reset to null.
        if (this.remainingTime != null) {
            return this.remainingTime;
        }
        if (this.nextLearnDate == null) {
            // A missing date is computed from the box number and written back to tblleitner so it
            // is kept.
            this.nextLearnDate = Ss.a(context, this.boxNumber, Calendar.getInstance());
            if (this.nextLearnDate != null) {
                SQLiteDatabase db = Dz.y(context);
                ContentValues cv = new ContentValues();
                cv.put("NextLearnDate", Us.a.format(this.nextLearnDate));
                db.update("tblleitner", cv, "id=?", new String[]{String.valueOf(this.id)});
                db.close();
            }
        }
        if (this.nextLearnDate == null) {
            // No date at all counts as zero time left.
            this.remainingTime = new ef(0, 0, 0);
        } else {
            recordCalendar.setTime(this.nextLearnDate);
            nowCalendar.setTimeInMillis(Ic.a());
            if (Ic.d(recordCalendar, nowCalendar)) {
                // Same day: the difference in minutes is split, e.g. 135 minutes gives 2 hours and
                // 15 minutes.
                long s = recordCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis();
                long min2 = TimeUnit.MILLISECONDS.toMinutes(s);
                this.remainingTime = new ef(0, (int) (min2 / 60), (int) (min2 % 60));
            } else {
                // Other days: both times are cut to midnight so the result counts calendar days,
                // e.g. 23:00 today to 01:00 tomorrow is 1 day.
                recordCalendar.set(11, 0);
                recordCalendar.set(12, 0);
                recordCalendar.set(13, 0);
                recordCalendar.set(14, 0);
                nowCalendar.set(11, 0);
                nowCalendar.set(12, 0);
                nowCalendar.set(13, 0);
                nowCalendar.set(14, 0);
                this.remainingTime = new ef((int) TimeUnit.MILLISECONDS.toDays(recordCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()), 0, 0);
            }
        }
        return this.remainingTime;
    }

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
        dest.writeByte((byte)(this.isDeleted ? 1 : 0));
        dest.writeInt(this.categoryId);
        // Null dates are written as -1 so the reader can restore them as null.
        dest.writeLong(this.nextLearnDate != null ? this.nextLearnDate.getTime() : -1);
        dest.writeLong(this.lastLearnDate != null ? this.lastLearnDate.getTime() : -1);
        dest.writeLong(this.createdDate != null ? this.createdDate.getTime() : -1);
    }
}
