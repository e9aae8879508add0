/*
 * Maps each BaseIndicatorController$AnimStatus constant, by ordinal, to a small switch code: START
 * to 1, END to 2 and CANCEL to 3. Any other ordinal stays 0. Each store is wrapped so that a
 * missing constant leaves its slot 0 instead of failing class initialization.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.view.BaseIndicatorController$AnimStatus;

public abstract class AnimStatusSwitchMap {
    public static final int[] $SwitchMap$com$calrirel$picodic$view$BaseIndicatorController$AnimStatus = new int[BaseIndicatorController$AnimStatus.values().length];

    static {
        try {
            $SwitchMap$com$calrirel$picodic$view$BaseIndicatorController$AnimStatus[BaseIndicatorController$AnimStatus.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrirel$picodic$view$BaseIndicatorController$AnimStatus[BaseIndicatorController$AnimStatus.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrirel$picodic$view$BaseIndicatorController$AnimStatus[BaseIndicatorController$AnimStatus.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
