/*
 * Adapts a CertificateBuffer to the OutputStream API, passing single bytes and array slices on to
 * the sink. close and flush do nothing, so the buffer stays usable after the stream is closed.
 */
package ir.tapsell.plus;

import java.io.OutputStream;

public final class ByteSinkOutputStream extends OutputStream {
    public final CertificateBuffer sink;

    public ByteSinkOutputStream(CertificateBuffer certificateBuffer) {
        this.sink = certificateBuffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String toString() {
        return this.sink + ".outputStream()";
    }

    @Override
    public final void write(int i) {
        this.sink.writeByte(i);
    }

    @Override
    public final void write(byte[] data, int offset, int count) {
        // Null data is rejected before the slice reaches the sink.
        Preconditions2.checkParameterNotNull(data, "data");
        this.sink.write(data, offset, count);
    }
}
