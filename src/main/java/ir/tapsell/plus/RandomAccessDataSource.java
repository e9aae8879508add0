/*
 * Seekable input that forwards seeking, reading and closing to a random-access file held in a
 * public field. The field must be assigned before seek or any read, because those methods use it
 * without a null check.
 */
package ir.tapsell.plus;

import java.io.IOException;

public final class RandomAccessDataSource extends SeekableInput {

    /**
     * Assigned from outside after construction; no constructor here sets it.
     */
    public RandomFileAccess file;

    /**
     * Seeks to the position's x value.
     */
    @Override
    public final void seek(FilePosition position) throws IOException {
        this.file.seek(position.x);
    }

    /**
     * Closing is the one null-tolerant operation, so closing before a file is assigned does
     * nothing.
     */
    @Override
    public final void close() throws IOException {
        RandomFileAccess file = this.file;
        if (file != null) {
            file.close();
        }
    }

    @Override
    public final int read() throws IOException {
        return this.file.read();
    }

    /**
     * Fills the whole array from index 0, so a 16-byte array asks for up to 16 bytes.
     */
    @Override
    public final int read(byte[] bArr) throws IOException {
        int length = bArr.length;
        return this.file.read(bArr, 0, length);
    }

    @Override
    public final int read(byte[] bArr, int offset, int count) throws IOException {
        return this.file.read(bArr, offset, count);
    }
}
