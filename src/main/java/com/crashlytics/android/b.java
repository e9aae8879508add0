/*
 * The array is sized to the enum's value count and filled once by the static block; any slot left
 * unfilled stays 0.
 */
package com.crashlytics.android;

/* Maps each DeliveryStyle to its switch case index. */
public abstract class b {
    public static final int[] $SwitchMap$com$crashlytics$android$DeliveryStyle = new int[DeliveryStyle.values().length];

    static {
        // If the running enum lacks a constant, NoSuchFieldError leaves its slot 0 instead of
        // failing class loading.
        try {
            $SwitchMap$com$crashlytics$android$DeliveryStyle[DeliveryStyle.SAME_THREAD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$crashlytics$android$DeliveryStyle[DeliveryStyle.ASYNC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$crashlytics$android$DeliveryStyle[DeliveryStyle.ASYNC_WITH_CACHE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
