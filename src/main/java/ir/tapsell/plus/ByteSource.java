/*
 * Closeable byte source that reads into a CertificateBuffer and exposes a timeout.
 */
package ir.tapsell.plus;

import java.io.Closeable;

public interface ByteSource extends Closeable {
    Timeout timeout();
    long read(CertificateBuffer sink, long byteCount);
}
