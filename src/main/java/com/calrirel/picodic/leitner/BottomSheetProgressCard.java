/*
 * Bottom sheet showing one Leitner card's progress: when it was added, its next review date, how
 * often it was reviewed, and its correct and wrong counts. newInstance keeps only the card id;
 * onViewCreated reloads the card from tblleitner joined with tblbase, clamps its box number,
 * closes the cursor and database, and then fills the views from that record and from
 * CardReviewStats loaded by the card's sequenceId.
 */
package com.calrirel.picodic.leitner;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.CardReviewStats;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.Settings2;

import java.util.Date;

public class BottomSheetProgressCard extends BottomSheetDialogFragment {

    public static BottomSheetProgressCard newInstance(LeitnerRecord baseRecord) {

        BottomSheetProgressCard frag = new BottomSheetProgressCard();
        Bundle arg = new Bundle();
        // Only the id is kept, so the sheet shows the database state at display time, not the
        // fields of the object passed in.
        arg.putInt("id", baseRecord.id);
        frag.setArguments(arg);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_leitner_progresscard, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PersianTextView txtDateAddCard = view.findViewById(R.id.txtDateAddCard);
        PersianTextView txtDateNextReview = view.findViewById(R.id.txtDateNextReview);
        PersianTextView txtBrowseCount = view.findViewById(R.id.txtBrowseCount);

        TextView txtWord = view.findViewById(R.id.txtWord);
        TextView btnWrong = view.findViewById(R.id.btnWrong);
        TextView btnCorrect = view.findViewById(R.id.btnCorrect);

        FragmentActivity context = getActivity();
        int recordId = getArguments().getInt("id");
        SQLiteDatabase dbRead = AppDbUtils.getReadableDatabase2(context);
        // The row is matched on l.id, and the join on sequenceId brings in the card's content
        // fields from tblbase; this column list is what cursorToRecord receives.
        Cursor cur = dbRead.rawQuery("select l.id,b.CardId,b.DeckId,l.NextLearnDate,b.CreatedDate,l.LearnedDate,b.sourcetype,l.BoxNumber,b.sequenceId,b.contentText,b.translateText," +//11
                "b.langfrom,b.langto,b.deckTitle,b.pronounce1,b.pronounce2,b.extraData,l.iscompleted,l.isActive,l.catid " +//20
                "from tblleitner l inner join tblbase b on l.sequenceId=b.sequenceId " +
                " where l.id=?", new String[]{String.valueOf(recordId)});

        // A record stored in a box beyond the current maximum is shown in the last box: with a
        // maximum of 5, a stored box 7 becomes 5.
        int boxCount = Settings2.getMaxBoxNumber(context);
        LeitnerRecord r = null;
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            r = AppDbUtils.cursorToRecord(cur, true);
            if (r.boxNumber > boxCount) {
                r.boxNumber = boxCount;
            }
        }
        // The cursor and database are closed before any view is filled, because everything needed
        // has been copied into r.
        cur.close();
        dbRead.close();

        txtWord.setText(r.contentText);

        // Review statistics are looked up by sequenceId, the key that joins the two tables, not by
        // the Leitner row id.
        CardReviewStats statistics = CardReviewStats.load(getActivity(), r.sequenceId);
        txtDateAddCard.setText("تاریخ اضافه شدن کارت: " + Clock.formatPersianDate(statistics.createdDate.getTime()) + " ");

        // With no next review date, the line is made INVISIBLE rather than GONE, so it still keeps
        // its space in the layout.
        if (r.nextLearnDate != null)
            txtDateNextReview.setText("تاریخ مرور بعدی: " + Clock.formatPersianDate(r.nextLearnDate.getTime()) + " (" + r.getNextLearnText(getActivity()) + ") ");
        else
            txtDateNextReview.setVisibility(View.INVISIBLE);


        txtBrowseCount.setText("تعداد مرور: " + statistics.reviewCount + " ");
        // The two buttons act here as labels for the correct and wrong totals.
        btnCorrect.setText(String.valueOf(statistics.correctCount));
        btnWrong.setText(String.valueOf(statistics.wrongCount));

    }
}
