/*
 * Shows a line chart of how many cards were added on each day. onViewCreated reads the creation
 * time of each distinct base entry that has a non-deleted Leitner record in box 1, keeps the rows
 * whose time parses, groups them by the first ten characters of that time and counts each group.
 * The points are then sorted, their day timestamps are kept in list2 in the same order, and the
 * chart, axes, data set and legend are styled and filled. All of this runs in order inside one
 * call, and list2 is replaced each time the view is created.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend$LegendDirection;
import com.github.mikephil.charting.components.Legend$LegendHorizontalAlignment;
import com.github.mikephil.charting.components.XAxis$XAxisPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet$Mode;
import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;

import com.github.mikephil.charting.components.Legend;
import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.AddedCardEntry;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.SortComparator;
import ir.tapsell.plus.TimeUtil;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import kotlin.collections.CollectionsKt;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.DecimalValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.MarkerView;
import ir.tapsell.plus.StatMarkerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FragmentAddedCardsStat extends BaseLayoutFragment {
    /**
     * Formatter handed to the marker view, while the bottom axis gets its own StatAxisFormatter
     * built with a different argument.
     */
    ValueFormatter xAxisFormatter = new StatAxisFormatter(this,1);
    /**
     * Day timestamps of the plotted points in sorted order, null until onViewCreated runs and
     * empty when no rows match.
     */
    List<Long> list2;

    @Override
    public int getLayout() {
        return R.layout.fragment_leitner_state_addedcards;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentActivity context = getActivity();

        List<AddedCardEntry> entries = new ArrayList<>();

        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context, 1);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // DISTINCT makes a base entry count once even when several box-1 Leitner rows share its
        // sequenceId and creation time.
        Cursor cursor = db.rawQuery("select DISTINCT b.sequenceId,b.CreatedDate   from tblleitner l inner join tblbase b on l.sequenceId=b.sequenceId where l.IsDeleted=0 and l.BoxNumber=1 ", null);


        while (cursor.moveToNext()) {
            cursor.getInt(0);


            // The first ten characters of the stored date are used as the day key.
            String rawDate = cursor.getString(1);
            String nextLearnDat = rawDate != null && rawDate.length() >= 10 ? rawDate.substring(0, 10) : null;

            Date date = null;

            try {
                if (!cursor.isNull(1)) {

                    String dateString = cursor.getString(1);
                    // A value that does not parse with the shared timestamp format is logged and
                    // leaves date null.
                    date = TimeUtil.timestampFormat.parse(dateString);

                }


            } catch (ParseException e) {

                e.printStackTrace();
            }

            // A row is kept only when its value both parses and has at least ten characters; the
            // parsed date serves only as that check, and only the day text is stored.
            if (date != null && nextLearnDat != null) {

                AddedCardEntry newEntry = new AddedCardEntry();
                newEntry.day = nextLearnDat;
                entries.add(newEntry);
            }
        }

        cursor.close();
        db.close();
        databaseHelper.close();

        // Count the added cards per day
        Map<String, List<AddedCardEntry>> groupedByDate = new LinkedHashMap<>();
        for (AddedCardEntry item : entries) {
            // For example, three rows sharing one day key form one group of size 3, so that day's
            // point gets y 3.
            List<AddedCardEntry> sameDay = groupedByDate.get(item.day);
            if (sameDay == null) {
                sameDay = new ArrayList<>();
                groupedByDate.put(item.day, sameDay);
            }
            sameDay.add(item);
        }
        List<Entry> points = new ArrayList<>(groupedByDate.size());
        // exact day timestamp of each point, since the float x value cannot hold it
        Map<Entry, Long> dayTimes = new IdentityHashMap<Entry, Long>();
        for (Map.Entry<String, List<AddedCardEntry>> group : groupedByDate.entrySet()) {
            // Each day key is parsed back into a date, and its time in milliseconds becomes the
            // point's first x value.
            long x = Clock.parseDate(group.getKey()).getTime();
            float y = group.getValue().size();
            points.add(new Entry(x, y));
            dayTimes.put(points.get(points.size() - 1), x);
        }
        // The sorted list holds the same Entry objects as points, which is what lets dayTimes find
        // each timestamp by identity below.
        List<Entry> result = CollectionsKt.sortedWith(points, new SortComparator(27));
        Typeface m_font = FontLoader.getTypeface(getActivity(), 10);


        // Keep the dates in list2 and use each point's position as its x value
        list2 = new ArrayList<Long>(result.size());
        for (int i = 0; i < result.size(); i++) {

            // Filled in sorted order, so list2.get(i) is the day of result.get(i).
            list2.add(dayTimes.get(result.get(i)));
            result.get(i).c(i + 1);
        }


        LineChart chart = (LineChart) view.findViewById(R.id.chart1);
        chart.getDescription().a = false;
        // Zooming is turned off, so the view stays at the range set below.
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);


        chart.setExtraLeftOffset(10);
        chart.setExtraTopOffset(0);
        chart.setExtraRightOffset(10);
        chart.setExtraBottomOffset(10);

        // The marker is built with xAxisFormatter and tied to this chart before it is set.
        MarkerView marker = new StatMarkerView(this.getActivity(), this.xAxisFormatter);
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.getAxisRight().a = false;


        final YAxis axisLeft = chart.getAxisLeft();
        axisLeft.y = true;

        axisLeft.A = 0f;
        axisLeft.B = Math.abs(axisLeft.z - 0f);

        // The same font and primary text color are applied to both axes, the value labels and the
        // legend.
        axisLeft.d = m_font;
        axisLeft.f = getColorC(R.color.theme_textColorPrimary);

        XAxis axisBottom = chart.getXAxis();

        axisBottom.F = XAxis$XAxisPosition.BOTTOM;

        axisBottom.E = 270f;
        axisBottom.p = 1f; // only intervals of 1 day
        axisBottom.q = true;
        axisBottom.d = m_font;
        axisBottom.f = getColorC(R.color.theme_textColorPrimary);
        axisBottom.g = new StatAxisFormatter(this, 0);


        LineDataSet set1;


        // Appearance of the line, its points and its value labels
        set1 = new LineDataSet(result, "کارت های اضافه شده");
        set1.v = true;
        set1.w = true;
        set1.x = 0.5f;
        set1.x = Utils.convertDpToPixel(0.5f);
        set1.y = Color.rgb(140, 234, 255);
        set1.z = 85;
        set1.A = 2.5f;
        set1.B = false;
        set1.C = LineDataSet$Mode.LINEAR;
        set1.D = null;
        set1.E = Color.WHITE;
        set1.F = 8f;
        set1.G = 4f;
        set1.H = 0.2f;
        set1.J = true;
        set1.K = true;

        ArrayList<Integer> circleColors = new ArrayList<>();
        set1.D = circleColors;
        circleColors.clear();
        circleColors.add(Integer.valueOf(Color.rgb(140, 234, 255)));

        set1.B = true;
        set1.y = getColorC(R.color.mycolorPrimary_lightmode);
        int lineColor = getColorC(R.color.mycolorPrimary_lightmode);
        if (set1.a == null) {
            set1.a = new ArrayList<>();
        }
        set1.a.clear();
        set1.a.add(Integer.valueOf(lineColor));

        set1.n = Utils.convertDpToPixel(11f);
        set1.k = true;
        set1.J = true;

        set1.g = m_font;

        int valueTextColor = getColorC(R.color.theme_textColorPrimary);
        ArrayList valueTextColors = set1.b;
        valueTextColors.clear();
        valueTextColors.add(Integer.valueOf(valueTextColor));

        // The ###,### pattern prints whole numbers with grouping, so a count of 3.0 shows as 3 and
        // 1234 as 1,234.
        DecimalFormat myFormatter = new DecimalFormat("###,###");

        DecimalValueFormatter custom2 = new
                DecimalValueFormatter(myFormatter,1);
        set1.f = custom2;


        // Only one data set is plotted.
        LineData data = new LineData(new LineDataSet[]{set1});

        chart.setData(data);
        // Because x values are positions 1 to n, at most ten days with additions are in view at
        // once, however far apart their dates are.
        chart.setVisibleXRangeMaximum(10);
        chart.r(data.d());

        // The legend runs right to left and is aligned right, matching the right-to-left label
        // text.
        Legend l = chart.getLegend();
        l.a = true;
        l.d = m_font;
        l.k = Legend$LegendDirection.RIGHT_TO_LEFT;
        l.h = Legend$LegendHorizontalAlignment.RIGHT;
        l.f = getColorC(R.color.theme_textColorPrimary);

    }



}
