/*
 * Base chart renderer that builds an AudioConfig helper pointing back to itself and offers two
 * data-set checks: whether an entry falls within the set's values and whether a set draws values
 * or icons.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.data.Entry;

public abstract class AbstractChartRenderer extends ChartRendererBase {
  public AbstractChartRenderer(ChartAnimation animator,
      ViewPortBounds viewPortHandler) {
    super(animator, viewPortHandler);
    AudioConfig helper = new AudioConfig(0);
    helper.renderer = this;
    this.highlightHelper = helper;
  }

  public final AudioConfig highlightHelper;

  public final boolean isInBounds(Entry e, BaseLineDataSet dataSet) {
    if (e == null) return false;
    animator.getClass();
    // Compares the entry's list index with the value count times 1.0f, e.g. index 4 of 5 values
    // gives 4 < 5, so true.
    return !((float) dataSet.values.indexOf(e) >= ((float) dataSet.values.size()) * 1.0f);
  }

  public static boolean isSelectable(BaseLineDataSet dataSet) {
    return dataSet.visible && (dataSet.drawValuesEnabled || dataSet.drawIconsEnabled);
  }
}
