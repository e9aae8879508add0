/*
 * Holds audio capture settings and, in the same fields, the index range of the chart entries
 * currently visible. The no-argument constructor sets mono and a buffer size of 88200, and
 * getChannelConfig maps the channel count to an input mask. updateVisibleRange later overwrites
 * startIndex, channels and bufferSize using the chart's visible X bounds.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.data.DataSet$Rounding;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public final class AudioConfig {
    public Object audioBuffer;
    public int bufferSize;
    public int channels;
    public int startIndex;

    public AudioConfig() {
        super();
        this.channels = 1;
        this.bufferSize = 88200;
    }

    /**
     * Leaves every field at its Java default, which is a null buffer and zero counts, so
     * getChannelConfig throws until channels is set to 1 or 2.
     */
    public AudioConfig(int marker) {}

    // AudioFormat input channel mask: 16 for mono, 12 for stereo.
    public int getChannelConfig() {
        int config = 16;
        if(this.channels != 1) {
            config = 12;
            if(this.channels != 2) {
                throw new RuntimeException("Invalid number of channels: " + this.channels);
            }

            return config;
        }

        return config;
    }

    public int getBufferSize() {
        // This value comes from channels, not from the bufferSize field: stereo gives 2 * 1024 =
        // 2048.
        return this.channels * 1024;
    }

    public void updateVisibleRange(BarLineChart chart, StyledLineDataSet dataSet) {
        AbstractChartRenderer renderer = (AbstractChartRenderer)this.audioBuffer;
        // Dereferences the renderer's animator, so a null audioBuffer or animator ends the call
        // with a NullPointerException before any field changes.
        renderer.animator.getClass();
        float phase = Math.max(0f, Math.min(1f, 1f));
        float lowestX = chart.getLowestVisibleX();
        float highestX = chart.getHighestVisibleX();
        Entry lowEntry = dataSet.getEntryForX(lowestX, Float.NaN, DataSet$Rounding.DOWN);
        Entry highEntry = dataSet.getEntryForX(highestX, Float.NaN, DataSet$Rounding.UP);
        List entries = dataSet.entries;
        // A missing entry maps to index 0. For example, visible entries found at indices 3 and 10
        // give startIndex 3, channels 10 and bufferSize (10 - 3) * 1 = 7.
        int start = lowEntry == null ? 0 : entries.indexOf(lowEntry);
        this.startIndex = start;
        int end = highEntry == null ? 0 : entries.indexOf(highEntry);
        this.channels = end;
        this.bufferSize = ((int)((end - start) * phase));
    }
}
