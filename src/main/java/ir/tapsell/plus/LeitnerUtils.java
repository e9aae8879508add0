/*
 * Leitner spaced-review logic over the tblleitner table. Review dates come from fixed minute
 * intervals for boxes 0 to 5 and from day intervals in preferences for boxes 6 to 8. Queries,
 * counts and per-box statistics treat every box at or above Settings2.getMaxBoxNumber as one
 * grouped bucket. A card is moved by deactivating its current row and inserting a new active row,
 * so a card's history is kept as a chain of rows sharing a sequenceId. Each method opens and
 * closes its own DatabaseHelper, except insertPromotedRecord, which writes through the caller's
 * open database.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class LeitnerUtils {

    /**
     * Review delays in minutes, indexed by box number: 0, 10, 2880, 5760, 11520 and 23040. Index 0
     * means no scheduled date. Index 1 is never read by getNextReviewDate, which takes box 1's
     * delay from the settings instead.
     */
    public static final long[] BOX_INTERVALS = new long[]{0, 10, TimeUnit.DAYS.toMinutes(2), TimeUnit.DAYS.toMinutes(4),
            TimeUnit.DAYS.toMinutes(8), TimeUnit.DAYS.toMinutes(16)};


    /**
     * Display labels with the same indexes as BOX_INTERVALS. Index 0 is empty.
     */
    public static final String[] BOX_LABELS = new String[]{"", "10 دقیقه", "2 روز", "4 روز", "8 روز", "16 روز"};



    /**
     * Moves cal forward by the box's delay and returns the result. It returns null, leaving cal
     * untouched, when the delay is zero: box 0, or any box above 8. Boxes 6 to 8 read a day count
     * from preferences. For example, box 3 gives 2880 minutes, so cal moves two days ahead and is
     * then reset to the start of that day. Box 1 with the ten-minute setting gives 10 minutes and
     * keeps the exact time. The caller's Calendar is changed in place.
     */
    public static Date getNextReviewDate(Context context, int boxNumber, Calendar cal) {
        long minutesDelay = boxNumber < 6 ? (boxNumber == 1 ? getFirstIntervalMinute(context) : BOX_INTERVALS[boxNumber])
                : TimeUnit.DAYS.toMinutes(getDynamicInterval(context, boxNumber));

        // if the interval for the requested box is zero, just return null.
        if ((int) minutesDelay == 0) return null;

        cal.add(Calendar.MINUTE, (int) minutesDelay);
        // The reset applies only above 60 minutes. Box 1's one-hour choice (exactly 60) therefore
        // keeps the exact minute, while the one-day choice is reset.
        if (minutesDelay > 60) Clock.resetToStartOfDay(cal);
        return cal.getTime();
    }

    // interval of the first box chosen in the settings: 2 = one hour, 3 = one day, anything else = ten minutes
    private static int getFirstIntervalMinute(Context context) {
        SharedPreferences sharedPref = Settings2.getPreferences(context);
        // The preference is stored as a string, so a value that isn't numeric makes parseInt throw
        // NumberFormatException.
        int choice = Integer.parseInt(sharedPref.getString("leitner_box1time", "1"));
        return choice == 2 ? 60
                : choice == 3 ? (int) TimeUnit.DAYS.toMinutes(1)
                : 10;
    }


    /**
     * Returns the configured day count for boxes 6, 7 and 8, with defaults of 32, 64 and 128.
     * Every other box gets 0, which getNextReviewDate treats as "no date".
     */
    private static int getDynamicInterval(Context context, int boxNumber) {
        switch (boxNumber) {
            case 6 :
                return Settings2.getPreferences(context).getInt("leitner_box6_interval", 32);
            case 7 :
                return Settings2.getPreferences(context).getInt("leitner_box7_interval", 64);
            case 8 :
                return Settings2.getPreferences(context).getInt("leitner_box8_interval", 128);
            default : return 0;
        }
    }


    /**
     * Builds one entry per box: real counts for boxes below the max box, zero entries for boxes 1
     * to getBoxCount that have no rows, and one aggregate entry for all records at or above the
     * max box. The list is then sorted. For example, with box count 5, max box 6 and rows only in
     * boxes 1 and 3, it adds zero entries for 2, 4 and 5, then entry 6 with the aggregate count.
     */
    public static ArrayList<BoxStatistics> getBoxStatistics(FragmentActivity activity) {
        SQLiteOpenHelper dbHelper = new DatabaseHelper(activity, 1);
        SQLiteDatabase myDataBase = dbHelper.getReadableDatabase();
        int ramaniBoxr = Settings2.getMaxBoxNumber(activity);
        Cursor cursor = myDataBase.rawQuery("select count(id),BoxNumber  from tblleitner where IsDeleted=0 and isActive=1 and BoxNumber<" + ramaniBoxr + " group by BoxNumber", null);
        ArrayList<BoxStatistics> stats = new ArrayList<>();
        ArrayList<Integer> boxNumbers = new ArrayList<>();
        while (cursor.moveToNext()) {
            BoxStatistics stat = new BoxStatistics();
            stat.count = cursor.getInt(0);
            stat.boxNumber = cursor.getInt(1);
            boxNumbers.add(cursor.getInt(1));
            stats.add(stat);
        }
        for (int i = 1; i < Settings2.getBoxCount(activity) + 1; i++) {
            if (!boxNumbers.contains(i)) {
                BoxStatistics stat = new BoxStatistics();
                stat.boxNumber = i;
                stat.count = 0;
                stats.add(stat);
            }

        }
        BoxStatistics ramaniStat = new BoxStatistics();
        ramaniStat.boxNumber = ramaniBoxr;
        // This runs on the same open database, so it must come before myDataBase.close().
        ramaniStat.count = SchemaHelper.queryInt(myDataBase, "select count(id)  from tblleitner where IsDeleted=0 and isActive=1 and BoxNumber>=" + ramaniBoxr, null);
        stats.add(ramaniStat);

        Collections.sort(stats, BoxStatistics.COMPARATOR);
        cursor.close();
        myDataBase.close();
        dbHelper.close();
        return stats;
    }

    public static String getBoxLabel(Context context, int boxNumber) {
        if (boxNumber < 6) return BOX_LABELS[boxNumber];
        return String.format(Locale.ENGLISH, "%s روز", getDynamicInterval(context, boxNumber));
    }

    /**
     * Loads the active records matching the given options, shuffled if the options ask for it.
     */
    public static ArrayList<LeitnerRecord> getCardList(FragmentActivity activity, CardListOptions opts) {
        String query = buildQuery(activity, opts, false);
        ArrayList<LeitnerRecord> items = new ArrayList<>();
        // get the database
        SQLiteOpenHelper dbHelper = new DatabaseHelper(activity, 1);
        SQLiteDatabase myDataBase = dbHelper.getReadableDatabase();
        Cursor cursor = myDataBase.rawQuery(query, null);

        // Records whose box number is past the last box are shown as the single box after it. For
        // example, with 5 boxes, a record in box 8 is reported as box 6.
        int maxLeavnerBox = Settings2.getBoxCount(activity) + 1;
        while (cursor.moveToNext()) {
            // The cursor is already set to the right position
            LeitnerRecord item = AppDbUtils.cursorToRecord(cursor, true);
            if (item.boxNumber > maxLeavnerBox) item.boxNumber = maxLeavnerBox;
            items.add(item);
        }

        cursor.close();
        myDataBase.close();
        dbHelper.close();

        // shuffle or not ?
        if (opts.shuffle) Collections.shuffle(items);
        return items;
    }

    /**
     * Counts active records that are due now and sit below the max box. A null category, or the
     * category id -1000, counts across all categories. The timestamp, box limit and category are
     * bound as parameters.
     */
    public static int countDueCards(Context context, Category category) {

        SQLiteOpenHelper dbHelper = new DatabaseHelper(context, 1);
        SQLiteDatabase myDataBase = dbHelper.getReadableDatabase();
        int count = 0;
        String currentDate = TimeUtil.currentMinuteTimestamp();
        int ramaniBox = Settings2.getMaxBoxNumber(context);
        // If the card is selected from a single category
        Cursor cursor;
        if (category != null && category.id != -1000) {
            cursor = myDataBase.rawQuery("select count(id)  from tblleitner where IsDeleted=0 and isActive=1 and NextLearnDate<=? and boxnumber<? and catid=?",
                    new String[]{currentDate, String.valueOf(ramaniBox), String.valueOf(category.id)});
        } else {
            cursor = myDataBase.rawQuery("select count(id)  from tblleitner where IsDeleted=0 and isActive=1 and NextLearnDate<=? and boxnumber<?",
                    new String[]{currentDate, String.valueOf(ramaniBox)});
        }
        // A count query returns one row, so the value is read from the first row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();
        myDataBase.close();
        dbHelper.close();
        return count;
    }

    /**
     * Builds the record query, or the count query, for the given options.
     */
    public static String buildQuery(Context context, CardListOptions opts, boolean getCount) {
        // Despite its name, this holds the whole SQL string as it is built step by step.
        String categoryFilter = "";

        int ramaniBox = Settings2.getMaxBoxNumber(context);
        // The count form skips the join to tblbase. Both forms alias tblleitner as l, so the
        // filters added below work for either.
        if (getCount) {
            categoryFilter += "select  count(id)   from tblleitner l where l.IsDeleted=0 and l.isActive=1";
        } else {
            // The column order here defines the cursor that getCardList passes to
            // AppDbUtils.cursorToRecord.
            categoryFilter += "select l.id,b.CardId,b.DeckId,l.NextLearnDate,b.CreatedDate,l.LearnedDate,b.sourcetype,l.BoxNumber,l.sequenceId,b.contentText,b.translateText,b.langfrom,b.langto,b.deckTitle,b.pronounce1,b.pronounce2,b.extraData,l.iscompleted,l.isActive,l.catid  from tblleitner l inner join tblbase b on l.sequenceId=b.sequenceId where l.IsDeleted=0 and l.isActive=1  ";
        }

        // the deck is a list of the given record ids
        switch (opts.mode){
            // Mode 3 restricts to an explicit list of record ids, joined into an IN clause by
            // Constants.joinObjects.
            case 3: {
                ArrayList<Integer> ids = new ArrayList<>(opts.cardIds.length);
                for (int id : opts.cardIds) {
                    ids.add(id);
                }
                categoryFilter += " and  l.id in(" + Constants.joinObjects(ids.toArray()) + ")";
                break;
            }

            // Mode 2 filters by category. Sort orders 11, 12 and 13 add a filter for box 1, for at
            // or above the max box, or for due now below the max box; any other sort order adds
            // nothing. Mode 4 applies the same sort filters without the category.
            case 2 :
                // restrict to the selected category
                categoryFilter += " and l.catid=" + opts.category.id;
                switch (opts.sortOrder) {
                    case 11:
                        categoryFilter += " and l.boxNumber=1";
                        break;
                    case 12:
                        categoryFilter += " and l.BoxNumber>=" + ramaniBox;
                        break;
                    case 13:
                        categoryFilter += " and l.NextLearnDate<='" + TimeUtil.currentMinuteTimestamp() + "'  and l.boxnumber<" + String.valueOf(ramaniBox);
                        break;
                }
                break;

            case 4:
                switch (opts.sortOrder) {
                    case 11:
                        categoryFilter += " and l.boxNumber=1";
                        break;
                    case 12:
                        categoryFilter += " and l.BoxNumber>=" + ramaniBox;
                        break;
                    case 13:
                        categoryFilter += " and l.NextLearnDate<='" + TimeUtil.currentMinuteTimestamp() + "' and l.boxnumber<" + String.valueOf(ramaniBox);
                        break;
                }
                break;

            // A startIndex equal to the max box selects the whole grouped bucket, a non-negative
            // one selects that exact box, and a negative one leaves every box. Modes other than 1
            // to 4 add no filter at all.
            case 1 :
                // add the ramani filter!
                if (opts.startIndex == ramaniBox) categoryFilter += "  and l.BoxNumber>=" + ramaniBox;
                else if (opts.startIndex >= 0) categoryFilter += "  and l.BoxNumber=" + opts.startIndex;

                // For example, with startIndex 3, max box 6 and sort order 13, the query ends "and
                // l.BoxNumber=3 and l.NextLearnDate<='<now>' and l.boxnumber<6 order by l.id
                // desc".
                if (opts.sortOrder == 13) {
                    categoryFilter += " and l.NextLearnDate<='" + TimeUtil.currentMinuteTimestamp() + "'  and l.boxnumber<" + String.valueOf(ramaniBox);
                }
            break;
        }

        categoryFilter += " order by l.id desc";
        return categoryFilter;
    }

    /**
     * The correction argument is the target box. If the card stays put or moves down, its row is
     * deactivated with answer 2. If it moves up, the answer is 1. A card moving up from the last
     * box (getBoxCount) gets a completed row in the next box and no review date, and the method
     * returns early. Otherwise a new active row is inserted in the target box with its computed
     * review date.
     */
    public static void moveRecordToBox(Context context, LeitnerRecord item, int correction) {

        // deactivate the current record...
        if (item.boxNumber >= correction) {
            deactivateRecord(context, item, 2);
        } else {
            if (item.boxNumber == Settings2.getBoxCount(context)) {
                // deactivate the record
                deactivateRecord(context, item, 1);

                // and insert a completed record in the next box
                SQLiteOpenHelper dbHelper = new DatabaseHelper(context, 1);
                SQLiteDatabase myDataBase = dbHelper.getWritableDatabase();
                insertPromotedRecord(myDataBase, item);
                dbHelper.close();
                return;
            }
            // deactivate the record
            deactivateRecord(context, item, 1);
        }

        // calculate the next learn date
        Calendar cal = Calendar.getInstance();
        // The return value is ignored and the date is read back from cal. When the target box has
        // no delay, cal stays at the current time, so the new row becomes due immediately.
        getNextReviewDate(context, correction, cal);


        // The copy leaves out the id, so the new row is inserted without one.
        LeitnerRecord newItem = copyLeitnerRecord(item);
        newItem.boxNumber = correction;
        newItem.nextLearnDate = cal.getTime();

        // save to the new box number, nextLearnDate
        SQLiteOpenHelper dbHelper = new DatabaseHelper(context, 1);
        SQLiteDatabase myDataBase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("BoxNumber", newItem.boxNumber);
        values.put("NextLearnDate", TimeUtil.timestampFormat.format(newItem.nextLearnDate));
        values.put("isActive", 1);
        values.put("IsDeleted", 0);
        values.put("sequenceId", newItem.sequenceId);
        values.put("catid", newItem.categoryId);
        myDataBase.insert("tblleitner", null, values);
        myDataBase.close();
        dbHelper.close();
    }

    /**
     * Writes the card one box up as completed and active, with a null NextLearnDate and
     * LearnedDate set to now. It does not close myDataBase; the caller owns it.
     */
    public static void insertPromotedRecord(SQLiteDatabase myDataBase, LeitnerRecord item) {
        // save promoted card (isActive=1)
        ContentValues values = new ContentValues();
        values.put("BoxNumber", item.boxNumber + 1);
        values.put("NextLearnDate", (String) null);
        values.put("LearnedDate", TimeUtil.currentMinuteTimestamp());
        values.put("isActive", 1);
        values.put("IsDeleted", 0);
        values.put("sequenceId", item.sequenceId);
        values.put("isCompleted", 1);
        values.put("catid", item.categoryId);
        myDataBase.insert("tblleitner", null, values);

    }

    /**
     * Marks one row by id as inactive, sets LearnedDate to now, and stores the answer code: 1 when
     * moveRecordToBox promotes the card, 2 otherwise.
     */
    public static void deactivateRecord(Context context, LeitnerRecord item, int answer) {
        SQLiteOpenHelper dbHelper = new DatabaseHelper(context, 1);
        SQLiteDatabase myDataBase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isActive", 0)  ;
        values.put("LearnedDate", TimeUtil.currentMinuteTimestamp());
        values.put("answer", answer);
        myDataBase.update("tblleitner", values, "id=?", new String[]{String.valueOf(item.id)});
        myDataBase.close();
        dbHelper.close();
    }

    /**
     * Copies the card's content and identity fields (cardId, sequenceId, category and text
     * fields). It leaves out id, boxNumber, learnedDate and the completion and active flags, which
     * moveRecordToBox sets itself.
     */
    private static LeitnerRecord copyLeitnerRecord(LeitnerRecord item) {
        LeitnerRecord newItem=new LeitnerRecord();
        newItem.cardId = item.cardId;
        newItem.deckId = item.deckId;
        newItem.createdDate = item.createdDate;
        newItem.sourceType = item.sourceType;
        newItem.nextLearnDate = item.nextLearnDate;
        newItem.sequenceId = item.sequenceId;
        newItem.contentText = item.contentText;
        newItem.translateText = item.translateText;
        newItem.langFrom = item.langFrom;
        newItem.langTo = item.langTo;
        newItem.deckTitle = item.deckTitle;
        newItem.pronounce1 = item.pronounce1;
        newItem.pronounce2 = item.pronounce2;
        newItem.extraData = item.extraData;
        newItem.categoryId = item.categoryId; // category
        return newItem;
    }
}
