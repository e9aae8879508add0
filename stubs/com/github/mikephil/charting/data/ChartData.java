// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data), with the short member names that the app's decompiled callers use.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets that a chart draws. */
public abstract class ChartData<T extends BaseDataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    protected ChartData(T... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** getEntryCount: the entries of all sets. */
    public int d() {
        int count = 0;
        for (T set : dataSets)
            count += set.getEntryCount();
        return count;
    }
}
