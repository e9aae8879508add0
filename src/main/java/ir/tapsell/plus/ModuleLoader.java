/*
 * Looks up a module's version by context and id, optionally with a boolean.
 */
package ir.tapsell.plus;

import android.content.Context;

public interface ModuleLoader {

    int getModuleVersion(Context context, String moduleId);

    int getModuleVersionOrFallback(Context context, String moduleId, boolean fallback);
}
