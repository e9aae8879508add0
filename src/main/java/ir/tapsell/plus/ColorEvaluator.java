/*
 * A TypeEvaluator for Integer values that works in one of two ways, chosen by mode. Mode 0 blends
 * ARGB colors with gamma correction. Any other mode does a plain linear blend of the two integers.
 */
package ir.tapsell.plus;

import android.animation.TypeEvaluator;

public final class ColorEvaluator implements TypeEvaluator {
    /**
     * Shared instance in mode 0, the color-blending mode.
     */
    public static final ColorEvaluator ARGB_EVALUATOR = new ColorEvaluator(0);

    /**
     * 0 selects interpolateArgb; any other value selects plain integer interpolation.
     */
    public final int mode;

    public ColorEvaluator(int mode) {
        this.mode = mode;
    }

    // Interpolates the color channels in linear space (gamma 2.2) and converts back.
    public static Integer interpolateArgb(float fraction, Integer startInt, Integer endInt) {
        int start = startInt;
        float startAlpha = ((start >> 24) & 255) / 255.0f;
        int end = endInt;
        float startRed = (float) Math.pow(((start >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((start >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((start & 255) / 255.0f, 2.2d);
        float endRed = (float) Math.pow(((end >> 16) & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((end >> 8) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((end & 255) / 255.0f, 2.2d);
        // Alpha is blended linearly, without the gamma step used for the color channels.
        float alpha = (((end >> 24) & 255) / 255.0f - startAlpha) * fraction + startAlpha;
        float red = (endRed - startRed) * fraction + startRed;
        float green = (endGreen - startGreen) * fraction + startGreen;
        float blue = (endBlue - startBlue) * fraction + startBlue;
        // The exponent is 1/2.2 and undoes the earlier pow(…, 2.2). Example: at fraction 0.5 from
        // 0xFF000000 to 0xFFFFFFFF each channel is 0.5 in linear space, and 0.5^(1/2.2)·255 ≈ 186,
        // giving 0xFFBABABA rather than the naive 0xFF808080.
        float redValue = ((float) Math.pow(red, 0.45454545454545453d)) * 255.0f;
        float greenValue = ((float) Math.pow(green, 0.45454545454545453d)) * 255.0f;
        float blueValue = ((float) Math.pow(blue, 0.45454545454545453d)) * 255.0f;
        return Integer.valueOf(Math.round(alpha * 255.0f) << 24 | (Math.round(redValue) << 16) | (Math.round(greenValue) << 8) | Math.round(blueValue));
    }

    @Override
    public final Object evaluate(float fraction, Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return interpolateArgb(fraction, (Integer) obj, (Integer) obj2);
            default:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                // Rounds a linear blend of the two integers. Example: from 10 to 20 at fraction
                // 0.25 the value is 12.5, which rounds to 13.
                return Integer.valueOf(Math.round(((num2.intValue() - num.intValue()) * fraction) + num.intValue()));
        }
    }
}
