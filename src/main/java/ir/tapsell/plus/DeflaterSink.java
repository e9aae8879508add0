/*
 * Compresses bytes taken from a source buffer and writes the output into the segments of a
 * buffered sink wrapped around the target. write feeds the input segment by segment and calls
 * deflate after each one. flush runs deflate with sync flush and then flushes the buffered sink.
 * close finishes the stream, ends the Deflater and closes the sink, and the closed flag makes a
 * second close return at once.
 */
package ir.tapsell.plus;

import java.io.IOException;
import java.util.zip.Deflater;

/**
 * Sink that compresses data with a Deflater before writing it to the wrapped sink.
 */
public final class DeflaterSink implements Sink {
  public boolean closed;

  public final BufferedSink bufferedSink;

  public final Deflater deflater;

  public DeflaterSink(CertificateBuffer sink, Deflater deflater) {
    BufferedSink buffered = ExceptionUtil.buffer(sink);
    this.bufferedSink = buffered;
    this.deflater = deflater;
  }

  @Override
  public final String toString() {
  return "DeflaterSink(" + bufferedSink + ")";
  }

  /**
   * Drains the Deflater into a writable segment of the output buffer until it asks for more input;
   * z selects sync flush so output held inside the Deflater is pushed out.
   */
  public final void deflate(boolean z) {
    try {
      BufferedSink bufferedSink = this.bufferedSink;
      CertificateBuffer buffer = bufferedSink.buffer;

      while (true) {
        Segment segment = buffer.writableSegment(1);
        Deflater deflater = this.deflater;
        byte[] data = segment.data;
        int deflated;

        try {
          if (z) {
            // 8192 - limit is the room left after the segment's current data.
            int i = segment.limit;
            // 2 is Deflater.SYNC_FLUSH
            deflated = deflater.deflate(data, i, 8192 - i, 2);
          } else {
            int i2 = segment.limit;
            deflated = deflater.deflate(data, i2, 8192 - i2);
          }
        } catch (NullPointerException e) {
          // A NullPointerException from the Deflater is rethrown as an IOException with the
          // original as its cause.
          throw new IOException("Deflater already closed", e);
        }

        if (deflated > 0) {
          // The new bytes are recorded in both the segment and the buffer size before complete
          // segments are emitted downstream.
          segment.limit += deflated;
          buffer.size += (long) deflated;
          bufferedSink.emitCompleteSegments();
          continue;
        }
        if (deflater.needsInput()) {
          // A segment that received no bytes is taken off the buffer and returned to the pool, so
          // no empty segment is left behind.
          if (segment.pos == segment.limit) {
            buffer.head = segment.pop();
            SegmentPool.recycle(segment);
          }
          return;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void close() {
    try {
      Deflater deflater = this.deflater;

      if (closed) {
        return;
      }

      // Only the first failure is kept, so every cleanup step still runs; later failures are
      // dropped.
      Throwable resolveThrowable = null;

      try {
        deflater.finish();
        deflate(false);
      } catch (Throwable th) {
        resolveThrowable = th;
      }

      try {
        deflater.end();
      } catch (Throwable th2) {
        if (resolveThrowable == null) {
          resolveThrowable = th2;
        }
      }

      try {
        bufferedSink.close();
      } catch (Throwable th3) {
        if (resolveThrowable == null) {
          resolveThrowable = th3;
        }
      }

      // Set even when a step failed, so a failed close is not retried.
      closed = true;

      if (resolveThrowable != null) {
        throw resolveThrowable;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void flush() {
    // Sync flush comes first so compressed data pending in the Deflater reaches the buffered sink
    // before that sink is flushed.
    deflate(true);
    bufferedSink.flush();
  }

  @Override
  public final Timeout timeout() {
    return bufferedSink.sink.timeout();
  }

  @Override
  public final void write(CertificateBuffer certificateBuffer, long j) {
    Preconditions2.checkParameterNotNull(certificateBuffer, "source");
    // The byte count j is checked against the source's size, starting from offset 0.
    SdkUtils.checkOffsetAndCount(certificateBuffer.size, 0L, j);

    while (j > 0) {
      Segment segment = certificateBuffer.head;
      Preconditions2.checkNotNullSimple(segment);

      // Takes at most what is left in the head segment; for example, j = 10000 with 8192 readable
      // bytes takes 8192 now and 1808 on the next pass.
      int iMin = (int) Math.min(j, segment.limit - segment.pos);
      this.deflater.setInput(segment.data, segment.pos, iMin);

      // Deflate runs before the source segment is advanced or recycled, because setInput refers to
      // the segment's array directly.
      deflate(false);

      long j2 = certificateBuffer.size;
      certificateBuffer.size = j2 - iMin;

      int i = segment.pos + iMin;
      segment.pos = i;
      if (i == segment.limit) {
        certificateBuffer.head = segment.pop();
        SegmentPool.recycle(segment);
      }
      j -= (long) iMin;
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
