package ir.tapsell.plus;

import androidx.appcompat.app.AppCompatActivity;

import com.calrirel.picodic.install.ActivityInstallation;
import com.calrirel.picodic.install.InstallationTask;

import java.io.File;

public abstract class InstallationUtils {


    /**
     * All three global switches must be on, and then the switch for this version code; a missing
     * key counts as on.
     */
    public static boolean isFeatureEnabled(AppCompatActivity context) {
        int versionCode = TextActionHelper.getVersionCode(context);
        boolean enabled = true;
        boolean locate = AppDbUtils.getPrefBoolean(context, "FU501", true);
        boolean b3 = AppDbUtils.getPrefBoolean(context, "FU502", true);
        boolean five = AppDbUtils.getPrefBoolean(context, "FUV5", true);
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
        new InstallationTask(activity, forceInstall, activity, checkCreateDictionary, onProgress).execute();
    }

    /**
     * Moves each old data folder under the root directory, then records the move in a preference.
     */
    public static void moveDataDirectories(ActivityInstallation context) {
        File file;
        try {
            if (FileUtils.pathExists(StoragePaths.INSTANCE.getDbDir(context))) {
                // Each move uses a different filter variant index.
                FileUtils.moveDirectory(new File(StoragePaths.INSTANCE.getDbDir(context)), new File(FileUtils.getRootDir(context) + File.separator + "DB" + File.separator), new IndexedFileFilter(3));

            }
            if (FileUtils.pathExists(StoragePaths.INSTANCE.getFavoritesDir(context))) {
                FileUtils.moveDirectory(new File(StoragePaths.INSTANCE.getFavoritesDir(context)), new File(FileUtils.getRootDir(context) + File.separator + "Favorites" + File.separator), new IndexedFileFilter(4));

            }
            if (FileUtils.pathExists(StoragePaths.INSTANCE.getLeitnerBackupDir(context))) {
                FileUtils.moveDirectory(new File(StoragePaths.INSTANCE.getLeitnerBackupDir(context)), new File(FileUtils.getRootDir(context) + File.separator + "LeitnerBackup" + File.separator), new IndexedFileFilter(5));

            }
            // The TTS folder is checked with File.exists, unlike the path checks above.
            file = StoragePaths.INSTANCE.getOnlineTtsDir(context);
            if (file.exists()) {
                FileUtils.moveDirectory(file, new File(FileUtils.getRootDir(context) + File.separator + "onlineTTS" + File.separator), new IndexedFileFilter(6));
            }
            // Set only when every move succeeded; any failure skips it, so the move runs again
            // later.
            AppDbUtils.putPrefBoolean(context, "movePicodicDir", true);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError("movePicodicDir", e);
        }
    }

}
