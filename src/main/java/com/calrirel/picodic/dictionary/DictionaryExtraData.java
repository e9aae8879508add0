/*
 * Plain holder with public fields and no logic; any of the three packs may be absent, so readers
 * check it for null before using its size, files or folder.
 */
package com.calrirel.picodic.dictionary;

import java.util.List;

/**
 * The extra data a dictionary offers for download (server "extraData" JSON): word images, word
 * sounds and example sounds, each a pack of files; a missing pack is null.
 */
public class DictionaryExtraData {
    public ExtraItem Images;
    public ExtraItem Sound;
    public ExtraItem Exasound;

    /**
     * One pack: its total size in bytes, its file names (relative to the base address) and the
     * folder, under the dictionary's extra-data folder, that its files unpack into.
     */
    public static class ExtraItem {
        /**
         * A long, so a pack over 2 GB still fits.
         */
        public long Size;
        public List<String> Files;
        public String Destdir;
    }
}
