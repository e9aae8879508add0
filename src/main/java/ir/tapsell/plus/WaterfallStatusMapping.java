/*
 * Maps each WaterfallItemStatus ordinal to a small case number for switch statements, and leaves
 * unlisted statuses at 0. Each assignment sits in its own try, so a status constant missing from
 * the enum at run time skips only that entry instead of failing class initialization.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.WaterfallItemStatus;

public abstract class WaterfallStatusMapping {
    /**
     * Sized by the enum's value count, so every ordinal is a valid index; e.g. ShowError maps to 1
     * and Requested to 6.
     */
    public static final int[] $SwitchMap$ir$tapsell$plus$model$WaterfallItemStatus = new int[WaterfallItemStatus.values().length];

    static {
        try {
            $SwitchMap$ir$tapsell$plus$model$WaterfallItemStatus[WaterfallItemStatus.ShowError.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$WaterfallItemStatus[WaterfallItemStatus.Show.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$WaterfallItemStatus[WaterfallItemStatus.RequestError.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$WaterfallItemStatus[WaterfallItemStatus.Filled.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$WaterfallItemStatus[WaterfallItemStatus.Timeout.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$WaterfallItemStatus[WaterfallItemStatus.Requested.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
