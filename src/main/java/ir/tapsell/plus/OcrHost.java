/*
 * Static helpers for the app: installing a downloaded pack from an archive, dismissing a dialog
 * without failing, null-tolerant equality, turning a Play services Status into an exception,
 * reading recent translation history from the local database, listing files that share a base
 * name, and mapping an ordinal to a 1-based value. historyColumns fixes the column order that
 * readHistoryItem reads by position, so the two must change together.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.calrirel.picodic.translate.TranslateHistoryItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public abstract class OcrHost {

    /**
     * Order matters, because readHistoryItem reads positions 0 to 8 in exactly this order.
     */
    public static final String[] historyColumns = {"created", "langfrom", "langto", "textfrom", "textto", "srcTranslit", "destTranslit", "textdictionary", "accessed"};

    /**
     * Installs a downloaded pack: unpacks the archive into destDir, removes it, and marks it
     * installed there with a file named after it (its base name + ".txt"), which the extra-data
     * screen looks for. False when it could not be unpacked.
     */
    public static boolean ensureFile(String archivePath, String destDir) {
        try {
            AppSetIdFeature.unzipFile(archivePath, destDir);
            FileUtils.deletePathQuietly(archivePath);
            // The marker is written only after the archive is deleted, so a failure here returns
            // false with the archive already gone. Any Throwable, not only an IOException, lands
            // in the catch.
            FileUtils.writeStringToFile(FileUtils.joinPath(destDir, FileUtils.getBaseName(archivePath) + ".txt"), "1");
            return true;
        } catch (Throwable e) {
            ErrorLogger.logError("OH-ensureFile", archivePath, e);
            return false;
        }
    }

    public static final void dismissDialog(AlertDialog alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "<this>");
        // Any Throwable from dismiss is swallowed, so callers can dismiss without checking the
        // dialog's state.
        try {
            alertDialog.dismiss();
        } catch (Throwable unused) {
        }
    }

    public static boolean equal(Object a, Object b) {
        // The identity test covers the both-null case: equal(null, null) is true, equal(null, "x")
        // is false, and otherwise a's equals decides.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * A status with a resolution yields a ResolvableApiException; otherwise a plain ApiException.
     */
    public static ApiException toApiException(Status status) {
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    public void doNothing() {
    }

    public static void readHistoryItem(Cursor cursor, TranslateHistoryItem item){
            item.created = cursor.getLong(0);
            item.inputLanguage = cursor.getString(1);
            item.outputLanguage = cursor.getString(2);
            item.input = cursor.getString(3);
            item.output = cursor.getString(4);
            item.srcTranslit = cursor.getString(5);
            item.destTranslit = cursor.getString(6);
            item.textDictionary = cursor.getString(7);
            item.accessed = cursor.getLong(8);
    }

    public static File[] findSiblingFiles(File file){
            String name = file.getName();

            // The base name is everything before the last dot, so "page.1.png" gives "page.1", and
            // a name with no dot is used whole.
            int dot = name.lastIndexOf(".");

            String baseName = dot != -1 ? name.substring(0, dot) : name;

            File[] siblingFiles = file.getParentFile().listFiles(new PrefixFilenameFilter(baseName));
            // listFiles returns null when the directory can't be read, and that case yields an
            // empty array; a non-null result is sorted in File's natural path order.
            if (siblingFiles != null) {
                Arrays.sort(siblingFiles);
                File[] files = siblingFiles;
                return files;
            } else {
                File[] files = new File[0];
                return files;
            }
    }

    // Reads the 20 most recent translation history entries.
    public static ArrayList loadTranslateHistory(ContextWrapper wrapper){
            ArrayList<TranslateHistoryItem> items = new ArrayList<>();
            SQLiteOpenHelper databaseHelper = new UserDbHelper(wrapper, 3);
            Cursor cursor = databaseHelper.getReadableDatabase().query("translatehistory", historyColumns, null, null, null, null, "created DESC", "20");
            // With no rows the loop is skipped and an empty list is returned; in either case the
            // cursor and then the helper are closed after reading.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    TranslateHistoryItem item = new TranslateHistoryItem();
                    readHistoryItem(cursor, item);
                    items.add(item);
                }

            }

            cursor.close();
            databaseHelper.close();
            return items;
    }

    public static int toEnumValue(int ordinal){
            // Ordinals 0 to 5 map to values 1 to 6, so ordinal 2 returns 3. Any ordinal outside
            // that range, such as 9 or -1, falls through to 1.
            for (int value : new int[] {1, 2, 3, 4, 5, 6}) {
                if (value == 0) {
                    throw null;
                }
                if (value - 1 == ordinal) {
                    return value;
                }

            }

            return 1;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged while
        // the compiler treats it as T.
        throw (T) thrown;
    }
}
