/*
 * Static pass-throughs to the WindowMetricsCalculator companion. getCalculator returns the
 * calculator the companion creates, with whatever decorator is installed. overrideDecorator and
 * resetCalculator change that shared decorator for all later callers.
 */
package ir.tapsell.plus;

import androidx.window.layout.WindowMetricsCalculator;
import androidx.window.layout.WindowMetricsCalculatorDecorator;

public abstract class WindowMetricsHelper {
    // Touches the companion so the calculator class is initialized with this one.
    static {
        WindowMetricsCalculator.Companion companion = WindowMetricsCalculator.Companion;
    }

    public static WindowMetricsCalculator getCalculator() {
        return WindowMetricsCalculator.Companion.getOrCreate();
    }

    /**
     * Affects process-wide state, so callers such as tests should pair it with resetCalculator.
     */
    public static void overrideDecorator(WindowMetricsCalculatorDecorator windowMetricsCalculatorDecorator) {
        WindowMetricsCalculator.Companion.overrideDecorator(windowMetricsCalculatorDecorator);
    }

    public static void resetCalculator() {
        WindowMetricsCalculator.Companion.reset();
    }
}
