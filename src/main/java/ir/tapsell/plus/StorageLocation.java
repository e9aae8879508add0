/*
 * Resolves favorites, backup, database and online-TTS locations for two storage kinds. Kind 0
 * (INTERNAL) puts them under a fixed folder in the shared external storage root. Any other kind
 * (EXTERNAL uses 1) puts them under the app-specific root returned by
 * FileUtils.getExternalFilesPath. The methods without a Context return fixed strings, while the
 * Context methods build full paths. Every non-empty string returned ends with a separator.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageLocation extends CoroutineCallUtils {
    /**
     * 0 selects the shared-storage layout; every other value selects the app-specific layout.
     */
    public final int kind;
    public static final StorageLocation INTERNAL = new StorageLocation(0);
    public static final StorageLocation EXTERNAL = new StorageLocation(1);

    public StorageLocation(int i) {
        super();
        this.kind = i;
    }

    /**
     * Also used by getFavoritesPath; with separator "/" it yields "/PICoDIC/Favorites/".
     */
    public static String getFavoritesSubPath() {
        return File.separator + "PICoDIC" + File.separator + "Favorites" + File.separator;
    }

    @Override
    public final String getFavoritesDir() {
        int i = this.kind;
        if (i == 0) {
            return getFavoritesSubPath();
        }
        StringBuilder builder = new StringBuilder("/Android/data/com.example.app/files");
        String str = File.separator;
        return builder.append(str).append("Favorites").append(str).toString();
    }

    @Override
    public final String getBackupDir() {
        int i = this.kind;
        if (i == 0) {
            return File.separator + "PICoDIC" + File.separator + "LeitnerBackup" + File.separator;
        }
        StringBuilder builder = new StringBuilder("/Android/data/com.example.app/files");
        String str = File.separator;
        return builder.append(str).append("LeitnerBackup").append(str).toString();
    }

    @Override
    public final String getFavoritesPath(Context context) {
        int i = this.kind;
        if (i == 0) {
            // When external storage is not in the "mounted" state this returns an empty string
            // instead of a path, so callers must check for it.
            return Environment.getExternalStorageState().equals("mounted") ? Environment.getExternalStorageDirectory().getPath() + getFavoritesSubPath() : "";
        }
        // This branch does not consult the mount state; its root comes entirely from
        // FileUtils.getExternalFilesPath.
        StringBuilder builder = new StringBuilder().append(FileUtils.getExternalFilesPath(context));
        String str = File.separator;
        return builder.append(str).append("Favorites").append(str).toString();
    }

    @Override
    public final String getDbDir(Context context) {
        int i = this.kind;
        if (i == 0) {
            return Environment.getExternalStorageState().equals("mounted") ? Environment.getExternalStorageDirectory().getPath() + File.separator + "PICoDIC" + File.separator + "DB" + File.separator : "";
        }
        StringBuilder builder = new StringBuilder().append(FileUtils.getExternalFilesPath(context));
        String str = File.separator;
        return builder.append(str).append("DB").append(str).toString();
    }

    @Override
    public final String getBackupPath(Context context) {
        int i = this.kind;
        if (i == 0) {
            StringBuilder builder = new StringBuilder();
            String path = Environment.getExternalStorageDirectory().getPath();
            String str = File.separator;
            return builder.append(path + str + "PICoDIC" + str).append("LeitnerBackup").append(str).toString();
        }
        StringBuilder builder = new StringBuilder().append(FileUtils.getExternalFilesPath(context));
        String str = File.separator;
        return builder.append(str).append("LeitnerBackup").append(str).toString();
    }

    @Override
    public final File getOnlineTtsDir(Context context) {
        File file;
        int i = this.kind;
        if (i == 0) {
            if (Environment.getExternalStorageState().equals("mounted")) {
                String path = Environment.getExternalStorageDirectory().getPath();
                String str = File.separator;
                return new File(path + str + "PICoDIC" + str + "onlineTTS" + str);
            }
            // If shared storage is unmounted, the app cache directory is used instead, so kind 0
            // still yields a File.
            file = new File(context.getCacheDir().getAbsolutePath(), "onlinetts");
        } else {
            String str = File.separator;
            file = new File(new StringBuilder().append(FileUtils.getExternalFilesPath(context)).append(str).append("onlineTTS").append(str).toString());
        }
        return file;
    }
}
