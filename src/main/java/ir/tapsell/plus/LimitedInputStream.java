/*
 * Wraps a pushback stream and stops returning data once limit bytes have been read, tracking the
 * count in position; a limit of -1 means no cap.
 */
package ir.tapsell.plus;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class LimitedInputStream extends InputStream {
    public PushbackInputStream pushbackStream;
    public long position;
    public byte[] singleByteBuffer;
    public long limit;

    @Override
    public final void close() throws IOException {
        this.pushbackStream.close();
    }

    @Override
    public final int read() throws IOException {
        // Reads through the array overload so the limit and position bookkeeping apply; the mask
        // turns the signed byte into 0 to 255.
        byte[] bArr = this.singleByteBuffer;
        if (read(bArr, 0, bArr.length) == -1) {
            return -1;
        }
        return bArr[0] & 0xFF;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i2, int i10) throws IOException {
        long j10 = this.limit;
        if (j10 != -1) {
            long j11 = this.position;
            if (j11 >= j10) {
                return -1;
            }
            // Clamps the request to the bytes left. For example, limit 10, position 7 and a
            // request of 8 reads at most 3.
            if (i10 > j10 - j11) {
                i10 = (int) (j10 - j11);
            }
        }
        int i11 = this.pushbackStream.read(bArr, i2, i10);
        // Only positive counts advance position, so an end-of-stream -1 leaves it unchanged.
        if (i11 > 0) {
            this.position += i11;
        }
        return i11;
    }
}
