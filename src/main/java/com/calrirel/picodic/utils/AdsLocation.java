/*
 * Names the three ad placements, each with a fixed integer id that the interstitial show listener
 * appends to its "lastAdsSeen_" preference key.
 */
package com.calrirel.picodic.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdsLocation {
    InterstitialLeitner(100),
    NativeCardList(101),
    StandardSingleSearch(102);

    /**
     * Built once from values(), so getEntries returns a list in declaration order.
     */
    private static final EnumEntries<AdsLocation> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;

    AdsLocation(int id) {
        this.id = id;
    }

    public static EnumEntries<AdsLocation> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }
}
