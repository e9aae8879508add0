/*
 * Builds a snapshot of one card's review history from two queries on the same database handle: the
 * count and the two conditional sums over the card's finished rows in tblleitner, then the
 * creation time from tblbase. load fills a new holder once and closes both cursors and the
 * database before returning it.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.util.Date;

/**
 * Review history of one Leitner card: every finished review stays in tblleitner as an inactive
 * row of the same sequenceId, whose answer is 1 for correct and 2 for wrong.
 */
public final class CardReviewStats {
    public int reviewCount;
    public int correctCount;
    public int wrongCount;
    public Date createdDate;

    public static CardReviewStats load(Context context, long sequenceId) {
        CardReviewStats stats = new CardReviewStats();
        SQLiteDatabase db = AppDbUtils.getReadableDatabase2(context);
        String[] args = new String[]{String.valueOf(sequenceId)};
        // count(*) counts every inactive, undeleted row of the card, so a row whose answer is
        // neither 1 nor 2 adds to reviewCount but to neither sum; e.g. answers 1, 2, 1 give 3, 2
        // and 1.
        Cursor cursor = db.rawQuery("select count(*),sum(case when answer=1 then 1 else 0 end),sum(case when answer=2 then 1 else 0 end) from tblleitner where sequenceId=? and isActive=0 and IsDeleted=0", args);
        if (cursor.moveToFirst()) {
            stats.reviewCount = cursor.getInt(0);
            stats.correctCount = cursor.getInt(1);
            stats.wrongCount = cursor.getInt(2);
        }
        cursor.close();
        cursor = db.rawQuery("select CreatedDate from tblbase where sequenceId=?", args);
        // A card with no tblbase row, or a null CreatedDate, keeps createdDate null; a text that
        // fails to parse also leaves it null, after the stack trace is printed.
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            try {
                stats.createdDate = TimeUtil.timestampFormat.parse(cursor.getString(0));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        db.close();
        return stats;
    }
}
