/*
 * Builds a BottomSheetDictionaryEntry for one entry and shows it through
 * FileUtils.showDialogFragment on the activity's support fragment manager, under the tag
 * "BottomSheetDictionaryEntry".
 */
package ir.tapsell.plus;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.BottomSheetDictionaryEntry;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.TtsEngine;

/**
 * Opens the compact entry sheet for one dictionary entry; the sheet reads the entry back from its
 * "id" and "dicid" arguments.
 */
public final class DictionaryEntrySheetLauncher {
    public static void show(FragmentActivity activity, DictionaryEntry entry, TtsEngine tts) {
        BottomSheetDictionaryEntry sheet = new BottomSheetDictionaryEntry();
        Bundle args = new Bundle();
        args.putInt("id", entry.entryId);
        args.putInt("dicid", entry.dictionaryId);
        sheet.setArguments(args);
        // The engine goes on a field rather than into the Bundle, so if the system recreates the
        // sheet, only the arguments come back.
        sheet.ttsEngine = tts;
        FileUtils.showDialogFragment(sheet, activity.getSupportFragmentManager(), "BottomSheetDictionaryEntry");
    }
}
