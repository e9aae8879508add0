/*
 * Exposes the remaining bytes of a ByteBuffer as an InputStream by reading from the buffer and
 * moving the buffer's own position. Reads here and any other use of the same buffer therefore
 * affect each other. mark records that position, and reset moves back to it.
 */
package ir.tapsell.plus;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set, and reset throws in that state.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int available() {
        return this.buffer.remaining();
    }

    @Override
    public final synchronized void mark(int readlimit) {
        // The read limit is ignored, so the mark stays valid however far reading goes.
        this.markPosition = this.buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Masks to 0..255, so a stored byte of -1 comes back as 255 and never matches the
        // end-of-stream -1.
        return this.buffer.get() & 255;
    }

    @Override
    public final synchronized void reset() throws IOException {
        int i = this.markPosition;
        if (i == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) this.buffer).position(i);
    }

    @Override
    public final long skip(long n) {
        if (!this.buffer.hasRemaining()) {
            return -1L;
        }
        long min = Math.min(n, this.buffer.remaining());
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position((int) (byteBuffer.position() + min));
        return min;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Copies at most the remaining bytes: asking for 10 with 4 left copies 4 and returns 4.
        int min = Math.min(i2, this.buffer.remaining());
        this.buffer.get(bArr, i, min);
        return min;
    }
}
