/*
 * ByteSource with two modes, chosen by the constructor and kept in kind. In mode 0, each read and
 * close is delegated to another ByteSource inside an enter/exit pair on an AsyncTimeoutCore, so an
 * elapsed timeout surfaces as a timeout exception. In mode 1, bytes are read from an InputStream
 * straight into the tail segment of a CertificateBuffer after checking an IoTimeout. source and
 * delegate hold different types in each mode, so each method that uses them switches on kind
 * before casting.
 */
package ir.tapsell.plus;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class TimeoutSource implements ByteSource {

   // 0: a ByteSource guarded by an AsyncTimeoutCore, 1: an InputStream with an IoTimeout
   public final int kind;
   /**
    * Mode 0: the AsyncTimeoutCore; mode 1: the InputStream.
    */
   public final Object source;
   /**
    * Mode 0: the wrapped ByteSource; mode 1: the IoTimeout.
    */
   public final Object delegate;

   public TimeoutSource(InputStream source, IoTimeout delegate) {
      kind = 1;
      ParameterChecks.checkParameterNotNull(source, "input");
      ParameterChecks.checkParameterNotNull(delegate, "timeout");
      this.source = source;
      this.delegate = delegate;
   }

   @Override
   public final void close() {
      try {
         switch (kind) {
            case 0: {
               Closeable delegateSource = (ByteSource) this.delegate;
               AsyncTimeoutCore asyncTimeoutCore = (AsyncTimeoutCore) this.source;
               // After enter, a timeout reported by exit turns an IOException into a timeout
               // exception wrapping it, and turns a normal completion into a timeout exception
               // with no cause; other failures are rethrown after exit.
               asyncTimeoutCore.enter();
               try {
                  try {
                     delegateSource.close();
                  } catch (IOException e) {
                     throw asyncTimeoutCore.exit() ? asyncTimeoutCore._access$newTimeoutException(e) : e;
                  }
               } catch (Throwable e) {
                  asyncTimeoutCore.exit();
                  throw e;
               }
               if (asyncTimeoutCore.exit()) {
                  throw asyncTimeoutCore._access$newTimeoutException(null);
               }
               return;
            }
            default:
               ((InputStream) this.source).close();
               return;
         }
      } catch (Throwable thrown) {
         // sneakyThrow rethrows checked exceptions unchanged even though close and read declare
         // none.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final long read(CertificateBuffer sink, long byteCount) {
      try {
         switch (kind) {
            case 0: {
               ParameterChecks.checkParameterNotNull(sink, "sink");
               ByteSource delegateSource = (ByteSource) this.delegate;
               AsyncTimeoutCore asyncTimeoutCore = (AsyncTimeoutCore) this.source;
               asyncTimeoutCore.enter();
               long read;
               try {
                  try {
                     if (false) {
                        throw (IOException) null;
                     }
                     read = delegateSource.read(sink, byteCount);
                  } catch (IOException e) {
                     throw asyncTimeoutCore.exit() ? asyncTimeoutCore._access$newTimeoutException(e) : e;
                  }
               } catch (Throwable e) {
                  asyncTimeoutCore.exit();
                  throw e;
               }
               if (asyncTimeoutCore.exit()) {
                  throw asyncTimeoutCore._access$newTimeoutException(null);
               }
               return read;
            }
            default: {
               ParameterChecks.checkParameterNotNull(sink, "sink");
               long result = 0L;
               // A byteCount of 0 returns 0 without touching the stream or the timeout; a negative
               // count is rejected.
               if (byteCount != 0L) {
                  if (byteCount < 0L) {
                     String message = io.sentry.d.i("byteCount < 0: ", byteCount);
                     throw new IllegalArgumentException(message.toString());
                  }
                  try {
                     ((IoTimeout) this.delegate).throwIfReached();
                     BufferSegment tail = sink.writableSegment(1);
                     // At most one segment's free space is filled per call: with byteCount 10000
                     // and tail.limit 3000, the copy is capped at 8192 - 3000 = 5192 bytes.
                     int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                     int bytesRead = ((InputStream) this.source).read(tail.data, tail.limit, maxToCopy);
                     if (bytesRead == -1) {
                        // At end of stream, a segment that received no bytes is unlinked and
                        // passed to SegmentRecycler so the sink keeps no empty tail, and -1 is
                        // returned.
                        if (tail.pos == tail.limit) {
                           sink.head = tail.pop();
                           SegmentRecycler.recycle(tail);
                        }
                        result = -1L;
                     } else {
                        // limit and sink.size both grow by the number of bytes read, keeping the
                        // buffer's size in step with its segments.
                        tail.limit += bytesRead;
                        long size = sink.size;
                        result = bytesRead;
                        sink.size = size + result;
                     }
                  } catch (AssertionError e) {
                     // An AssertionError that IoErrors.isSocketFailure accepts is rethrown as an
                     // IOException wrapping it; other AssertionErrors propagate unchanged.
                     if (IoErrors.isSocketFailure(e)) {
                        throw new IOException(e);
                     }
                     throw e;
                  }
               }
               return result;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final IoTimeout timeout() {
      // Mode 0 returns the AsyncTimeoutCore itself; mode 1 returns the IoTimeout given to the
      // constructor.
      switch (kind) {
         case 0:
            return (AsyncTimeoutCore) source;
         default:
            return (IoTimeout) delegate;
      }
   }

   @Override
   public final String toString() {
      switch (kind) {
         case 0:
            return "AsyncTimeout.source(" + (ByteSource) delegate + ")";
         default:
            return "source(" + (InputStream) source + ")";
      }
   }

   public TimeoutSource(AsyncTimeoutCore source, ByteSource delegate) {
      kind = 0;
      this.source = source;
      this.delegate = delegate;
   }

   /**
    * The unchecked cast to T is erased, so any Throwable leaves unwrapped without a throws clause;
    * the RuntimeException return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
