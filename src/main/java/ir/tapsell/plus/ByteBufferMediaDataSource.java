/*
 * Exposes an in-memory ByteBuffer to MediaDataSource consumers, serving random-access reads from
 * the buffer and reporting its limit as the size.
 */
package ir.tapsell.plus;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buf) {
        buffer = buf;
    }

    @Override
    public final void close() {
        // Nothing to do here.
    }

    @Override
    public final int readAt(long position, byte[] buf, int offset, int size) {
        // A position at or past the limit is end of data, reported as -1; this check also keeps
        // the position within int range before the cast below.
        if (position >= buffer.limit()) {
            return -1;
        }
        ((Buffer) buffer).position((int) position);
        // Example: limit 100, position 90 and size 20 read 10 bytes and return 10.
        int bytesRead = Math.min(size, buffer.remaining());
        buffer.get(buf, offset, bytesRead);
        return bytesRead;
    }

    @Override
    public final long getSize() {
        return buffer.limit();
    }
}
