/*
 * Holds a list of line data sets and combines their bounds. calcMinMax reads each set's cached
 * minX/maxX/minY/maxY and builds overall x and y extremes, plus separate y extremes for sets bound
 * to the left or right Y axis. getYMax and getYMin read the per-axis fields and borrow the other
 * axis's value when one axis has no sets, so calcMinMax must run after dataSets changes for them
 * to be current. Lookup helpers fetch a set by index, count sets and entries, and resolve a
 * Highlight to its closest entry.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.components.YAxis$AxisDependency;
import com.github.mikephil.charting.data.DataSet$Rounding;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BarLineChartData {
    /**
     * Extremes written by calcMinMax. An axis with no data sets keeps the sentinels:
     * -Float.MAX_VALUE for its max and Float.MAX_VALUE for its min.
     */
    public float leftYMax;
    public float leftYMin;
    public float rightYMax;
    public float rightYMin;
    public float xMax;
    public float xMin;
    public float yMax;
    public float yMin;

    /**
     * Every element is cast to BaseLineDataSet. A null list makes calcMinMax do nothing, and the
     * index and count helpers return null or 0.
     */
    public ArrayList dataSets;

    public final void calcMinMax() {
        float f;
        ArrayList arrayList = this.dataSets;
        if (arrayList == null) {
            return;
        }
        // Maxima start at -Float.MAX_VALUE and minima at Float.MAX_VALUE, so the first set
        // compared always replaces them.
        this.yMax = -3.4028235E38f;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38f;
        this.xMin = Float.MAX_VALUE;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BaseLineDataSet baseLineDataSet = (BaseLineDataSet) it.next();
            float f2 = baseLineDataSet.minY;
            float f3 = baseLineDataSet.maxY;
            if (this.yMax < f3) {
                this.yMax = f3;
            }
            float f4 = this.yMin;
            float f5 = baseLineDataSet.minY;
            if (f4 > f5) {
                this.yMin = f5;
            }
            if (this.xMax < baseLineDataSet.maxX) {
                this.xMax = baseLineDataSet.maxX;
            }
            if (this.xMin > baseLineDataSet.minX) {
                this.xMin = baseLineDataSet.minX;
            }
            // Any set not marked LEFT goes to the right-axis fields in this loop.
            if (baseLineDataSet.axisDependency == YAxis$AxisDependency.LEFT) {
                if (this.leftYMax < f3) {
                    this.leftYMax = f3;
                }
                if (this.leftYMin > f2) {
                    this.leftYMin = f2;
                }
            } else {
                if (this.rightYMax < f3) {
                    this.rightYMax = f3;
                }
                if (this.rightYMin > f2) {
                    this.rightYMin = f2;
                }
            }
        }
        // The per-axis fields are reset here and recomputed by the passes below, so their final
        // values come only from those passes.
        this.leftYMax = -3.4028235E38f;
        this.leftYMin = Float.MAX_VALUE;
        this.rightYMax = -3.4028235E38f;
        this.rightYMin = Float.MAX_VALUE;
        Iterator it2 = arrayList.iterator();
        // Find the first LEFT set; if there is none, leftYMax and leftYMin keep the sentinels just
        // set.
        BaseLineDataSet baseLineDataSet2 = null;
        while (true) {
            if (it2.hasNext()) {
                BaseLineDataSet baseLineDataSet3 = (BaseLineDataSet) it2.next();
                if (baseLineDataSet3.axisDependency == YAxis$AxisDependency.LEFT) {
                    baseLineDataSet2 = baseLineDataSet3;
                    break;
                }
            } else {
                break;
            }
        }
        if (baseLineDataSet2 != null) {
            this.leftYMax = baseLineDataSet2.maxY;
            this.leftYMin = baseLineDataSet2.minY;
            // Seeding from the first LEFT set and then scanning every LEFT set gives their
            // combined range; for example, LEFT sets spanning y [2,8] and [-1,5] give leftYMin -1
            // and leftYMax 8.
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                BaseLineDataSet baseLineDataSet4 = (BaseLineDataSet) it3.next();
                if (baseLineDataSet4.axisDependency == YAxis$AxisDependency.LEFT) {
                    float f6 = baseLineDataSet4.minY;
                    if (f6 < this.leftYMin) {
                        this.leftYMin = f6;
                    }
                    float f7 = baseLineDataSet4.maxY;
                    if (f7 > this.leftYMax) {
                        this.leftYMax = f7;
                    }
                }
            }
        }
        Iterator it4 = arrayList.iterator();
        float f8 = -3.4028235E38f;
        BaseLineDataSet baseLineDataSet = null;
        while (true) {
            if (it4.hasNext()) {
                BaseLineDataSet baseLineDataSet5 = (BaseLineDataSet) it4.next();
                if (baseLineDataSet5.axisDependency == YAxis$AxisDependency.RIGHT) {
                    baseLineDataSet = baseLineDataSet5;
                    break;
                }
            } else {
                break;
            }
        }
        // With no RIGHT set the right fields hold the sentinels, which getYMax and getYMin detect
        // so they can fall back to the left axis.
        if (baseLineDataSet == null) {
            f = Float.MAX_VALUE;
        } else {
            f8 = baseLineDataSet.maxY;
            f = baseLineDataSet.minY;
        }
        this.rightYMax = f8;
        this.rightYMin = f;
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            BaseLineDataSet baseLineDataSet6 = (BaseLineDataSet) it5.next();
            if (baseLineDataSet6.axisDependency == YAxis$AxisDependency.RIGHT) {
                float f9 = baseLineDataSet6.minY;
                if (f9 < this.rightYMin) {
                    this.rightYMin = f9;
                }
                float f10 = baseLineDataSet6.maxY;
                if (f10 > this.rightYMax) {
                    this.rightYMax = f10;
                }
            }
        }
    }

    /**
     * Returns null for a null list or for an index outside 0..size-1 instead of throwing.
     */
    public final BaseLineDataSet getDataSetByIndex(int i) {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null || i < 0 || i >= arrayList.size()) {
            return null;
        }
        return (BaseLineDataSet) arrayList.get(i);
    }

    public final int getDataSetCount() {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    /**
     * Sums entry counts across all sets; for example, sets of 3 and 5 entries give 8.
     */
    public final int getEntryCount() {
        int i = 0;
        for (BaseLineDataSet baseLineDataSet : (ArrayList<BaseLineDataSet>) this.dataSets) {
            i += baseLineDataSet.entries.size();
        }
        return i;
    }

    /**
     * dataSetIndex picks the set, whose entry nearest highlight.x is then requested with CLOSEST
     * rounding, passing highlight.y too; an index at or beyond the list size yields null.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.dataSetIndex >= this.dataSets.size()) {
            return null;
        }
        BaseLineDataSet baseLineDataSet = (BaseLineDataSet) this.dataSets.get(highlight.dataSetIndex);
        return baseLineDataSet.getEntryForXValue(highlight.x, highlight.y, DataSet$Rounding.CLOSEST);
    }

    /**
     * If the requested axis still holds the -Float.MAX_VALUE sentinel, the other axis's max is
     * returned; for example, with only RIGHT sets peaking at 10, getYMax(LEFT) returns 10. Any
     * dependency other than LEFT reads the right field first.
     */
    public final float getYMax(YAxis$AxisDependency yAxis$AxisDependency) {
        if (yAxis$AxisDependency == YAxis$AxisDependency.LEFT) {
            float f = this.leftYMax;
            return f == -3.4028235E38f ? this.rightYMax : f;
        }
        float f2 = this.rightYMax;
        return f2 == -3.4028235E38f ? this.leftYMax : f2;
    }

    /**
     * Same fallback as getYMax, keyed on the Float.MAX_VALUE sentinel for minima.
     */
    public final float getYMin(YAxis$AxisDependency yAxis$AxisDependency) {
        if (yAxis$AxisDependency == YAxis$AxisDependency.LEFT) {
            float f = this.leftYMin;
            return f == Float.MAX_VALUE ? this.rightYMin : f;
        }
        float f2 = this.rightYMin;
        return f2 == Float.MAX_VALUE ? this.leftYMin : f2;
    }
}
