/*
 * Shows card statistics for three periods: today, the last thirty days up to the end of today, and
 * all time. onViewCreated looks up fifteen text views and reads every non-deleted leitner row
 * joined to its base row into LeitnerRecord objects. It then makes one pass over those records to
 * fill three LeitnerPeriodStats counters, and finally writes each counter into its view. Active
 * records feed the added and learned counts, while inactive records feed the reviewed, correct and
 * wrong counts. All of this, including the database query, runs synchronously on the thread that
 * calls onViewCreated.
 */
package com.calrirel.picodic.leitner.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;
import com.calrirel.picodic.calendar.PersianCalendar;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.LeitnerPeriodStats;
import ir.tapsell.plus.TimeUtil;
import ir.tapsell.plus.Settings2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentGeneralStat extends BaseLayoutFragment {

    @Override
    public int getLayout() {
        return R.layout.fragment_leitner_stat_general;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view is cast to PersianTextView but held as a TextView. Every ID must exist in
        // fragment_leitner_stat_general, or the later setText calls fail on a null view.
        final TextView txt_stat_addedcards_today = (PersianTextView) view.findViewById(R.id.txt_stat_addedcards_today);
        final TextView txt_stat_learnedcards_today = (PersianTextView) view.findViewById(R.id.txt_stat_learnedcards_today);
        final TextView txt_stat_reviewedcards_today = (PersianTextView) view.findViewById(R.id.txt_stat_reviewedcards_today);
        final TextView txt_stat_correctcards_today = (PersianTextView) view.findViewById(R.id.txt_stat_correctcards_today);
        final TextView txt_stat_wrongcards_today = (PersianTextView) view.findViewById(R.id.txt_stat_wrongcards_today);


        final TextView txt_stat_addedcards_month = (PersianTextView) view.findViewById(R.id.txt_stat_addedcards_month);
        final TextView txt_stat_learnedcards_month = (PersianTextView) view.findViewById(R.id.txt_stat_learnedcards_month);
        final TextView txt_stat_reviewedcards_month = (PersianTextView) view.findViewById(R.id.txt_stat_reviewedcards_month);
        final TextView txt_stat_correctcards_month = (PersianTextView) view.findViewById(R.id.txt_stat_correctcards_month);
        final TextView txt_stat_wrongcards_month = (PersianTextView) view.findViewById(R.id.txt_stat_wrongcards_month);



        final TextView txt_stat_addedcards_total = (PersianTextView) view.findViewById(R.id.txt_stat_addedcards_total);
        final TextView txt_stat_learnedcards_total = (PersianTextView) view.findViewById(R.id.txt_stat_learnedcards_total);
        final TextView txt_stat_reviewedcards_total = (PersianTextView) view.findViewById(R.id.txt_stat_reviewedcards_total);
        final TextView txt_stat_correctcards_total = (PersianTextView) view.findViewById(R.id.txt_stat_correctcards_total);
        final TextView txt_stat_wrongcards_total = (PersianTextView) view.findViewById(R.id.txt_stat_wrongcards_total);


        FragmentActivity activity = getActivity();
        // Every non-deleted row is copied here first, so the database is already closed before any
        // date arithmetic runs.
        List<LeitnerRecord> list2 = new ArrayList<LeitnerRecord>();
        {
            // The helper, database and cursor live only inside this block and are closed in the
            // order cursor, database, helper once all rows are copied.
            SQLiteOpenHelper helper = new DatabaseHelper(activity, 1);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The inner join drops leitner rows whose sequenceId has no matching tblbase row, so
            // those cards appear in no counter. The column order here fixes the indexes 0 to 6
            // read below.
            String q = "select l.answer,l.LearnedDate,b.CreatedDate,l.sequenceId,l.id,l.BoxNumber,l.isActive "
                    + " from  tblleitner l "
                    + "inner join tblbase b on l.sequenceId=b.sequenceId "
                    + "where l.IsDeleted=0 "
                    ;
            Cursor cursor = db.rawQuery(q, null);
            while (cursor.moveToNext()) {
                LeitnerRecord leitnerRecord = new LeitnerRecord();
                leitnerRecord.answer = cursor.getInt(0);
                // Both dates are parsed inside one try. If the learned date fails to parse, the
                // created date is never parsed and keeps LeitnerRecord's default, yet the record
                // is still added to the list.
                try {

                    // A null column becomes a null date, which keeps the record out of every check
                    // that tests that date.
                    if (cursor.isNull(1)) {
                        leitnerRecord.learnedDate = null;
                    } else {
                        String str = cursor.getString(1);
                        leitnerRecord.learnedDate = TimeUtil.timestampFormat.parse(str);
                    }

                    if (cursor.isNull(2)) {
                        leitnerRecord.createdDate = null;
                    } else {
                        String str = cursor.getString(2);
                        leitnerRecord.createdDate = TimeUtil.timestampFormat.parse(str);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                leitnerRecord.sequenceId = cursor.getInt(3);
                leitnerRecord.id = cursor.getInt(4);

                leitnerRecord.boxNumber = cursor.getInt(5);
                // Only the value 1 counts as active; 0 or any other value sends the record to the
                // review branch below.
                leitnerRecord.isActive = (cursor.getInt(6) == 1);

                list2.add(leitnerRecord);
            }
            cursor.close();
            db.close();
            helper.close();
        }

        PersianCalendar calendar = new PersianCalendar();
        calendar.setTimeInMillis(Clock.currentTimeMillis());
        Clock.resetToStartOfDay(calendar);
        // today_min is the calendar after Clock.resetToStartOfDay. today_max keeps that day at
        // 23:59:59.000, so a time such as 23:59:59.500 lies after today_max and is not counted as
        // today.
        Date today_min = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        Date today_max = calendar.getTime();


        // The calendar is reset to the current time because it still holds today_max. Moving back
        // 30 days and resetting the day gives a window from that day through today_max, which is
        // 31 calendar days including today.
        calendar.setTimeInMillis(Clock.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        Clock.resetToStartOfDay(calendar);
        Date month_min = calendar.getTime();

        // A card counts as learned only when its box number is at least this value. For example,
        // with a threshold of 5, a card in box 5 with a learned date counts, and one in box 4 does
        // not.
        int learnedThreshold = Settings2.getMaxBoxNumber(activity);

        // counters of each period: added, learned, reviewed, correct and wrong cards
        LeitnerPeriodStats abxtoday = new LeitnerPeriodStats();
        LeitnerPeriodStats abxmonth = new LeitnerPeriodStats();
        LeitnerPeriodStats abxtotal = new LeitnerPeriodStats();

        for (LeitnerRecord leitnerRecord : list2) {
            if(leitnerRecord.isActive){
                // Date.after and Date.before are strict, so a creation time exactly equal to
                // today_min or today_max is left out of the period count.
                if (leitnerRecord.createdDate != null && leitnerRecord.createdDate.after(today_min) && leitnerRecord.createdDate.before(today_max)) {
                    abxtoday.added += 1;
                }
                if (leitnerRecord.createdDate != null && leitnerRecord.createdDate.after(month_min) && leitnerRecord.createdDate.before(today_max)) {
                    abxmonth.added += 1;
                }
                // The total counts every active record, including those with a null or unparsed
                // created date that the period checks skip.
                abxtotal.added += 1;
                // The learned counters test learnedDate against the windows, not createdDate. A
                // card added last month and learned today therefore counts in today's learned
                // figure.
                if (leitnerRecord.learnedDate!=null && leitnerRecord.boxNumber>=learnedThreshold) {

                    if (leitnerRecord.learnedDate.after(today_min) && leitnerRecord.learnedDate.before(today_max)) {
                        abxtoday.learned += 1;
                    }
                    if (leitnerRecord.learnedDate.after(month_min) && leitnerRecord.learnedDate.before(today_max)) {
                        abxmonth.learned += 1;
                    }
                    abxtotal.learned += 1;
                }
            }else {
                // An answer of 1 counts as correct and 2 as wrong. Any other value still adds to
                // reviewed but to neither correct nor wrong, so correct plus wrong can be less
                // than reviewed.
                boolean correct=leitnerRecord.answer == 1;
                boolean wrong=leitnerRecord.answer == 2;
                // Inactive records without a learned date are skipped entirely, even in the total.
                if (leitnerRecord.learnedDate!=null) {
                    if (leitnerRecord.learnedDate.after(today_min) && leitnerRecord.learnedDate.before(today_max)) {
                        abxtoday.reviewed += 1;
                        if(correct) abxtoday.correct+=1;
                        else if(wrong) abxtoday.wrong+=1;
                    }
                    // Today's window lies inside the month window, so a record reviewed today
                    // increments the today, month and total counters.
                    if (leitnerRecord.learnedDate.after(month_min) && leitnerRecord.learnedDate.before(today_max)) {
                        abxmonth.reviewed += 1;
                        if(correct) abxmonth.correct+=1;
                        else if(wrong) abxmonth.wrong+=1;
                    }
                    abxtotal.reviewed += 1;
                    if(correct) abxtotal.correct+=1;
                    else if(wrong) abxtotal.wrong+=1;
                }
            }
        }

        // The list holds the same three objects, so the variables below refer to the counters just
        // filled.
        List<LeitnerPeriodStats> sccList = Arrays.asList(abxtoday,abxmonth,abxtotal);

        LeitnerPeriodStats abxtoday_ = sccList.get(0);
        LeitnerPeriodStats abxmonth_ = sccList.get(1);
        LeitnerPeriodStats abxtotal_ = sccList.get(2);

        // Each count is shown with String.valueOf as a plain decimal integer, without grouping
        // separators.
        txt_stat_addedcards_today.setText(String.valueOf(abxtoday_.added));
        txt_stat_addedcards_month.setText(String.valueOf(abxmonth_.added));
        txt_stat_addedcards_total.setText(String.valueOf(abxtotal_.added));

        txt_stat_learnedcards_today.setText(String.valueOf(abxtoday_.learned));
        txt_stat_learnedcards_month.setText(String.valueOf(abxmonth_.learned));
        txt_stat_learnedcards_total.setText(String.valueOf(abxtotal_.learned));

        txt_stat_reviewedcards_today.setText(String.valueOf(abxtoday_.reviewed));
        txt_stat_correctcards_today.setText(String.valueOf(abxtoday_.correct));
        txt_stat_wrongcards_today.setText(String.valueOf(abxtoday_.wrong));

        txt_stat_reviewedcards_month.setText(String.valueOf(abxmonth_.reviewed));
        txt_stat_correctcards_month.setText(String.valueOf(abxmonth_.correct));
        txt_stat_wrongcards_month.setText(String.valueOf(abxmonth_.wrong));

        txt_stat_reviewedcards_total.setText(String.valueOf(abxtotal_.reviewed));
        txt_stat_correctcards_total.setText(String.valueOf(abxtotal_.correct));
        txt_stat_wrongcards_total.setText(String.valueOf(abxtotal_.wrong));
    }
}
