/*
 * Lookup table for switching on CoroutineScheduler.WorkerState: the entry at a state's ordinal
 * gives its case number from 1 to 5, filled once in the static initializer.
 */
package ir.tapsell.plus;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class WorkerStateSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState;

    static {
        int[] ordinals = new int[CoroutineScheduler.WorkerState.values().length];
        // Each assignment catches NoSuchFieldError so a constant missing from the runtime enum
        // leaves its slot at 0, which matches no case, instead of failing class initialization.
        try {
            ordinals[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CoroutineScheduler.WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState = ordinals;
    }
}
