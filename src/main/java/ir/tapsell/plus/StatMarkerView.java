/*
 * Chart marker that fills one text view from the highlighted entry. It uses the stored x-axis
 * formatter and the value of e.b() truncated to an int, then converts the digits to Persian.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.widget.TextView;

import com.calrirel.picodic.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

/**
 * The marker of the Leitner statistics charts: the tapped day (through the chart's x-axis
 * formatter) and its number of cards.
 */
public final class StatMarkerView extends MarkerView {
    public final ValueFormatter xAxisFormatter;
    public final TextView content;

    public StatMarkerView(Context context, ValueFormatter xAxisFormatter) {
        super(context, R.layout.custom_marker);
        this.xAxisFormatter = xAxisFormatter;
        this.content = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Locale.ENGLISH produces ASCII digits first, so the Persian conversion always starts from
        // known characters.
        content.setText(ServiceInitializer.stringToPersianDigits(String.format(Locale.ENGLISH, "%s: %d",
                xAxisFormatter.c(e.a()), (int) e.b())));
        // The base call comes after setText, so the marker's measure and layout see the new text.
        super.refreshContent(e, highlight);
    }
}
