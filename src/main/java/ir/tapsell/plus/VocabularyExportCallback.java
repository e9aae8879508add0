/*
 * Writes one vocabulary list to a UTF-8 text file once the name text is given. It loads the list's
 * records through AppUtils, picks a Download directory by Android version, writes one
 * tab-separated line per record and toasts the file's absolute path. Any failure is caught as a
 * Throwable, logged under "VLA-export" and its message toasted. That includes a context that is
 * not a FragmentActivity, whose cast then throws.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.VocabularyItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Export of one vocabulary list (the file-name dialog of VocabularyListAdapter.showRenameDialog):
 * writes each word and its meaning, one per line, to name.txt in the Download folder.
 */
public final class VocabularyExportCallback implements SearchCallback {
    public final Context context;
    public final VocabularyItem item;

    public VocabularyExportCallback(Context context, VocabularyItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // A blank or all-space name falls back to "favorites", so the file becomes favorites.txt.
        String name = text.toString().trim();
        if (name.isEmpty()) {
            name = "favorites";
        }
        try {
            ArrayList<VocabularyEntryRecord> entries = AppUtils.getVocabularyEntries((FragmentActivity) context, item.Timestamp, true, -1, 0);
            // From API 29 the app's own external Download directory is used; below that, the
            // shared public Download folder.
            File dir = android.os.Build.VERSION.SDK_INT >= 29
                    ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream below throws and the catch reports it.
            dir.mkdirs();
            File file = new File(dir, name + ".txt");
            // FileOutputStream without append replaces any file of the same name.
            // Try-with-resources closes the writer even when a write fails.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                for (VocabularyEntryRecord record : entries) {
                    // Prefers the loaded entry's word and falls back to the stored record word
                    // when no entry was loaded.
                    String word = record.entry != null && record.entry.trimPrefix != null ? record.entry.trimPrefix : record.word;
                    String meaning = record.entry != null ? record.entry.getPlainText() : "";
                    // Newlines inside a meaning become spaces, so every record stays on exactly
                    // one line: word, tab, meaning.
                    writer.write(word + "\t" + (meaning == null ? "" : meaning.replace('\n', ' ')) + "\n");
                }
            }
            ToastUtil.showToast(context, file.getAbsolutePath(), Toast.LENGTH_LONG);
        } catch (Throwable e) {
            ErrorLogger.logException("VLA-export", e);
            // Some throwables carry no message, so toString is shown instead.
            ToastUtil.showToast(context, e.getMessage() == null ? e.toString() : e.getMessage(), Toast.LENGTH_LONG);
        }
    }
}
