/*
 * Gives each AdTypeEnum constant a fixed case number from 1 to 6, stored in an array indexed by
 * the constant's ordinal, so a value can be turned into a stable number whatever the declaration
 * order.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdTypeEnum;

public abstract class AdTypeSwitchMap {
    /**
     * Sized to the enum's constant count; any entry never assigned below stays 0.
     */
    public static final int[] $SwitchMap$ir$tapsell$plus$model$AdTypeEnum = new int[AdTypeEnum.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one absent constant skips
        // only that entry (left 0) while the others still get their numbers.
        try {
            $SwitchMap$ir$tapsell$plus$model$AdTypeEnum[AdTypeEnum.REWARDED_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$AdTypeEnum[AdTypeEnum.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$AdTypeEnum[AdTypeEnum.STANDARD_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$AdTypeEnum[AdTypeEnum.NATIVE_BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$AdTypeEnum[AdTypeEnum.NATIVE_VIDEO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$model$AdTypeEnum[AdTypeEnum.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
