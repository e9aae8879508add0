/*
 * Keeps one DictionaryDatabaseCache, created when the class loads, that every caller of
 * getDatabaseCache shares for the life of the process.
 */
package ir.tapsell.plus;

/**
 * Holds the process-wide cache of open dictionary databases.
 */
public final class PrivacyManager {
    private static final DictionaryDatabaseCache databaseCache = new DictionaryDatabaseCache();

    private PrivacyManager() {
    }

    public static DictionaryDatabaseCache getDatabaseCache() {
        return databaseCache;
    }
}
