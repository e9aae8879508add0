/*
 * Lookup table from each CoroutineStart ordinal to a fixed case number for switching on start
 * modes: DEFAULT 1, ATOMIC 2, UNDISPATCHED 3, LAZY 4.
 */
package ir.tapsell.plus;

import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineStartSwitchMap {

    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart;

    static {
        int[] map = new int[CoroutineStart.values().length];
        // Each entry sits in its own try, so a constant missing at runtime raises NoSuchFieldError
        // for that entry alone. That entry stays 0 while the others are still filled.
        try {
            map[CoroutineStart.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.ATOMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.LAZY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$coroutines$CoroutineStart = map;
    }

}
