/*
 * Applies progress-driven scale and alpha to a view. The simple variant grows scale from 1 to 1.2,
 * and the staged variant sets fade and scale for one item from its index among a count.
 */
package ir.tapsell.plus;

import android.view.View;

public final class ScaleAlphaTransition implements Callback2 {
    public Scheduler config;

    public final void applyProgress(View view, float f) {
        Scheduler scheduler = this.config;
        scheduler.getClass();
        // Progress maps onto 0..1 over the first half and stays at 1 after that; at f 0.25, f2 is
        // 0.5 and scale is 1.1, while alpha stays 1 because its factor is 0.
        float f2 = f <= 0.5f ? f / 0.5f : 1.0f;
        float f3 = (0.0f * f2) + 1.0f;
        float fF = (0.20000005f * f2) + 1.0f;
        view.setScaleX(fF);
        view.setScaleY(fF);
        view.setAlpha(f3);
    }

    public final void applyStagedProgress(View view, int i, int i2, float f) {
        Scheduler scheduler = this.config;
        scheduler.getClass();
        float f2 = f <= 0.35f ? f / 0.35f : 1.0f;
        // f2 reaches 1 at f 0.35. For item i of i2, each value moves from the (i+1)/i2 level to
        // the i/i2 level: with i 1 and i2 4, alpha goes from 0.5 to 0.25 and scale from 0.95 to
        // 0.825.
        float fF = ((((i + 1) * 1.0f) / (i2 * 1.0f)) + 0.0f) - (((((i + 1) * 1.0f) / (i2 * 1.0f)) + 0.0f) - (((i * 1.0f) / (i2 * 1.0f)) + 0.0f)) * f2;
        float fF2 = (((0.50000006f * (i + 1)) / (i2 * 1.0f)) + 0.7f) - ((((0.50000006f * (i + 1)) / (i2 * 1.0f)) + 0.7f) - (((0.50000006f * i) / (i2 * 1.0f)) + 0.7f)) * f2;
        view.setScaleX(fF2);
        view.setScaleY(fF2);
        view.setAlpha(fF);
    }

    public final void reset(View view) {
        this.config.getClass();
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setAlpha(1.0f);
    }
}
