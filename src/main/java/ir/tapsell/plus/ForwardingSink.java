package ir.tapsell.plus;

/**
 * Sink wrapper that forwards all operations to a delegate sink.
 * Useful as a base class for creating custom sink wrappers that need to
 * delegate most operations.
 */
public abstract class ForwardingSink implements Sink {
  private final Sink delegate;

  /**
   * Returns the same delegate as delegate().
   */
  public final Sink _deprecated_delegate() {
  return this.delegate;
  }

  public void close() {
    delegate.close();
  }

  public final Sink delegate() {
  return this.delegate;
  }

  public void flush() {
    delegate.flush();
  }

  public Timeout timeout() {
  return this.delegate.timeout();
  }

  /**
   * Uses the runtime class name, so each subclass prints under its own name.
   */
  public String toString() {
  return getClass().getSimpleName() + "(" + delegate + ')';
  }

  public void write(CertificateBuffer certificateBuffer, long j) {
    // The null check on source happens here, so a subclass that overrides write skips it.
    Preconditions2.checkParameterNotNull(certificateBuffer, "source");
    delegate.write(certificateBuffer, j);
  }

  public ForwardingSink(Sink sink) {
    // A null delegate is rejected at construction, so the forwarding methods need no null checks.
    Preconditions2.checkParameterNotNull(sink, "delegate");
    this.delegate = sink;
  }
}
