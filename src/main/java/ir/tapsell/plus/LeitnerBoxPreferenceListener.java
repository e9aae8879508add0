/*
 * Reacts to a change of the Leitner box preference: after changing box visibility in the fragment,
 * it finds active, non-deleted Leitner cards in a box at or above the maximum box number that have
 * no next learn date, and gives each one a next review date computed from its box number and the
 * current time.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calrirel.picodic.leitner.FragmentSetting;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class LeitnerBoxPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final FragmentSetting fragment;

    public LeitnerBoxPreferenceListener(FragmentSetting fragment) {
        this.fragment = fragment;
    }

    @Override  // androidx.preference.Preference$OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The preference stores its value as a string; a non-numeric value throws
        // NumberFormatException before anything changes.
        int id = Integer.parseInt(((String) newValue));
        FragmentSetting setting = this.fragment;
        setting.changeBoxVisiblity(id);
        HashMap dateConfig = LeitnerCache.cache;
        FragmentActivity activity = setting.getActivity();
        DatabaseHelper databaseHelper = new DatabaseHelper(activity, 1);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // The box threshold comes from Settings2.getMaxBoxNumber, and rows that already have a
        // NextLearnDate are never selected, so their dates are kept.
        Cursor cursor = database.rawQuery("select l.id,b.CardId,b.DeckId,l.NextLearnDate,b.CreatedDate,l.LearnedDate,b.sourcetype,l.BoxNumber,b.sequenceId,b.contentText,b.translateText,b.langfrom,b.langto,b.deckTitle,b.pronounce1,b.pronounce2,b.extraData,l.iscompleted,l.isActive,l.catid from tblleitner l inner join tblbase b on l.sequenceId=b.sequenceId  where l.IsDeleted=0 and l.isActive=1 and l.NextLearnDate is null and l.boxnumber>= " + Settings2.getMaxBoxNumber(activity), null);
        while (cursor.moveToNext()) {
            LeitnerRecord record = AppDbUtils.cursorToRecord(cursor, true);
            long[] intervals = LeitnerUtils.BOX_INTERVALS;
            Date nextDate = LeitnerUtils.getNextReviewDate(activity, record.boxNumber, Calendar.getInstance());
            // When no date is computed, that row's NextLearnDate stays null.
            if (nextDate != null) {
                ContentValues values = new ContentValues();
                values.put("NextLearnDate", TimeUtil.timestampFormat.format(nextDate));
                String[] args = new String[]{String.valueOf(record.id)};
                database.update("tblleitner", values, "id=?", args);
            }
        }

        cursor.close();
        database.close();
        databaseHelper.close();
        // Returning true lets the preference store the new value.
        return true;
    }
}
