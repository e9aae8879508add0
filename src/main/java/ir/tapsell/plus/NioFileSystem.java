/*
 * Reads file metadata through java.nio without following symbolic links and turns it into a
 * FileMetadata record. The path's UTF-8 text becomes a Path, its basic attributes are read, a link
 * target is converted back into a FilePath, and the three timestamps become millisecond values. A
 * file system error while reading the attributes yields null instead of an exception.
 */
package ir.tapsell.plus;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends JvmFileSystem {
    /**
     * A time of exactly 0 ms, the epoch, is treated as unknown and returned as null; any other
     * value passes through, so 1500 ms gives 1500.
     */
    public static Long toNullableMillis(FileTime fileTime) {
        long millis = fileTime.toMillis();
        Long valueOf = Long.valueOf(millis);
        if (millis == 0) {
            return null;
        }
        return valueOf;
    }

    @Override
    public final FileMetadata metadataOrNull(FilePath filePath) throws IOException {
        BasicFileAttributes basicFileAttributes;
        Path path = Paths.get(filePath.bytes.utf8());
        Preconditions2.checkNotNullExpressionValue(path, "get(...)");
        FileMetadata metadata = null;
        try {
            // NOFOLLOW_LINKS makes a link report its own attributes, so isSymbolicLink can be true
            // and the regular-file and directory flags describe the link itself, not its target.
            basicFileAttributes = Files.readAttributes(path, BasicFileAttributes.class, new LinkOption[]{LinkOption.NOFOLLOW_LINKS});
        } catch (FileSystemException unused) {
            return metadata;
        }
        Path path2 = null;
        if (basicFileAttributes.isSymbolicLink()) {
            path2 = Files.readSymbolicLink(path);
        }
        boolean isRegularFile = basicFileAttributes.isRegularFile();
        boolean isDirectory = basicFileAttributes.isDirectory();
        FilePath path3;
        if (path2 != null) {
            String separator = FilePath.SEPARATOR;
            path3 = PathFactory.toPath(path2.toString(), false);
        } else {
            path3 = null;
        }
        // Size is always set; only the link target and the three timestamps can be null.
        Long valueOf = Long.valueOf(basicFileAttributes.size());
        FileTime creationTime = basicFileAttributes.creationTime();
        Long l = null;
        Long nullableMillis = creationTime != null ? toNullableMillis(creationTime) : null;
        FileTime lastModifiedTime = basicFileAttributes.lastModifiedTime();
        Long nullableMillis2 = lastModifiedTime != null ? toNullableMillis(lastModifiedTime) : null;
        FileTime lastAccessTime = basicFileAttributes.lastAccessTime();
        if (lastAccessTime != null) {
            l = toNullableMillis(lastAccessTime);
        }
        return new FileMetadata(isRegularFile, isDirectory, path3, valueOf, nullableMillis, nullableMillis2, l);
    }

    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }
}
