package ir.tapsell.plus;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.Chart;

import java.lang.ref.WeakReference;

/**
 * Custom implementation of the MarkerView.
 *
 */
public abstract class ChartMarkerView extends RelativeLayout implements ChartMarker {

    /**
     * Never null after setOffset, which replaces null with a zero point.
     */
    public ChartPoint offset;
    public final ChartPoint defaultOffset = new ChartPoint();
    /**
     * Weak so the marker does not keep the chart alive; it may return null once the chart is gone.
     */
    public WeakReference chartViewRef;

    /**
     * @param context         the context
     */
    public ChartMarkerView(FragmentActivity context) {
        super(context);
        offset = new ChartPoint();
        setupLayoutResource(com.calrirel.picodic.R.layout.custom_marker);
    }

    /**
     * Sets up the layout resource and initializes the internal views.
     *
     * @param layoutResource the layout resource to use for the MarkerView
     */
    private void setupLayoutResource(int layoutResource) {
        // Zero with mode zero builds an UNSPECIFIED spec, so the view measures to its content
        // size.
        int t = 0;
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(t, t), MeasureSpec.makeMeasureSpec(t, t));
        // Laid out once here so the size is known before the first draw.
        inflated.layout(t, t, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }


    /**
     * Sets the offset that defines the
     * distance of the marker to the point where it is
     * drawn on the chart.
     *
     * @param offset
     */
    public void setOffset(ChartPoint offset) {
        this.offset = offset;
        if (this.offset == null) {
            this.offset = new ChartPoint();
        }
    }

    /**
     * Returns the offset used for drawing the markerview.
     *
     * @return the offset that is used to draw the markerview.
     */
    public ChartPoint getOffset() {
        return this.offset;
    }

    /**
     * Sets the ChartView that holds the marker.
     *
     * @param chartView
     */
    public void setChartView(Chart chartView) {
        this.chartViewRef = new WeakReference<Chart>(chartView);

    }

    /**
     * Returns the ChartView that holds the marker
     *
     * @return The chart this MarkerView was created for
     */
    public Chart getChartView() {
        // Null when no chart was set or the chart has been collected.
        return (null == this.chartViewRef) ? null : (Chart) this.chartViewRef.get();
    }
}
