/*
 * Abstract base that keeps a varargs array of ChartProcessor objects and an enabled flag;
 * subclasses define apply.
 */
package ir.tapsell.plus;

public abstract class ChartTransformer {
    public final ChartProcessor[] processors;
    public boolean enabled;

    public ChartTransformer(int ignored, ChartProcessor... processors) {
        this.processors = processors;
    }

    public abstract void apply(ValueTransformer transformer, float[] values);
}
