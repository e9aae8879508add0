/*
 * Handles touches on a pie or radar chart: taps select or clear a highlight, and drags rotate the
 * chart, with a fling velocity measured on release. onTouch first lets the gesture detector
 * consume the event. Otherwise a down event records the start angle and the touch point. Moves
 * beyond an 8 dp slop switch touchMode to 6 and then rotate the chart. An up event computes
 * angularVelocity from velocitySamples. recordVelocitySample keeps that list trimmed to roughly
 * the last second, and decelerationStartTime is stamped whenever a nonzero velocity is stored.
 */
package ir.tapsell.plus;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.listener.ChartTouchListener$ChartGesture;

import java.util.ArrayList;

public final class PieRadarChartTouchListener extends BaseChartTouchListener {
    /**
     * Signed angle per second measured at the last release; zero means no fling.
     */
    public float angularVelocity;
    public long decelerationStartTime;
    public ChartPoint touchPoint = new ChartPoint();

    /**
     * VelocitySample entries in time order, cleared on each down event.
     */
    public ArrayList velocitySamples = new ArrayList();

    /**
     * The difference between p at touch-down and the raw rotation, so the rotation follows the
     * finger without a jump.
     */
    public float startAngle;

    public PieRadarChartTouchListener(Chart chart) {
        super(chart);
    }

    /**
     * Appends a sample of the current time and p(x, y), then drops the oldest samples while they
     * are more than 1000 ms old. At most size minus 2 are removed, so at least two always remain;
     * with 5 samples, up to 3 may go. Trimming stops at the first sample that is recent enough.
     */
    public final void recordVelocitySample(float x, float y) {
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        ArrayList samples = this.velocitySamples;
        float currentAngle = ((PieRadarChartBase) this.chart).p(x, y);
        VelocitySample sample = new VelocitySample();
        sample.time = currentTime;
        sample.angle = currentAngle;
        samples.add(sample);
        int size = samples.size();
        int i = size - 2;
        while (true) {
            if (i <= 0) {
                break;
            }
            long elapsed = currentTime - ((VelocitySample) samples.get(0)).time;
            if (elapsed > 1000) {
                samples.remove(0);
                i--;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onLongPress(MotionEvent me) {
        ChartTouchListener$ChartGesture gesture = ChartTouchListener$ChartGesture.NONE;
        ((PieRadarChartBase) this.chart).getOnChartGestureListener();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent me) {
        // Confirmed single taps are always reported as handled.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        ChartTouchListener$ChartGesture gesture = ChartTouchListener$ChartGesture.NONE;
        Chart chart = this.chart;
        Chart baseChart = (PieRadarChartBase) chart;
        baseChart.getOnChartGestureListener();
        // When the chart's c flag is false, taps are ignored and not consumed.
        if (!baseChart.c) {
            return false;
        }
        Highlight highlight = baseChart.g(e.getX(), e.getY());
        // A non-null highlight for which a(highlighted) is false becomes the new highlight.
        // Anything else, including a null result, passes null to i and forgets the stored
        // highlight.
        if (highlight != null && !highlight.a(this.highlighted)) {
            chart.i(highlight);
            this.highlighted = highlight;
            return true;
        }
        chart.i(null);
        this.highlighted = null;
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Chart chart = this.chart;
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        PieRadarChartBase pieRadarChartBase = (PieRadarChartBase) chart;
        // When G is false the event is still reported as consumed, so it does nothing and goes no
        // further.
        if (pieRadarChartBase.G) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            ArrayList velocitySamples = this.velocitySamples;
            ChartPoint touchPoint = this.touchPoint;
            // Action codes 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        if (pieRadarChartBase.d_2) {
                            recordVelocitySample(x, y);
                        }
                        // While touchMode is 0 and the finger is more than 8 dp from the down
                        // point, the first such move only enters mode 6 and blocks parent
                        // interception. Rotation begins with the next move.
                        if (this.touchMode != 0
                                || (float) Math.sqrt((y - touchPoint.y) * (y - touchPoint.y) + (x - touchPoint.x) * (x - touchPoint.x))
                                <= ChartUtils.convertDpToPixel(8.0f)) {
                            if (this.touchMode == 6) {
                                float p = pieRadarChartBase.p(x, y);
                                // The rotation becomes the current p value minus startAngle.
                                pieRadarChartBase.setRotationAngle(p - this.startAngle);
                                pieRadarChartBase.invalidate();
                            }
                        } else {
                            ChartTouchListener$ChartGesture gesture = ChartTouchListener$ChartGesture.NONE;
                            this.touchMode = 6;
                            ViewParent parent = pieRadarChartBase.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        chart.getOnChartGestureListener();
                    }
                } else {
                    // A fling is measured only when d_2 is set, and the release point is recorded
                    // first so that it counts.
                    if (pieRadarChartBase.d_2) {
                        this.angularVelocity = 0.0f;
                        recordVelocitySample(x, y);
                        float velocity = 0.0f;
                        if (!velocitySamples.isEmpty()) {
                            VelocitySample firstSample = (VelocitySample) velocitySamples.get(0);
                            VelocitySample lastSample = (VelocitySample) io.sentry.d.f(velocitySamples, 1);
                            int index = velocitySamples.size() - 1;
                            // Scans back from the newest sample for the first whose angle differs
                            // from the last one; if none differs, it ends at the oldest sample.
                            VelocitySample beforeLastSample = firstSample;
                            while (true) {
                                if (index < 0) {
                                    break;
                                }
                                beforeLastSample = (VelocitySample) velocitySamples.get(index);
                                if (beforeLastSample.angle != lastSample.angle) {
                                    break;
                                }
                                index--;
                            }
                            // The span from the oldest to the newest sample, in seconds; zero is
                            // replaced by 0.1 to avoid dividing by zero.
                            float timeDelta = (lastSample.time - firstSample.time) / 1000.0f;
                            if (timeDelta == 0.0f) {
                                timeDelta = 0.1f;
                            }
                            float lastAngle = lastSample.angle;
                            float beforeLastAngle = beforeLastSample.angle;
                            // The direction comes from the last two distinct angles; a jump larger
                            // than 270 is treated as a wrap, so the direction flips.
                            boolean clockwise = lastAngle >= beforeLastAngle;
                            if (((double) Math.abs(lastAngle - beforeLastAngle)) > 270.0d) {
                                clockwise = !clockwise;
                            }
                            // Unwrap angles across the 0/360 boundary before computing the velocity
                            if (lastSample.angle - firstSample.angle > 180.0d) {
                                // For example, first 350 and last 10 take the other branch, which
                                // adds 360 to last, giving 370 and a span of 20. These adjustments
                                // change the stored samples themselves.
                                firstSample.angle = (float) (firstSample.angle + 360.0d);
                            } else if (firstSample.angle - lastSample.angle > 180.0d) {
                                lastSample.angle = (float) (lastSample.angle + 360.0d);
                            }
                            // For example, a span of 20 over 0.5 s gives a speed of 40 per second,
                            // which is negated when clockwise is false.
                            float abs = Math.abs((lastSample.angle - firstSample.angle) / timeDelta);
                            if (!clockwise) {
                                abs = -abs;
                            }
                            velocity = abs;
                        }
                        this.angularVelocity = velocity;
                        if (velocity != 0.0f) {
                            // Marks when deceleration starts and asks for an animation frame.
                            this.decelerationStartTime = AnimationUtils.currentAnimationTimeMillis();
                            DisplayMetrics displayMetrics = ChartUtils.displayMetrics;
                            chart.postInvalidateOnAnimation();
                        }
                    }
                    ViewParent parent = pieRadarChartBase.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    // Release ends any drag, so the parent may intercept touches again.
                    this.touchMode = 0;
                    chart.getOnChartGestureListener();
                }
            } else {
                chart.getOnChartGestureListener();
                this.angularVelocity = 0.0f;
                velocitySamples.clear();
                if (pieRadarChartBase.d_2) {
                    recordVelocitySample(x, y);
                }
                // For example, p at 90 with a raw rotation of 30 gives startAngle 60; a later p of
                // 120 then sets the rotation to 60.
                this.startAngle = pieRadarChartBase.p(x, y) - pieRadarChartBase.getRawRotationAngle();
                touchPoint.x = x;
                touchPoint.y = y;
            }
            return true;
        }
        return true;
    }
}
