/*
 * Holds one static HashMap that serves as a process-wide shared cache.
 */
package ir.tapsell.plus;

import java.util.HashMap;

public abstract class DictionaryCache {


    public static final HashMap cache = new HashMap<>();
}
