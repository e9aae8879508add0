/*
 * Holds one metadata section's key/value pairs in a ConcurrentHashMap, so several threads may put
 * and read them without extra locking.
 */
package ir.tapsell.plus;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named metadata sections of a crash report ("device" and the like), each a map of values.
 */
public final class CrashMetaData {
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
}
