/*
 * Reads bytes from a LimitedInputStream and decrypts each chunk in place with a StreamDecrypter
 * supplied by the subclass. The decrypter is created inside this constructor, so a subclass's
 * createDecrypter runs before that subclass's own fields are initialized and must not rely on
 * them. For DEFLATE entries a spare buffer of bufferSize bytes is also kept. The single-byte and
 * whole-array reads delegate to the three-argument read, while readFully takes raw bytes straight
 * from the pushback stream.
 */
package ir.tapsell.plus;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import net.lingala.zip4j.model.enums.CompressionMethod;

public abstract class DecryptingZipInputStream extends InputStream {
    public byte[] decompressBuffer;
    public final StreamDecrypter decrypter;
    public final byte[] singleByte = new byte[1];
    public final LimitedInputStream zipFile;

    public abstract StreamDecrypter createDecrypter(Placeholder placeholder, char[] password, boolean flag) throws IOException;

    public DecryptingZipInputStream(LimitedInputStream limitedInputStream, Placeholder placeholder, char[] password, int bufferSize, boolean flag) throws IOException {
        this.zipFile = limitedInputStream;
        this.decrypter = createDecrypter(placeholder, password, flag);
        if (DialogShower.getCompressionMethod(placeholder).equals(CompressionMethod.DEFLATE)) {
            this.decompressBuffer = new byte[bufferSize];
        }
    }

    public void readHeader(PushbackInputStream pushbackInputStream, int i) throws IOException {
    }

    @Override
    public final void close() throws IOException {
        this.zipFile.close();
    }

    /**
     * Fills buffer completely from the pushback stream without decrypting, using one read and then
     * up to 15 more attempts. For example, with 10 bytes a first read of 4 leaves 6, and reads of
     * 4 and 2 finish it. EOF on the first read, or a buffer still short when EOF hits or the
     * attempts run out, throws IOException.
     */
    public final void readFully(byte[] buffer) throws IOException {
        int remaining;
        InputStream pushbackInputStream = this.zipFile.pushbackStream;
        int read = pushbackInputStream.read(buffer);
        if (read == -1) {
            throw new IOException("Unexpected EOF reached when trying to read stream");
        } else if (read == buffer.length) {
        } else {
            // Retry a limited number of times until the buffer is full
            remaining = buffer.length - read;
            int attempts = 0;
            int count = 0;
            // A read returning 0 still uses up one of the 15 attempts.
            while (read < buffer.length && count != -1 && attempts < 15) {
                count = pushbackInputStream.read(buffer, read, remaining);
                if (count > 0) {
                    read += count;
                    remaining -= count;
                }
                attempts++;
            }
            if (read != buffer.length) {
                throw new IOException("Cannot read fully into byte buffer");
            }
        }
    }

    @Override
    public int read() throws IOException {
        // Masks with 255 so byte values come back as 0 to 255 and only end of stream yields -1.
        return read(this.singleByte) == -1 ? -1 : this.singleByte[0] & 255;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        int readPartial = DialogShower.readPartial(this.zipFile, buffer, off, len);
        // Only the bytes actually read are decrypted, in place starting at off; 0 or -1 is
        // returned untouched.
        if (readPartial > 0) {
            if (this.decompressBuffer != null) {
                System.arraycopy(buffer, 0, this.decompressBuffer, 0, readPartial);
            }
            this.decrypter.decrypt(buffer, off, readPartial);
        }
        return readPartial;
    }
}
