/*
 * Static pass-throughs to framework APIs, each forwarding its arguments to a single
 * StaticLayout.Builder, PrintAttributes.Builder or Context call. To lay out text, a caller obtains
 * a builder with one of the obtain methods, applies the setters, and then calls buildStaticLayout.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.print.PrintAttributes;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class PlatformLayoutCompat {
    public static StaticLayout.Builder obtainSpannedLayoutBuilder(SpannableStringBuilder text, int end, TextPaint paint, int width) {
        // Both obtain methods lay out the characters from index 0 up to end (exclusive), wrapping
        // lines at width pixels.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static StaticLayout.Builder obtainTextLayoutBuilder(CharSequence text, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void buildStaticLayout(StaticLayout.Builder builder) {
        // The StaticLayout returned by build is dropped, so the caller gets no layout back from
        // this call.
        builder.build();
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMultiplier) {
        builder.setLineSpacing(spacingAdd, spacingMultiplier);
    }

    public static void setIncludePadding(StaticLayout.Builder builder, boolean includepad) {
        builder.setIncludePad(includepad);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxlines) {
        builder.setMaxLines(maxlines);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void setEllipsizeMode(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void setLayoutAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setPrintDuplexMode(PrintAttributes.Builder builder, int mode) {
        builder.setDuplexMode(mode);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the named permission.
     * Context.checkSelfPermission exists from API 23 onward.
     */
    public static int checkUpdateDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
}
