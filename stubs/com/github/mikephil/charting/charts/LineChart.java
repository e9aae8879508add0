// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws each set's line, its fill, circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet$Mode;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return 0.3f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (data == null)
            return;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> points = set.getValues();
            if (points.isEmpty())
                continue;
            Path line = new Path();
            for (int i = 0; i < points.size(); i++) {
                float x = toPixelX(points.get(i).getX()), y = toPixelY(points.get(i).getY());
                if (i == 0)
                    line.moveTo(x, y);
                else if (set.C == LineDataSet$Mode.STEPPED) {
                    line.lineTo(x, toPixelY(points.get(i - 1).getY()));
                    line.lineTo(x, y);
                } else
                    line.lineTo(x, y);
            }
            if (set.B) {
                Path fill = new Path(line);
                fill.lineTo(toPixelX(points.get(points.size() - 1).getX()), content.bottom);
                fill.lineTo(toPixelX(points.get(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((set.y & 0x00FFFFFF) | (set.z << 24));
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.A));
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(set.n);
            textPaint.setTypeface(set.g);
            textPaint.setColor(set.b.isEmpty() ? 0xFF000000 : set.b.get(0));
            for (int i = 0; i < points.size(); i++) {
                Entry point = points.get(i);
                float x = toPixelX(point.getX()), y = toPixelY(point.getY());
                if (set.J) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.D == null || set.D.isEmpty() ? set.getColor(0) : set.D.get(i % set.D.size()));
                    // Half of F and G is used as the radius, unlike MPAndroidChart, where the
                    // circle and hole radius is the radius itself.
                    canvas.drawCircle(x, y, dp(set.F) / 2f, paint);
                    if (set.K) {
                        paint.setColor(set.E);
                        canvas.drawCircle(x, y, dp(set.G) / 2f, paint);
                    }
                }
                if (set.k)
                    canvas.drawText(set.getValueText(point), x, y - dp(set.F), textPaint);
            }
        }
    }
}
