/*
 * Wraps a stream and lets at most 1048577 bytes be read or skipped through it. It counts remaining
 * down and reports end of stream once the count reaches zero. mark and reset save and restore that
 * count together with the wrapped stream's own mark.
 */
package ir.tapsell.plus;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream2 extends FilterInputStream {
    /**
     * -1 means no mark has been set, and reset refuses to run until mark stores a count here.
     */
    public long markPosition = -1;
    public long remaining;

    public LimitedInputStream2(InputStream in) {
        super(in);
        // Throws NullPointerException at once for a null stream.
        in.getClass();
        this.remaining = 1048577;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        long j = this.remaining;
        if (j == 0) {
            return -1;
        }
        // Clamps the request to the bytes left: with 10 left and len 4096, at most 10 are read.
        // The cast cannot overflow because the minimum never exceeds len.
        long min = Math.min((long) len, j);
        int read = this.in.read(b, off, (int) min);
        if (read != -1) {
            this.remaining -= (long) read;
        }
        return read;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        int result = this.in.read();
        if (result != -1) {
            this.remaining--;
        }
        return result;
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skipping also uses up the allowance, by the number of bytes the wrapped stream actually
        // skipped.
        long skip = this.in.skip(Math.min(n, this.remaining));
        this.remaining -= skip;
        return skip;
    }

    @Override
    public final int available() throws IOException {
        // Never reports more than the bytes still left under the cap.
        return (int) Math.min((long) this.in.available(), this.remaining);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        this.in.mark(readLimit);
        this.markPosition = this.remaining;
    }

    /**
     * Needs a wrapped stream that supports marks and an earlier call to mark; the counter goes
     * back to its value at mark time.
     */
    @Override
    public final synchronized void reset() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        } else if (this.markPosition != -1) {
            this.in.reset();
            this.remaining = this.markPosition;
        } else {
            throw new IOException("Mark not set");
        }
    }
}
