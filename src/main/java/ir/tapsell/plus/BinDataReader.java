package ir.tapsell.plus;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.calrirel.corejni.BookTools;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.flashcard.entity.Deck;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;

/**
 * Serves images and sounds from packed bin files. Each file starts with an ASCII index of
 * fixed-width hex fields, followed by the payloads back to back. The index is parsed once per deck
 * Id and kept in the caches below.
 */
public abstract class BinDataReader {
    /**
     * Image index cache per deck
     */
    public static final ArrayMap<Integer, SparseArray<IndexEntry>> imageIndexCache;

    /**
     * Sound index cache per deck
     */
    public static final ArrayMap<Integer, SparseArray<IndexEntry>> soundIndexCache;

    /**
     * Reading sound index cache per deck
     */
    public static final ArrayMap<Integer, SparseArray<IndexEntry>> readingIndexCache;
    public static String imageFileName;
    public static String soundFileName;
    public static String readingFileName;
    public static final Charset ASCII_CHARSET;
    public static final CharsetDecoder ASCII_DECODER;

    static {
        imageIndexCache = new ArrayMap<>();
        soundIndexCache = new ArrayMap<>();
        readingIndexCache = new ArrayMap<>();
        ASCII_CHARSET = Charset.forName("ASCII");
        ASCII_DECODER = ASCII_CHARSET.newDecoder();

        imageFileName = new String(new char[]{'d', 'a', 't', 'a', '1', '.', 'b', 'i', 'n'});
        soundFileName = new String(new char[]{'d', 'a', 't', 'a', '2', '.', 'b', 'i', 'n'});
        readingFileName = new String(new char[]{'d', 'a', 't', 'a', '3', '.', 'b', 'i', 'n'});
    }

    /**
     * Returns a file stream for local image of a flashcard word or null if image not available.
     *
     * @param deck Deck instance
     * @param serial Index serial for word
     * @return Stream object for reading from bin data file
     */
    public static LimitedFileInputStream getImageStream(Deck deck, int serial) {
        // The cached value maps serial to IndexEntry(offset, length, checksum). Offsets count from
        // the start of the file, header included.
        SparseArray<IndexEntry> index = imageIndexCache.get(deck.Id);

        if (index == null) { // item not found in cache -> read from file
            String binPath = getBinPath(deck);

            if (FileUtils.fileExists(binPath) && !imageIndexCache.containsKey(deck.Id)) {
                long fileSize;
                FileInputStream fileStream = null;

                index = new SparseArray<>();
                try {
                    fileStream = new FileInputStream(binPath);
                    fileSize = fileStream.getChannel().size();

                    ArrayList<IndexEntry> entries = readIndex(fileStream);
                    for (int i = 0; i < entries.size(); i++) {
                        IndexEntry entry = entries.get(i);

                        // Offsets must ascend in index order, because a payload runs up to the
                        // next entry's offset and the last one runs to the end of the file.
                        // Example: offsets 46 and 1046 in a 3000-byte file give lengths 1000 and
                        // 1954.
                        long length = (i < entries.size() - 1) ?
                                (entries.get(i + 1).second - entry.second) :
                                (fileSize - entry.second);

                        // The fields shift meaning here: readIndex yields (serial, offset,
                        // checksum), while the cache stores (offset, length, checksum) keyed by
                        // serial.
                        index.put(entry.first, new IndexEntry(entry.second, (int) length, entry.third));
                    }
                } catch (final Exception e) {
                    ErrorLogger.logException("RDR-ReadImage", e);

                    e.printStackTrace();
                } finally {
                    try {
                        if (fileStream != null) {
                            fileStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Stored even after an exception, so a damaged file leaves an empty or partial
                // index and is not parsed again on later calls.
                imageIndexCache.put(deck.Id, index);
            }

            // Get from cache again - a missing bin file leaves the index uncached
            index = imageIndexCache.get(deck.Id);
        }

        if (index == null) {
            return null;
        }

        try {
            FileInputStream boundedStream = new FileInputStream(getBinPath(deck));
            IndexEntry entry = index.get(serial);
            if (entry != null) {
                // The stream is freshly opened at position 0, so skipping by the offset lands on
                // the payload start.
                boundedStream.skip(entry.first);
                // Reads are bounded by the payload length. The file opened above stays open inside
                // the returned stream.
                return new LimitedFileInputStream(boundedStream, entry.second);
            }
        } catch (final Exception e) {
            ErrorLogger.logException("RDR-getImageFileStream", e);

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Category 1 decks keep data1.bin in their own directory. Category 2 decks share one file per
     * level under 6000w_images, e.g. Level 3 reads data1_3.bin.
     */
    public static String getBinPath(Deck deck) {
        switch (deck.Category) {
            case 1:
                return FileUtils.joinPath(CardLoader.getDeckDirectory(deck), imageFileName);

            case 2:
                return FileUtils.joinPath(StoragePaths.getFlashcardsPath(), "6000w_images/data1_" + deck.Level + ".bin");
        }

        return "";
    }

    /**
     * Returns a file stream for local reading sound or null if sound not available. Caches index after
     * first call.
     *
     * @param deck Deck instance
     * @param serial Index serial for word
     * @return Stream object for reading from bin data file
     */
    public static LimitedFileInputStream getReadingSoundStream(Deck deck, int serial) {
        SparseArray<IndexEntry> index = readingIndexCache.get(deck.Id);

        if (index == null) { // item not found in cache -> read from file
            // Reading sounds always come from the deck directory, never through getBinPath.
            String binPath = FileUtils.joinPath(CardLoader.getDeckDirectory(deck), readingFileName);

            if (FileUtils.fileExists(binPath) && !readingIndexCache.containsKey(deck.Id)) {
                long fileSize;
                FileInputStream fileStream = null;
                index = new SparseArray<>();

                try {
                    fileStream = new FileInputStream(binPath);
                    fileSize = fileStream.getChannel().size();

                    // header exists -> read data as index
                    ArrayList<IndexEntry> entries = readIndex(fileStream);

                    for (int i = 0; i < entries.size(); i++) {
                        IndexEntry entry = entries.get(i);

                        long length = (i < entries.size() - 1) ?
                                (entries.get(i + 1).second - entry.second) :
                                (fileSize - entry.second);

                        index.put(entry.first, new IndexEntry(entry.second, (int) length, entry.third));
                    }
                } catch (final Exception e) {
                    ErrorLogger.logException("RDR-ReadReadingSound", e);

                    e.printStackTrace();
                }

                // As with images, the index is stored even when parsing failed, so the file is
                // parsed at most once per deck.
                readingIndexCache.put(deck.Id, index);
            }

            // Get from cache again - a missing bin file leaves the index uncached
            index = readingIndexCache.get(deck.Id);
        }

        if (index == null) {
            return null;
        }

        try {
            FileInputStream fileStream = new FileInputStream(
                    FileUtils.joinPath(CardLoader.getDeckDirectory(deck), readingFileName));
            IndexEntry entry = index.get(serial);
            fileStream.skip(entry.first); // Seek position
            LimitedFileInputStream boundedStream = new LimitedFileInputStream(fileStream, entry.second);
            return boundedStream;
        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (final Exception e) {
            ErrorLogger.logException("RDR-getReadingSoundFileStream", e);

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a file stream for local sound of a flashcard word or null if sound not available.
     *
     * @param deck Deck instance
     * @param serial Index serial for word
     * @param country Which country to fetch its accent
     * @return Stream object for reading from bin data file
     */
    public static LimitedFileInputStream getSoundStream(Deck deck, int serial, Country country) {
        String fileName = BinDataReader.soundFileName;
        SparseArray<IndexEntry> index = soundIndexCache.get(deck.Id);

        if (index == null) { // item not found in cache -> read from file
            String binPath = FileUtils.joinPath(CardLoader.getDeckDirectory(deck), fileName);

            if (FileUtils.fileExists(binPath) && !soundIndexCache.containsKey(deck.Id)) {
                long fileSize;
                FileInputStream fileStream = null;
                index = new SparseArray<>();

                try {
                    fileStream = new FileInputStream(binPath);
                    fileSize = fileStream.getChannel().size();

                    // header exists -> read data as index
                    ArrayList<IndexEntry> entries = readIndex(fileStream);

                    for (int i = 0; i < entries.size(); i++) {
                        IndexEntry entry = entries.get(i);

                        long length = (i < entries.size() - 1) ?
                                (entries.get(i + 1).second - entry.second) :
                                (fileSize - entry.second);

                        index.put(entry.first, new IndexEntry(entry.second, (int) length, entry.third));
                    }
                } catch (final Exception e) {
                    ErrorLogger.logException("RDR-ReadSound", e);

                    e.printStackTrace();
                }

                soundIndexCache.put(deck.Id, index);
            }

            // Get from cache again - a missing bin file leaves the index uncached
            index = soundIndexCache.get(deck.Id);
        }

        if (index == null) {
            return null;
        }

        // Accents other than US are stored under serials offset by 10,000
        if (country != null && country != Country.US) {
            // Example: serial 42 with a non-US country looks up 10042, while US or null keeps 42.
            serial += 10000;
        }

        try {
            FileInputStream fileStream = new FileInputStream(
                    FileUtils.joinPath(CardLoader.getDeckDirectory(deck), fileName));

            IndexEntry entry = index.get(serial);

            if (entry != null) {
                fileStream.skip(entry.first); // Seek position
                return new LimitedFileInputStream(fileStream, entry.second);
            }
        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (final Exception e) {
            ErrorLogger.logException("RDR-getSoundFileStream", e);

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads index entries from a bin file stream
     *
     * @param stream File stream to read ASCII data
     * @return List of index entries, or null if the header could not be read
     */
    public static ArrayList<IndexEntry> readIndex(FileInputStream stream) {
        IndexEntry entry;
        ArrayList<IndexEntry> entries;
        CharsetDecoder decoder = ASCII_DECODER;

        try {
            String header;

            // Header layout: 8 hex digits of entry count, then 19 bytes per entry: a 3-char
            // serial, an 8-hex-digit offset and an 8-hex-digit checksum. Example: count 00000002
            // makes a 46-byte index.
            String res = readAscii(stream, 8, decoder);
            long fileCount = Long.parseLong(res, 16);

            entries = new ArrayList<>((int) fileCount);
            for (int i = 0; i < fileCount; i++) {
                header = readAscii(stream, 3, decoder); // Serial
                int j = 0;
                // The serial field may carry leading spaces, which are stripped before the value
                // goes to getHeaderValue.
                while (j < header.length() && header.charAt(j) == ' ') {
                    j++;
                }
                header = header.substring(j);
                int serial = BookTools.getHeaderValue(PicodicApp.instance, header, 3);
                int offset = (int) Long.parseLong(readAscii(stream, 8, decoder), 16);
                int checksum = (int) Long.parseLong(readAscii(stream, 8, decoder), 16);

                entry = new IndexEntry(serial, offset, checksum);

                entries.add(entry);
            }

            return entries;
        } catch (final Exception e) {
            ErrorLogger.logException("RDR-getHeaderData", e);

            e.printStackTrace();
        }

        // Any parse error discards the entries already read and returns null.
        return null;
    }

    public static String readAscii(FileInputStream fs, int size, CharsetDecoder decoder) throws IOException {
        // For an ASCII decoder averageCharsPerByte is 1.0, so size characters map to size bytes,
        // e.g. 8 to 8.
        byte[] buff = new byte[Math.round(size / decoder.averageCharsPerByte())];
        fs.read(buff);

        // Decodes with ASCII_CHARSET directly; the decoder argument only sizes the buffer.
        return new String(buff, ASCII_CHARSET);
    }
}
