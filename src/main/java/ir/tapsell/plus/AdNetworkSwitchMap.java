/*
 * Builds a lookup table from AdNetworkEnum ordinals to the dense numbers 1 through 8 (TAPSELL 1 up
 * to UNKNOWN 8). It is filled once when the class initializes, so code can index it with ordinal()
 * and switch on the stored number.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

public abstract class AdNetworkSwitchMap {
    /**
     * Sized from values().length so every ordinal has a slot, and any slot that is never assigned
     * keeps the default 0.
     */
    public static final int[] $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum = new int[AdNetworkEnum.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a constant that cannot be
        // resolved at run time leaves only its own slot at 0 and the rest are still filled.
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.TAPSELL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.UNITY_ADS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.AD_MOB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.CHARTBOOST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.FACEBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.APPLOVIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.MINTEGRAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$model$AdNetworkEnum[AdNetworkEnum.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
