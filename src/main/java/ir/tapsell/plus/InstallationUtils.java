/*
 * Groups install-time helpers: a feature switch read from boolean preferences, a launcher for
 * InstallationTask, and a migration that moves old data folders into the app's external files
 * folder. Each move copies a folder and then deletes it. The migration sets the "movePicodicDir"
 * preference only if no step throws.
 */
package ir.tapsell.plus;

import androidx.appcompat.app.AppCompatActivity;

import com.calrirel.picodic.install.ActivityInstallation;
import com.calrirel.picodic.install.InstallationTask;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

public abstract class InstallationUtils {


    /**
     * Returns true only when FU501, FU502, FUV5 and the key "FU" plus the current version code are
     * all true or unset, since each defaults to true; for example, version 120 reads FU120.
     */
    public static boolean isFeatureEnabled(AppCompatActivity context) {
        int versionCode = TextActionHelper.getVersionCode(context);
        boolean enabled = true;
        boolean locate = AppDbUtils.getPrefBoolean(context, "FU501", true);
        boolean b3 = AppDbUtils.getPrefBoolean(context, "FU502", true);
        boolean five = AppDbUtils.getPrefBoolean(context, "FUV5", true);
        // The chained checks amount to requiring all three flags; any false one returns false
        // before the version key is read.
        if (!locate) {
            enabled = false;
        } else if (!b3) {
            enabled = false;
        } else if (!five) {
            enabled = false;
        }
        if (!enabled) {
            return false;
        }
        boolean n = AppDbUtils.getPrefBoolean(context, "FU" + versionCode, true);

        return n;
    }

    public static void startInstallTask(ActivityInstallation activity, int forceInstall, boolean checkCreateDictionary, InstallationCallback onProgress) {
        // The activity fills two constructor parameters, and execute starts the task.
        new InstallationTask(activity, forceInstall, activity, checkCreateDictionary, onProgress).execute();
    }

    /** Every file of a data folder is moved. */
    private static final FileFilter ALL_FILES = file -> true;

    /**
     * Copies the folder's files into destination, then deletes the folder.
     */
    private static void moveDirectory(File source, File destination, FileFilter filter) throws IOException {
        // Copying comes before deleting, so if the copy throws, the delete is skipped and the
        // source files stay in place.
        FileUtils.copyDirectory(source, destination, filter);
        FileUtils.deleteRecursively(source);
    }

    /**
     * Moves each old data folder (under PICoDIC on the shared storage) into the app's own files
     * folder, then records the move in a preference.
     */
    public static void moveDataDirectories(ActivityInstallation context) {
        File file;
        try {
            // Each source is checked for existence first, so a missing folder is skipped and the
            // migration can still finish.
            if (FileUtils.fileExists(StorageLocation.INTERNAL.getDbDir(context))) {
                    moveDirectory(new File(StorageLocation.INTERNAL.getDbDir(context)), new File(FileUtils.getExternalFilesPath(context) + File.separator + "DB" + File.separator), ALL_FILES);

            }
            if (FileUtils.fileExists(StorageLocation.INTERNAL.getFavoritesPath(context))) {
                moveDirectory(new File(StorageLocation.INTERNAL.getFavoritesPath(context)), new File(FileUtils.getExternalFilesPath(context) + File.separator + "Favorites" + File.separator), ALL_FILES);

            }
            if (FileUtils.fileExists(StorageLocation.INTERNAL.getBackupPath(context))) {
                moveDirectory(new File(StorageLocation.INTERNAL.getBackupPath(context)), new File(FileUtils.getExternalFilesPath(context) + File.separator + "LeitnerBackup" + File.separator), ALL_FILES);

            }
            // The online TTS location comes back as a File rather than a path string, so its
            // exists method is used directly.
            file = StorageLocation.INTERNAL.getOnlineTtsDir(context);
            if (file.exists()) {
                moveDirectory(file, new File(FileUtils.getExternalFilesPath(context) + File.separator + "onlineTTS" + File.separator), ALL_FILES);
            }
            // Reached only when no move threw; any failure jumps to the catch, leaves the flag
            // unset, logs under "movePicodicDir" and skips the folders that come after.
            AppDbUtils.putPrefBoolean(context, "movePicodicDir", true);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("movePicodicDir", e);
        }
    }

}
