/*
 * Extracts one deck sound into a single fixed-name file in the app cache directory and returns its
 * absolute path. It returns null when no stream exists or when any step throws. The file is
 * deleted and rewritten on each call, so a later call replaces the file that an earlier returned
 * path points to.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.flashcard.entity.Deck;

import java.io.File;

public abstract class DeckSoundCache {
    public static final String SOUND_FILE_NAME;

    static {
        SOUND_FILE_NAME = new String(new char[]{'s', 'o', 'u', 'n', 'd', 'd', 'e', 'c', 'k', '.', 'm', 'p', '3'});
    }

    public static String getSoundPath(Context context, Deck deck, int i, Country country) {
        try {
            LimitedFileInputStream inputStream = BinDataReader.getSoundStream(deck, i, country);
            if (inputStream == null)
                return null;

            File outputFile = new File(context.getCacheDir(), SOUND_FILE_NAME);
            FileUtils.deleteFileQuietly(outputFile);
            FileUtils.copyStreamToFile(outputFile, inputStream);
            return outputFile.getAbsolutePath();
        } catch (Exception e) {
            // Any failure is logged under this tag and swallowed, and the method falls through to
            // return null.
            ErrorLogger.logException("SC-getSoundPath", e);
        }
        return null;
    }
}
