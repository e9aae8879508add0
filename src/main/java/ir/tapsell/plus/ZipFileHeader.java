/*
 * Holds the fields of a zip entry header: name, sizes, offsets, disk number, compression and
 * encryption settings, and extra data. Offsets and uncompressed size start at 0 and encryption
 * starts at NONE. Equality compares fileName alone.
 */
package ir.tapsell.plus;

import java.util.List;

import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public abstract class ZipFileHeader extends ZipHeaderBase {
    public AesExtraData aesExtraData;
    public EncryptionMethod encryptionMethod;
    public List extraFields;
    public CompressionMethod compressionMethod;
    public boolean directory;
    public boolean encrypted;
    public boolean hasDataDescriptor;
    public boolean utf8Encoded;
    public byte[] extraFieldBytes;
    public int diskNumber;
    public long compressedSize;
    public long uncompressedSize;
    public long endOffset;
    public long startOffset;
    public String fileName;
    public SplitInfo zip64Info;

    public ZipFileHeader() {
        this.startOffset = 0L;
        this.endOffset = 0L;
        this.uncompressedSize = 0L;
        this.encryptionMethod = EncryptionMethod.NONE;
    }

    @Override 
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ZipFileHeader)) {
            return false;
        }
        ZipFileHeader zipFileHeader = (ZipFileHeader) obj;
        // this.fileName must be non-null here. Two headers with the same name but different sizes
        // or offsets compare equal.
        if (this.fileName.equals(zipFileHeader.fileName)) {
            return true;
        }
        return false;
    }
}
