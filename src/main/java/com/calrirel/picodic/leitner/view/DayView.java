/*
 * Shows one day as a title with a count and keeps a list of that day's records, from which it
 * reports their number and ids. The count label is set separately by setCount and is not derived
 * from the records list.
 */
package com.calrirel.picodic.leitner.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.MessageBuilder;
import ir.tapsell.plus.ServiceInitializer;

import java.util.ArrayList;

public class DayView extends LinearLayout {
    public final PersianTextView titleView;
    public final PersianTextView countView;
    /**
     * This is a raw list. getDataIdList treats every element as a LeitnerRecord, so any other
     * element added here fails with a ClassCastException when the ids are collected.
     */
    public final ArrayList records = new ArrayList<>();
    
    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View root = LayoutInflater.from(context).inflate(R.layout.view_dayview, this, true);
        this.titleView = (PersianTextView) root.findViewById(R.id.lblTitle);
        this.countView = (PersianTextView) root.findViewById(R.id.txtCount);
    }

    public String getTitle() {
        return this.titleView.getText().toString();
    }

    public int getDataCount() {
        return this.records.size();
    }

    public ArrayList<Integer> getDataIdList() {
        ArrayList<LeitnerRecord> list = this.records;
        ArrayList<Integer> idList = new ArrayList<>(list.size());
        for (LeitnerRecord record : list) {
            idList.add(record.id);
        }
        return idList;
    }

    public void setTitle(String title) {
        // A title with a space goes through stringToPersianDigits, and the text before its first
        // space gets relative size 0.8; for example, in "12 x" only "12" is smaller. A title
        // without a space is shown as given, with no digit conversion. getTitle returns the
        // displayed text, not the argument.
        if (title.contains(" ")) {
            String titleText = ServiceInitializer.stringToPersianDigits(title);
            int separatorIndex = titleText.indexOf(" ");
            MessageBuilder spanBuilder = MessageBuilder.of(titleText);
            spanBuilder.setRelativeSize(0.8f, 0, separatorIndex);
            this.titleView.setText((SpannableString) spanBuilder.text);
        } else {
            this.titleView.setText(title);
        }
    }

    public void setCount(int count) {
        this.countView.setText(String.valueOf(count));
    }
}
