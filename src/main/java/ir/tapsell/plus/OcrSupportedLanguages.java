/*
 * Exposes fixed sets of dictionary ids, two of them lazy read-only views over the asset folders,
 * built the first time any set method is called and then cached for the process. htmlDictionaries
 * is the same object as styledDictionaries, so the two can never disagree. supportedIds is a plain
 * mutable TreeSet that starts empty.
 */
package ir.tapsell.plus;

import android.content.res.AssetManager;

import com.calrirel.picodic.PicodicApp;

import java.io.IOException;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Sets of dictionary ids that get special treatment when their entries are shown. The styled and
 * scripted dictionaries are the ones whose folder assets/styles/&lt;id&gt;/ carries a style.css or a
 * script.js; their entries are HTML and are shown in a WebView.
 */
public final class OcrSupportedLanguages {

    /** Dictionaries with assets/styles/&lt;id&gt;/style.css (and style_dark.css). */
    public static final Set<Integer> styledDictionaries = new AssetIdSet("style.css");

    /** Dictionaries with assets/styles/&lt;id&gt;/script.js. */
    public static final Set<Integer> scriptDictionaries = new AssetIdSet("script.js");

    /** Dictionaries whose entries are HTML pages, shown in a WebView on a Leitner card. */
    public static final Set<Integer> htmlDictionaries = styledDictionaries;

    /**
     * Dictionaries whose headwords hold several '|'-separated forms ("go|went"); DictionaryReader
     * matches any of the forms and shows the first. No dictionary that the app lists is built
     * that way, so the set is empty.
     */
    public static final Set<Integer> supportedIds = new TreeSet<>();

    private OcrSupportedLanguages() {
    }

    /**
     * The numeric folder names under assets/styles that hold the given file; read once.
     */
    private static final class AssetIdSet extends AbstractSet<Integer> {
        /**
         * The file name a folder must directly contain for its id to be in the set.
         */
        private final String fileName;
        /**
         * Null until the first scan; after that it is the cached result and is never rescanned.
         */
        private Set<Integer> ids;

        AssetIdSet(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Synchronized, so concurrent first calls scan the assets only once and later calls just
         * return the cached set.
         */
        private synchronized Set<Integer> ids() {
            if (ids == null) {
                Set<Integer> found = new TreeSet<>();
                try {
                    // PicodicApp.instance must already be set here; if it is null, the
                    // NullPointerException is caught below and an empty set is cached for good.
                    AssetManager assets = PicodicApp.instance.getAssets();
                    String[] folders = assets.list("styles");
                    if (folders != null) {
                        for (String folder : folders) {
                            String[] files = assets.list("styles/" + folder);
                            // Only the files directly inside styles/<folder> are checked, so a
                            // matching file in a deeper subfolder does not count.
                            if (files != null && Arrays.asList(files).contains(fileName)) {
                                try {
                                    // Folders whose names are not integers are skipped: "12" adds
                                    // 12, while "abc" adds nothing.
                                    found.add(Integer.parseInt(folder));
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                // Stored even after a failure, so a failed or partial scan keeps whatever ids were
                // found and is not retried.
                ids = found;
            }
            return ids;
        }

        @Override
        public boolean contains(Object o) {
            // The cached set holds Integers, so asking about a Long or a String id always returns
            // false.
            return ids().contains(o);
        }

        @Override
        public Iterator<Integer> iterator() {
            return ids().iterator();
        }

        @Override
        public int size() {
            return ids().size();
        }
    }
}
