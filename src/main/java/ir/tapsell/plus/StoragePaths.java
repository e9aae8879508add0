/*
 * Builds the app's storage paths: per-dictionary extra-data folders under the external or internal
 * files directory, the flashcards folder, the TTS cache folder and the dictionary database file,
 * plus a free-space check. storageHelper is set once when the class loads, to EXTERNAL from API 29
 * and INTERNAL below that. Each path method uses it only through getClass, so the methods throw if
 * it is null.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;

import com.calrirel.picodic.PicodicApp;

import java.io.File;

public abstract class StoragePaths {

    public static CoroutineCallUtils storageHelper;
    static {
        if (Build.VERSION.SDK_INT >= 29) {
            storageHelper = StorageLocation.EXTERNAL;
        } else {
            storageHelper = StorageLocation.INTERNAL;
        }
    }

    public static String getDbExtraPath(Context context, int dictionaryId) {
        storageHelper.getClass();
        // e.g. dictionary id 7 gives <external files>/db_extra/7.
        return FileUtils.joinPath(FileUtils.joinPath(FileUtils.getExternalFilesPath(context), "db_extra"), String.valueOf(dictionaryId));
    }

    public static String getDbExtraFilesPath(int dictionaryId) {
        storageHelper.getClass();
        // Same layout under the internal files directory, taken from PicodicApp.instance, so the
        // app instance must already exist.
        return FileUtils.joinPath(FileUtils.joinPath(PicodicApp.instance.getFilesDir().getAbsolutePath(), "db_extra"), String.valueOf(dictionaryId));
    }

    public static String getFlashcardsPath() {
        storageHelper.getClass();
        return FileUtils.joinPath(PicodicApp.instance.getFilesDir().getAbsolutePath(), "flashcards");
    }

    public static File getTtsCacheDir(Context context) {
        storageHelper.getClass();
        return new File(context.getCacheDir().getAbsolutePath(), "gtts");
    }

    public static String getDictionaryDbPath(Context context) {
        storageHelper.getClass();
        // Database file inside the app's data directory: <dataDir>/databases/dicdb.db.
        return FileUtils.joinPath(FileUtils.joinPath(context.getApplicationInfo().dataDir, "databases"), "dicdb.db");
    }

    public static boolean hasFreeSpace(String path, long bytes) {
        Integer i = SdkVersion.sdkVersion;
        // More than bytes must be available; an exactly equal amount counts as not enough.
        return new StatFs(path).getAvailableBytes() > bytes;
    }

}
