/*
 * Holds the shared settings and computed scale of a chart axis. Colors, line widths and draw flags
 * are fixed at construction, while label entries and the min, max and range are mutable and filled
 * in by calculate from the data bounds. Labels are produced by indexing entries and formatting
 * each value through getFormatter, which creates a DefaultValueFormatter on first use and replaces
 * it whenever decimalPlaces differs from the digits it was built with. getLongestLabel measures
 * every entry through that same path.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public abstract class AxisSettings
        extends AxisBase {
    public ChartValueFormatter valueFormatter;
    public int labelCount;
    public int decimalPlaces;
    public final int gridColor;
    public final float gridLineWidth;
    public final int axisColor;
    public final float axisLineWidth;
    /**
     * Label values; this starts empty, so getFormattedLabel returns "" for any index until the
     * array is filled.
     */
    public float[] entries;
    public final int defaultLabelCount;
    public float granularity;
    public boolean forceLabels;
    public final boolean drawGridLines;
    public final boolean drawAxisLine;
    public final boolean drawLabels;
    public final boolean enabled;
    public float spaceMin;
    public float spaceMax;
    public boolean useCustomMin;
    public float max;
    public float min;
    public float range;
    public final ArrayList limitLines;

    public AxisSettings() {
        this.gridColor = -7829368;
        this.gridLineWidth = 1.0f;
        this.axisColor = -7829368;
        this.axisLineWidth = 1.0f;
        this.entries = new float[0];
        this.defaultLabelCount = 6;

        this.granularity = 1.0f;
        this.forceLabels = false;

        this.drawGridLines = true;
        this.drawAxisLine = true;
        this.drawLabels = true;

        this.enabled = true;


        this.spaceMin = 0.0f;
        this.spaceMax = 0.0f;
        this.useCustomMin = false;
        this.max = 0.0f;
        this.min = 0.0f;
        this.range = 0.0f;

        // textSize and the two offsets come from AxisBase and are converted from dp so they scale
        // with screen density.
        this.textSize = Utils.dpToPx(10.0f);
        this.xOffset = Utils.dpToPx(5.0f);
        this.yOffset = Utils.dpToPx(5.0f);

        this.limitLines = new ArrayList<>();
    }

    /**
     * With useCustomMin set, the lower bound is read from this.min, the same field this method
     * writes, so later calls keep the last stored min. Example: dataMin 5, dataMax 5 and no
     * spacing give min 5 and max 5; the equal case widens them to 4 and 6, so range becomes 2.
     */
    public void calculate(float dataMin, float dataMax) {
        // if custom, use value as is, else use data value
        float min = useCustomMin ? this.min : (dataMin - this.spaceMin);
        float max = dataMax + this.spaceMax;

        // in case all values are equal
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }

        this.min = min;
        this.max = max;
        this.range = Math.abs(max - min);
    }

    public final String getFormattedLabel(int index) {
        if (index < 0 || index >= entries.length) return "";

        return getFormatter().formatFloat(entries[index]);
    }

    /**
     * The strict comparison keeps the first of several equally long labels, and null results are
     * skipped.
     */
    public final String getLongestLabel() {
        String longest = "";

        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length())
                longest = text;
        }

        return longest;
    }

    /**
     * A formatter that is not a DefaultValueFormatter is returned as is, regardless of
     * decimalPlaces.
     */
    public final ChartValueFormatter getFormatter() {
        if (valueFormatter == null || (valueFormatter instanceof DefaultValueFormatter
                && ((DefaultValueFormatter) valueFormatter).digits != decimalPlaces))
            valueFormatter = new DefaultValueFormatter(decimalPlaces);
        return valueFormatter;
    }


}
