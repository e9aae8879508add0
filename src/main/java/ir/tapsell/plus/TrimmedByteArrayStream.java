/*
 * A ByteArrayOutputStream whose toString decodes its bytes with the charset from the given
 * OutputConfig after removing a trailing carriage return.
 */
package ir.tapsell.plus;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmedByteArrayStream extends ByteArrayOutputStream {
    public final OutputConfig config;

    public TrimmedByteArrayStream(OutputConfig outputConfig, int size) {
        super(size);
        this.config = outputConfig;
    }

    @Override // java.io.ByteArrayOutputStream
    public final String toString() {
        int length;
        // Only one trailing carriage return is removed. "ok\r" gives "ok", "ok\r\r" gives "ok\r",
        // and an empty buffer gives an empty string.
        int count = this.count;
        // drop a trailing carriage return
        if (count <= 0 || this.buf[count - 1] != 13) {
            length = this.count;
        } else {
            length = count - 1;
        }
        try {
            // Only the first length bytes of buf are decoded, using the configured charset's name.
            return new String(this.buf, 0, length, this.config.charset.name());
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name surfaces as an unchecked AssertionError, so toString
            // declares no checked exception.
            throw new AssertionError(e);
        }
    }
}
