/*
 * Two-level lookup over nested maps: the package name picks a flag map, then the flag name picks
 * the value.
 */
package ir.tapsell.plus;

import java.util.HashMap;

/**
 * Flag values read from an overrides file: package name to (flag name to value).
 */
public final class FlagOverrides {
    public final HashMap<String, HashMap<String, String>> overrides;

    public FlagOverrides(HashMap<String, HashMap<String, String>> overrides) {
        this.overrides = overrides;
    }

    /** The value for a flag of a package, or null when the file has none. */
    public String get(String packageName, String flagName) {
        HashMap<String, String> flags = overrides.get(packageName);
        // An unknown package and an unknown flag both give null, so the two cases look the same to
        // callers.
        return flags == null ? null : flags.get(flagName);
    }
}
