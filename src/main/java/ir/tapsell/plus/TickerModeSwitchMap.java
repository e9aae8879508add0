/*
 * Maps ticker mode ordinals to case numbers, 1 and 2, for use in switch statements.
 */
package ir.tapsell.plus;

import kotlinx.coroutines.channels.TickerMode;

public abstract class TickerModeSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$TickerMode;

    static {
        int[] is = new int[TickerMode.values().length];
        // A separate try for each constant leaves a slot at 0 if that constant is absent at run
        // time. The array is assigned to the field only after it is filled.
        try {
            is[TickerMode.FIXED_PERIOD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TickerMode.FIXED_DELAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$coroutines$channels$TickerMode = is;
    }
}
