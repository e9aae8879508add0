/*
 * Mutable holder that pairs an item list with start and end times.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public final class TimedItemList {
    public ArrayList items;
    public long startTime;
    public long endTime;

    public TimedItemList() {
    }
}
