/*
 * Turns each entry of a BarEntrySet into bar rectangles passed to the inherited addBar: one
 * rectangle per plain entry, or one per stack value for stacked entries. Each rectangle spans
 * barWidth and is centred on the entry's x.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.data.BarEntry;

public final class BarChartRenderer extends BarRectBuffer {
    public BarChartRenderer(int animator, boolean highlightFade) {
        super(animator, highlightFade);
    }

    @Override
    public final void feed(BarEntrySet dataSet) {
        // The count is kept as a float and compared with the int index, so every entry from 0 to
        // size minus one is visited; null entries add no bar.
        float max = dataSet.entries.size() * 1.0f;
        float halfWidth = this.barWidth / 2.0f;
        for (int i = 0; i < max; i++) {
            BarEntry barEntry = (BarEntry) dataSet.getEntry(i);
            if (barEntry != null) {
                float x = barEntry.c;
                float value = barEntry.a;
                if (this.containsStacks && barEntry.d != null) {
                    // positive values stack upwards from 0, negative ones from the negative sum
                    float negativeY = -barEntry.f;
                    float positiveY = 0.0f;
                    // Worked example with f = 1 and d = {2, -1, 3}: the bars cover 0..2, then
                    // -1..0, then 2..5, each starting where the previous bar of the same sign
                    // ended.
                    for (float val : barEntry.d) {
                        float y;
                        float yStart;
                        if (val >= 0.0f) {
                            y = positiveY;
                            yStart = val + positiveY;
                            positiveY = yStart;
                        } else {
                            y = negativeY;
                            yStart = Math.abs(val) + negativeY;
                            negativeY = Math.abs(val) + negativeY;
                        }
                        float left = x - halfWidth;
                        float right = x + halfWidth;
                        float top = y >= yStart ? y : yStart;
                        float bottom = y <= yStart ? y : yStart;
                        // addBar takes bottom, right, top, left in that order, so top is always
                        // the larger of the two y values.
                        addBar(bottom * 1.0f, right, top * 1.0f, left);
                    }
                } else {
                    float left2 = x - halfWidth;
                    float right2 = x + halfWidth;
                    // A plain bar always spans from 0 to its value, so a value of -3 gives bottom
                    // -3 and top 0.
                    float top2 = value >= 0.0f ? value : 0.0f;
                    float bottom2 = value <= 0.0f ? value : 0.0f;
                    if (top2 > 0.0f) {
                        top2 *= 1.0f;
                    } else {
                        bottom2 *= 1.0f;
                    }
                    addBar(bottom2, right2, top2, left2);
                }
            }
        }
        // The inherited index is left at 0 when feed returns, even for an empty data set.
        this.index = 0;
    }
}
