/*
 * Shared stateless callable. Each call builds a new internal.platform entry whose properties hold
 * a getVersion entry, so every call returns a distinct object.
 */
package ir.tapsell.plus;

import java.util.concurrent.Callable;

public final class PlatformCallable implements Callable {
    public static final PlatformCallable INSTANCE = new PlatformCallable();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ScriptObject platform = new PlatformEntry("internal.platform", 4);
        platform.properties.put("getVersion", new PlatformEntry("getVersion", 3));
        return platform;
    }
}
