/*
 * Holds one raw-typed ConcurrentHashMap, created with the object and never replaced.
 */
package ir.tapsell.plus;

import java.util.concurrent.ConcurrentHashMap;

public final class ComputeCache {

    public final ConcurrentHashMap map = new ConcurrentHashMap();
}
