/*
 * A line-chart data set that carries drawing style: curve mode and cubic intensity, dashing,
 * circle markers and their colors, value labels, highlight, fill and line width. The entries and
 * the label pass to the base class unchanged.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.data.LineDataSet$Mode;

import java.util.ArrayList;
import java.util.List;

public final class StyledLineDataSet extends BaseLineDataSet {

    public LineDataSet$Mode mode;
    public float cubicIntensity;
    public boolean dashed;
    public float circleRadius;
    public int circleHoleRadius;
    public boolean drawCircles;
    public boolean drawValues;
    public boolean drawFilled;


    public int highlightColor;
    public boolean drawHighlight;
    public FillProvider fillDrawable;
    public float fillAlpha;
    public float fillLevel;
    public float lineWidth;
    public ArrayList circleColors;
    public int circleHoleColor;

    public StyledLineDataSet(List list, String s) {
        super(list, s);
    }
}
