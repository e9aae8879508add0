// Stand-in for MPAndroidChart's BaseDataSet/DataSet (com.github.mikephil.charting.data), with the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The entries of one data set, its label and how it is coloured and labelled. */
public abstract class BaseDataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    /** colours (of the line, or of the bars or stack parts in turn) */
    public List<Integer> a = new ArrayList<>();
    /** value text colours */
    public ArrayList<Integer> b = new ArrayList<>();
    /** value formatter, or null for plain numbers */
    public ValueFormatter f;
    /** value typeface */
    public Typeface g;
    /** whether the values are written at their points */
    public boolean k = true;
    /** value text size in pixels */
    public float n = 17f;

    public BaseDataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        a.add(0xFF8CEAFF);
        b.add(0xFF000000);
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    /** The colour of part index, the colours taken in turn. */
    public int getColor(int index) {
        return a.isEmpty() ? 0xFF8CEAFF : a.get(index % a.size());
    }

    /** The text of a value at its point. */
    public String getValueText(T entry) {
        ValueFormatter formatter = f != null ? f : ValueFormatter.PLAIN;
        if (entry instanceof BarEntry)
            return formatter.a((BarEntry) entry);
        return formatter.getEntryLabel(entry);
    }
}
