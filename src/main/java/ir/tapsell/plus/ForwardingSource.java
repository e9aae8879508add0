/*
 * Wraps another Source and forwards read, close and timeout to it unchanged; subclasses can
 * override read to observe or alter the bytes passing through.
 */
package ir.tapsell.plus;

import java.io.IOException;

public abstract class ForwardingSource implements Source {
    private final Source delegate;

    public ForwardingSource(Source delegate) {
        // A null delegate fails here at construction rather than on first use.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Source _deprecated_delegate() {
        return delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        // Prints the runtime subclass name around the delegate, e.g. CountingSource(...) for a
        // subclass named CountingSource.
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }


}
