/*
 * Draws a stacked bar chart with one bar per day, splitting that day's reviews into correct and
 * wrong answers. onViewCreated reads the answer and learned date of non-deleted inactive leitner
 * rows and groups them by the first ten characters of the date. It sums each group into a
 * two-value stack, then sorts the bars and numbers them 1, 2, 3 and so on. Each bar's day
 * timestamp goes into the list2 field at its position minus one, which StatAxisFormatter in mode 2
 * reads back to label the x axis and the marker. The field must therefore be filled before the
 * chart draws labels.
 */
package com.calrirel.picodic.leitner.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;

import com.github.mikephil.charting.components.YAxis;
import ir.tapsell.plus.DatabaseHelper;
import com.github.mikephil.charting.highlight.Range;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.DailyReview;
import ir.tapsell.plus.SortComparator;
import ir.tapsell.plus.TimeUtil;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.XAxis$XAxisPosition;
import ir.tapsell.plus.DecimalValueFormatter;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.components.Legend$LegendDirection;
import com.github.mikephil.charting.utils.Utils;
import kotlin.collections.CollectionsKt;
import ir.tapsell.plus.FontLoader;
import com.github.mikephil.charting.components.Legend$LegendHorizontalAlignment;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import ir.tapsell.plus.StatMarkerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FragmentReviewedCardsStat extends BaseLayoutFragment {

    @Override
    public int getLayout() {
        return R.layout.fragment_leitner_stat_reviewedcards;
    }

    /**
     * Mode 2 makes the formatter cast this fragment to FragmentReviewedCardsStat and read its
     * list2 field.
     */
    ValueFormatter xAxisFormatter = new StatAxisFormatter(this, 2);
    // original x values (day timestamps) of the bars, indexed by bar position - 1
    List<Long> list2;


    /**
     * Returns the two stack colors in stack order: index 0 for the correct count and index 1 for
     * the wrong count. This matches vals[0] and vals[1] built in onViewCreated and the order of
     * the stack labels set later. Both arrays have two elements, so the copy fills the whole
     * result.
     */
    private int[] getColors() {

        int stacksize = 2;

        // have as many colors as stack-values per entry
        int[] colors = new int[stacksize];

        int[] colorRes = new int[]{
                getColorC(R.color.correct_color),
                getColorC(R.color.wrong_color)
        };
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = colorRes[i];
        }

        return colors;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Typeface mTf = FontLoader.getTypeface(getActivity(), 10);
        BarChart mChart = (BarChart) view.findViewById(R.id.chart1);

        FragmentActivity activity = getActivity();
        // This local list shadows the list2 field and holds one DailyReview per review row whose
        // date parsed.
        List<DailyReview> list2 = new ArrayList<DailyReview>();
        SQLiteOpenHelper helper = new DatabaseHelper(activity, 1);
        {
            SQLiteDatabase db = helper.getReadableDatabase();

            // Only inactive rows are read, the same rows that FragmentGeneralStat counts as
            // reviewed.
            Cursor cursor = db.rawQuery("select answer,LearnedDate "
                    + " from tblleitner "
                    + "where IsDeleted=0 and isActive=0 "
            , null);
            while (cursor.moveToNext()) {
                int answer = cursor.getInt(0);
                Date d = null;
                // The grouping key is the first ten characters of the stored timestamp. A non-null
                // value shorter than ten characters makes substring throw.
                String dateStr = cursor.isNull(1) ? null : cursor.getString(1).substring(0, 10);
                if (cursor.isNull(1)) {
                    d = null;
                } else {
                    String str = cursor.getString(1);
                    try {
                        d = TimeUtil.timestampFormat.parse(str);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        d = null;
                    }
                }
                // d serves only as a parse check: rows with a null or unparseable learned date are
                // dropped, while grouping uses dateStr.
                if(d!=null){
                    boolean correct = (answer == 1);
                    boolean wrong = (answer == 2);
                    // a: day, b: correct count, c: wrong count
                    DailyReview dailyReview = new DailyReview();
                    dailyReview.day = dateStr;
                    // Each review adds 1 to either right or wrong, or 0 to both when the answer is
                    // neither 1 nor 2. Such a review still gets a DailyReview but adds nothing to
                    // the bar's height.
                    dailyReview.right = (correct ? 1 : 0);
                    dailyReview.wrong = (wrong ? 1 : 0);
                    list2.add(dailyReview);
                }
            }
            cursor.close();
            db.close();
        }
        helper.close();


        // LinkedHashMap keeps day keys in first-seen order. The final bar order comes from the
        // sort further down.
        LinkedHashMap<String, List<DailyReview>> map = new LinkedHashMap<String, List<DailyReview>>();

        for (DailyReview dailyReview : list2) {
            String key = dailyReview.day;
            List<DailyReview> list = map.get(key);
            if(list==null){
                list = new ArrayList<DailyReview>();
                map.put(key,list);
            }
            list.add(dailyReview);
        }


        List<BarEntry> values = new ArrayList<BarEntry>(map.size());
        // exact day timestamp of each entry, since the float x value cannot hold it
        Map<BarEntry, Long> dayTimes = new IdentityHashMap<BarEntry, Long>();
        for (Map.Entry<String, List<DailyReview>> entry : map.entrySet()) {
            // The day key is parsed back into a Date, and its millisecond time becomes both the
            // initial x value and the timestamp later used for the label.
            long x = Clock.parseDate(entry.getKey()).getTime();
            float neg = 0f;
            float pos = 0f;
            float[] vals = new float[2];
            vals[0] = 0;
            for (DailyReview dailyReview : entry.getValue()) {
                vals[0] += dailyReview.right;
            }
            vals[1] = 0;
            for (DailyReview dailyReview : entry.getValue()) {
                vals[1] += dailyReview.wrong;
            }

            // For example, a day with answers 1, 2, 1 gives vals {2, 1} and a total of 3.
            float total = 0f;
            for (float v : vals) {
                total += v;
            }

            BarEntry e = new BarEntry(x, total);
            e.d = vals;

            if (vals != null && vals.length != 0) {

                // The counts are built only from 0 and 1 values, so none is negative. A zero goes
                // to neg as abs(0) and leaves it at 0; for {2, 1}, neg is 0 and pos is 3.
                for (float value : vals) {
                    if (value <= 0.0f)// empty values will also be negative
                        neg += Math.abs(value);
                    else
                        pos += value;
                }
                e.f = neg;
                e.g = pos;

                // stack ranges: negative values grow down from -neg, positive values grow up from 0
                BarEntry mCurrentEntry = e;
                float mStackRangeEnd = -mCurrentEntry.f;
                float mPosRangeEnd = 0.0f;
                float[] mPosStack_ = e.d;
                int i = 0;
                e.e = new Range[mPosStack_.length];
                Range[] mRanges = e.e;
                // For {2, 1}, the loop yields Range(0, 2) for the correct segment and Range(2, 3)
                // for the wrong segment, each starting where the previous positive value ended.
                while (i < mPosStack_.length) {

                    float value = mPosStack_[i];

                    if (value < 0) {
                        float future = mStackRangeEnd - value;
                        mRanges[i] = new Range(mStackRangeEnd, future);
                        mStackRangeEnd = future;

                    } else {

                        float future = value + mPosRangeEnd;
                        mRanges[i] = new Range(mPosRangeEnd, future);
                        mPosRangeEnd = future;
                    }

                    i++;
                }

            }
            values.add(e);
            dayTimes.put(e, x);
        }
        // The order comes from SortComparator(28). After sorting, bar i is given position i + 1
        // and list2 index i holds its day timestamp. For example, the third bar gets 3, and its
        // label comes from list2.get(2).
        values = CollectionsKt.sortedWith(values, new SortComparator(28));
        this.list2 = new ArrayList<Long>(values.size());
        for (int i = 0; i < values.size(); i++) {
            this.list2.add(dayTimes.get(values.get(i)));
            values.get(i).c = (i + 1);
        }


        mChart.getDescription().a = false;
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setExtraLeftOffset(10);
        mChart.setExtraTopOffset(0);
        mChart.setExtraRightOffset(10);
        mChart.setExtraBottomOffset(10);

        mChart.setDrawValueAboveBar(false);
        mChart.setHighlightFullBarEnabled(false);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.y = true;
        leftAxis.A = 0f;
        // This is computed from A, so it relies on A being set to 0 just before.
        leftAxis.B = (Math.abs(leftAxis.z - leftAxis.A));
        leftAxis.d = mTf;
        mChart.getAxisRight().a = false;
        leftAxis.f = getColorC(R.color.theme_textColorPrimary);

        XAxis xl = mChart.getXAxis();
        xl.F = XAxis$XAxisPosition.BOTTOM;
        xl.E = 270f;
        xl.d = mTf;
        xl.p = 1f;
        xl.q = true;
        xl.f = getColorC(R.color.theme_textColorPrimary);
        if (xAxisFormatter == null) {
            xl.g = new DecimalValueFormatter(xl.n);
        } else {
            xl.g = xAxisFormatter;
        }

        {
            // marker showing the label of the selected bar
            StatMarkerView mv = new StatMarkerView(getActivity(), xAxisFormatter);

            mChart.setMarker(mv);
        }


        BarDataSet set1 = new BarDataSet(values, "");
        set1.v = 1;
        set1.w = Color.rgb(215, 215, 215);
        set1.x = Color.BLACK;
        set1.y = 120;
        set1.z = new String[]{"Stack"};
        set1.u = Color.rgb(0, 0, 0);


        // v starts at 1 and is raised to the length of the longest stack array, which is 2
        // whenever at least one day exists.
        for (int j = 0; j < values.size(); j++) {
            float[] vv = values.get(j).d;
            if (vv != null && vv.length >set1.v) set1.v = vv.length;
        }
        for (int j = 0; j < values.size(); j++) {
            float[] vv = values.get(j).d;
        }

        int[] colors =  getColors();
        int templateColor = ColorTemplate.COLOR_NONE;
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        for (int color : colors) {
            colorList.add(color);
        }
        set1.a = colorList;


        String nm_correct = "صحیح";
        String nm_wrong = "غلط";
        // These replace the single label set earlier. The two labels follow the color order:
        // correct first, then wrong.
        set1.z = new String[]{nm_correct, nm_wrong};

        set1.n = Utils.convertDpToPixel(11f);
        set1.g = mTf;

        int textColor = getColorC(R.color.theme_textColorPrimary);
        set1.b.clear();
        set1.b.add(textColor);
        // The pattern prints whole numbers with grouping and no fraction. For example, 1234 prints
        // as 1,234 in a locale that groups with commas.
        DecimalFormat mFormat = new DecimalFormat("###,###");
        set1.f = new DecimalValueFormatter(mFormat, 2);


        BarDataSet[] dataSets = new BarDataSet[]{set1};
        BarData data = new BarData(dataSets);
        data.j = 0.85f;
        mChart.setData(data);
        // With bars at x positions 1 to n, at most ten x units are visible at once.
        mChart.setVisibleXRangeMaximum(10f);
        mChart.r(data.d());


        {
            Legend legend = mChart.getLegend();
            legend.a = true;
            legend.d = mTf;

            // The legend entries run from right to left and are aligned to the right edge,
            // matching the right-to-left labels.
            legend.k = Legend$LegendDirection.RIGHT_TO_LEFT;

            legend.h = Legend$LegendHorizontalAlignment.RIGHT;

            legend.f = getColorC(R.color.theme_textColorPrimary);
        }
    }
}
