/*
 * FileSystem backed by java.io.File and RandomAccessFile, turning each FilePath into a platform
 * path through the UTF-8 form of its bytes. Listing, metadata and read-only opening all share that
 * conversion; checked I/O failures are rethrown unchecked through sneakyThrow, so the overrides
 * need no throws clause.
 */
package ir.tapsell.plus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JvmFileSystem extends FileSystem {
    @Override
    public String toString() {
        return "JvmSystemFileSystem";
    }

    /**
     * Returns the children sorted in FilePath order, or null when throwOnFailure is false and the
     * path can't be listed.
     */
    public static ArrayList listEntries(FilePath filePath, boolean throwOnFailure) {
        try {
            String[] list = new File(filePath.bytes.utf8()).list();
            // File.list returns null for a missing path, a non-directory and an I/O error alike,
            // so exists() decides between IOException and FileNotFoundException.
            if (list == null) {
                if (!throwOnFailure) {
                    return null;
                }
                if (new File(filePath.bytes.utf8()).exists()) {
                    throw new IOException("failed to list ".concat(String.valueOf(filePath)));
                }
                throw new FileNotFoundException("no such file: ".concat(String.valueOf(filePath)));
            }
            ArrayList arrayList = new ArrayList();
            for (String resolve : list) {
                arrayList.add(filePath.resolve(resolve));
            }
            // Sorting gives a stable order, since File.list guarantees none.
            if (arrayList.size() > 1) {
                Collections.sort(arrayList);
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final List list(FilePath filePath) {
        // With throwOnFailure true, listEntries either returns a list or throws, so this check
        // never fails on the shown paths.
        List<FilePath> listEntries = listEntries(filePath, true);
        NullChecks.checkNotNull(listEntries);
        return listEntries;
    }

    @Override
    public final List listOrNull(FilePath filePath) {
        return listEntries(filePath, false);
    }

    @Override
    public FileMetadata metadataOrNull(FilePath filePath) throws IOException {
        File file = new File(filePath.bytes.utf8());
        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        long lastModified = file.lastModified();
        long length = file.length();
        // File getters return false or 0 for a missing path, so any non-default value proves
        // existence; exists() covers the rest, such as a path that is neither file nor directory
        // with length 0 and time 0.
        if (isFile || isDirectory || lastModified != 0 || length != 0 || file.exists()) {
            // Only the two kind flags, the length and lastModified come from the file; the three
            // null arguments stay unset.
            return new FileMetadata(isFile, isDirectory, null, length, null, lastModified, null);
        }
        return null;
    }

    @Override
    public final FileHandle openReadOnly(FilePath filePath) {
        try {
            // Mode "r" opens for reading only; a missing file throws FileNotFoundException, which
            // is rethrown unchecked.
            return new FileHandle(new RandomAccessFile(new File(filePath.bytes.utf8()), "r"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast checks nothing, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
