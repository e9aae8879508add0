/*
 * Size and shape filter built on one float threshold. accept turns width and height into a float
 * through VectorFactory and accepts only values inside a zero-width band around the threshold.
 * wrap returns circles unchanged and wraps every other shape in a Transform using the threshold.
 */
package ir.tapsell.plus;

public final class ThresholdFilter implements Filter2, TouchFilter {
    public final float threshold;

    public ThresholdFilter(final float threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean accept(final Size size) {
        final float v = VectorFactory.of(size.width, size.height).toFloat();
        final float threshold = this.threshold;
        // With a tolerance of 0.0f only an exact float match passes; a NaN value never passes.
        return v >= threshold - 0.0f && v <= threshold + 0.0f;
    }

    @Override
    public Shape wrap(final Shape shape) {
        if (!(shape instanceof Circle)) {
            return new Transform(this.threshold, shape);
        }
        return shape;
    }
}
