/*
 * Builds the word-meaning bottom sheet and passes word and language as arguments under the keys
 * "word" and "lang". It hands over a speech engine when one is given and shows the sheet with the
 * tag BottomSheetWordMeanList.
 */
package ir.tapsell.plus;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.BottomSheetWordMeanList;
import com.calrirel.picodic.TtsEngine;

/**
 * Opens the sheet that lists the meanings of a word in every dictionary of the given language.
 */
public final class WordMeanListSheetLauncher {
    public static void show(FragmentActivity activity, String word, String language, TtsEngine tts) {
        BottomSheetWordMeanList sheet = new BottomSheetWordMeanList();
        Bundle args = new Bundle();
        args.putString("word", word);
        args.putString("lang", language);
        sheet.setArguments(args);
        // For a null engine setTtsEngine is never called, so the sheet gets no engine from here.
        if (tts != null) {
            sheet.setTtsEngine(tts);
        }
        FileUtils.showDialogFragment(sheet, activity.getSupportFragmentManager(), "BottomSheetWordMeanList");
    }
}
