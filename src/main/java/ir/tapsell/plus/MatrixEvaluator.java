/*
 * Animates a Matrix value: at each fraction it records the fraction in impl.p, reads the nine
 * values of the start and end matrices, combines each pair with the fraction through
 * io.sentry.d.c, and loads the results into one reused Matrix.
 */
package ir.tapsell.plus;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final com.google.android.material.floatingactionbutton.c impl;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix matrix;

    public MatrixEvaluator(com.google.android.material.floatingactionbutton.c impl) {
        this.impl = impl;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.matrix = new Matrix();
    }

    @Override  // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix start = ((Matrix) startValue);
        Matrix end = ((Matrix) endValue);
        this.impl.p = fraction;
        start.getValues(this.startValues);
        end.getValues(this.endValues);
        int index;
        for (index = 0; index < 9; ++index) {
            // Writing into endValues in place works because each slot reads only its own end and
            // start values.
            this.endValues[index] = io.sentry.d.c(this.endValues[index], this.startValues[index], fraction, this.startValues[index]);
        }
        // The same Matrix object is returned on every call, so a caller that keeps a result must
        // copy it before the next evaluate.
        Matrix result = this.matrix;
        result.setValues(this.endValues);
        return result;
    }
}
