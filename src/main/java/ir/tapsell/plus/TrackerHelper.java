/*
 * Holds trackers per zone id in a plain HashMap with no synchronization.
 */
package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

/**
 * A store of ad-zone trackers, keyed by zone id.
 */
public final class TrackerHelper {
    public final Map<String, Object> trackers = new HashMap<>();
}
