/*
 * Wraps a FileInputStream so that reads and skips stop after limit bytes, counting consumed bytes
 * in position. Every read and skip clamps its request to limit minus position and returns -1 once
 * position reaches limit. Mark and reset are passed to the wrapped stream only when it reports
 * mark support, and readSinceMark is used to roll position back on reset. close closes the wrapped
 * stream.
 */
package ir.tapsell.plus;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedFileInputStream extends InputStream {

    public final long limit;
    public final FileInputStream stream;

    /**
     * Bytes consumed so far, checked against limit by every read, skip and available call.
     */
    public long position = 0;
    public long readSinceMark = 0;
    /**
     * -1 means no mark has been set.
     */
    public long markLimit = -1;

    public LimitedFileInputStream(FileInputStream stream, long limit) {
        this.stream = stream;
        this.limit = limit;
    }


    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public synchronized void mark(int readlimit) {
        if (stream.markSupported()) {
            markLimit = readlimit;
            readSinceMark = 0;
            stream.mark(readlimit);
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        if (stream.markSupported()) {
            // Rewinds only while the bytes read since the mark stay within the mark's readlimit.
            // Past that, reset does nothing and throws nothing.
            if (readSinceMark <= markLimit) {
                // Position moves back by the same count the wrapped stream rewinds, which keeps
                // the limit check in step with the stream.
                position -= readSinceMark;
                stream.reset();
                readSinceMark = 0;
            }
        }
    }

    @Override
    public int available() throws IOException {
        int available = stream.available();
        // Caps the answer at the bytes left before limit: if the stream has 500 available, limit
        // is 1000 and position is 800, the result is 200.
        long remle = (limit - position);
        if (available > remle) {
            available = (int) remle;
        }
        return available;
    }

    @Override
    public long skip(long n) throws IOException {
        // At or past the limit, skip returns -1 rather than 0.
        if (position >= limit) {
            return -1;
        } else {
            long remle = (limit - position);
            // Clamping keeps skip from moving past limit. Position then grows only by the count
            // the stream actually skipped.
            if (n > remle) {
                n = remle;
            }
            long skipped = stream.skip(n);
            position += skipped;
            readSinceMark += skipped;
            return skipped;
        }
    }

    @Override
    public int read() throws IOException {
        if (position >= limit) {
            return -1;
        } else {
            int read = stream.read();
            // Only a byte actually read advances the counters; end of stream leaves them
            // unchanged.
            if (read != -1) {
                position += 1;
                readSinceMark += 1;
            }
            return read;
        }

    }

    @Override
    public int read(byte[] b) throws IOException {
        int i = b.length;
        if (position >= limit) {
            return -1;
        } else {
            long remle = (limit - position);
            // Clamps the request to the remaining bytes: a 4096-byte buffer with 100 bytes left
            // reads at most 100. Here remle is below an int value, so the cast keeps it unchanged.
            if (i > remle) {
                i = (int) remle;
            }
            int read = stream.read(b, 0, i);
            position += read;
            readSinceMark += read;
            return read;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (position >= limit) {
            return -1;
        } else {
            long remle = (limit - position);
            if (len > remle) {
                len = (int) remle;
            }
            int read = stream.read(b, off, len);
            position += read;
            readSinceMark += read;
            return read;
        }
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
