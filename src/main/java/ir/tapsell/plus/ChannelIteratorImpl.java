/*
 * Receives elements from the channel one at a time for an iterator-style loop. hasNext2 claims the
 * next receive index, finds its segment and tries to take the element from that cell, suspending
 * on the caller's continuation when the cell has nothing yet. The element is kept in nextValue,
 * which next returns and resets to NO_RECEIVE_RESULT, so each next call needs a preceding
 * hasNext2. Once channel.A() returns true, nextValue becomes CHANNEL_CLOSED and hasNext2 returns
 * false or throws the throwable from u(). While a receive waits, receiveContinuation holds the
 * waiter so onSegmentCancelled can forward to it.
 */
package ir.tapsell.plus;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChannelIteratorImpl implements ChannelWaiter {
    public final kotlinx.coroutines.channels.a channel;
    /**
     * Set only while a receive with this iterator as waiter is in progress, and cleared once an
     * element or the end of the channel is delivered.
     */
    public CancellableContinuation receiveContinuation;
    /**
     * Holds NO_RECEIVE_RESULT until hasNext2 stores an element or CHANNEL_CLOSED; next consumes
     * it.
     */
    public Object nextValue;

    public ChannelIteratorImpl(kotlinx.coroutines.channels.a channel) {
        this.channel = channel;
        this.nextValue = ChannelSymbols.NO_RECEIVE_RESULT;
    }

    public final Object hasNext2(Continuation continuation) {
        kotlinx.coroutines.channels.a channel = this.channel;
        // Starts from the segment the channel currently references; t is asked for another one
        // whenever a claimed index falls outside it.
        ChannelSegment segment = (ChannelSegment) kotlinx.coroutines.channels.a.i.get(channel);
        while (!channel.A()) {
            // Each pass claims a fresh index with getAndIncrement on the channel's counter, so two
            // receivers never get the same index.
            long andIncrement = kotlinx.coroutines.channels.a.e.getAndIncrement(channel);
            long segmentSize = ChannelSymbols.SEGMENT_SIZE;
            // For example, with a segment size of 32, index 70 gives segment 2 and cell 6.
            long segmentId = andIncrement / segmentSize;
            int cellIndex = (int) (andIncrement % segmentSize);
            if (segment.id != segmentId) {
                ChannelSegment found = channel.t(segmentId, segment);
                // A null from t leaves no segment for this index, so the loop claims another
                // index.
                if (found == null) {
                    continue;
                }
                segment = found;
            }
            // The first attempt passes a null waiter, so M cannot park a receiver here and a
            // SUSPEND result breaks that invariant.
            Object updated = channel.M(segment, cellIndex, null, andIncrement);
            Symbol suspend = ChannelSymbols.SUSPEND;
            if (updated == suspend) {
                throw new IllegalStateException("unreachable");
            }
            Symbol failed = ChannelSymbols.FAILED;
            // A FAILED cell yields no element; cleanPrev runs when the index is below x(), then
            // another index is claimed.
            if (updated == failed) {
                if (andIncrement < channel.x()) {
                    segment.cleanPrev();
                }
                continue;
            }
            // No element is ready yet, so the suspending path starts with a cancellable
            // continuation built from the intercepted caller continuation.
            if (updated == ChannelSymbols.SUSPEND_NO_WAITER) {
                CancellableContinuation cont = SchemaHelper.obtainCancellable(CoroutineCallUtils.intercepted(continuation));
                try {
                    receive:
                    {
                        // Stored before the retry so that M, given this iterator as waiter, and
                        // onSegmentCancelled can reach the continuation.
                        this.receiveContinuation = cont;
                        // Retrying the same cell with this iterator as waiter; SUSPEND means the
                        // waiter is parked and will be resumed later, so only the cancellation
                        // hook is registered.
                        Object retried = channel.M(segment, cellIndex, this, andIncrement);
                        if (retried == suspend) {
                            onSegmentCancelled(segment, cellIndex);
                            break receive;
                        }
                        Invoker onCancellation = null;
                        CoroutineContext context = cont.context;
                        Invoker onUndelivered = channel.b_3;
                        // On FAILED, indices keep being claimed with this iterator as waiter until
                        // an element arrives, the receiver parks, or A() returns true.
                        if (retried == failed) {
                            if (andIncrement < channel.x()) {
                                segment.cleanPrev();
                            }
                            ChannelSegment nextSegment = (ChannelSegment) kotlinx.coroutines.channels.a.i.get(channel);
                            Object element;
                            while (true) {
                                // When A() turns true mid-retry, the waiter resumes with false if
                                // u() returns null, otherwise with a result built from that
                                // throwable.
                                if (channel.A()) {
                                    CancellableContinuation waiting = this.receiveContinuation;
                                    Preconditions2.checkNotNullSimple(waiting);
                                    this.receiveContinuation = null;
                                    this.nextValue = ChannelSymbols.CHANNEL_CLOSED;
                                    Throwable closeCause = channel.u();
                                    if (closeCause == null) {
                                        waiting.resumeWith(Result.constructor_impl(Boolean.FALSE));
                                        break receive;
                                    }
                                    waiting.resumeWith(Result.constructor_impl(kotlin.b.a(closeCause)));
                                    break receive;
                                }
                                long nextIndex = kotlinx.coroutines.channels.a.e.getAndIncrement(channel);
                                long nextSegmentSize = ChannelSymbols.SEGMENT_SIZE;
                                long nextSegmentId = nextIndex / nextSegmentSize;
                                int nextCell = (int) (nextIndex % nextSegmentSize);
                                if (nextSegment.id != nextSegmentId) {
                                    ChannelSegment found = channel.t(nextSegmentId, nextSegment);
                                    if (found == null) {
                                        continue;
                                    }
                                    nextSegment = found;
                                }
                                element = channel.M(nextSegment, nextCell, this, nextIndex);
                                if (element == ChannelSymbols.SUSPEND) {
                                    onSegmentCancelled(nextSegment, nextCell);
                                    break receive;
                                }
                                if (element != ChannelSymbols.FAILED) {
                                    break;
                                }
                                if (nextIndex < channel.x()) {
                                    nextSegment.cleanPrev();
                                }
                            }
                            // With a waiter passed to M, SUSPEND_NO_WAITER cannot be returned, so
                            // reaching it breaks an invariant.
                            if (element == ChannelSymbols.SUSPEND_NO_WAITER) {
                                throw new IllegalStateException("unexpected");
                            }
                            nextSegment.cleanPrev();
                            this.nextValue = element;
                            this.receiveContinuation = null;
                            // When the channel's b_3 handler is set, an onCancellation handler is
                            // built from it, the element and the context and passed to resume.
                            if (onUndelivered != null) {
                                onCancellation = kotlinx.coroutines.internal.b.a(onUndelivered, element, context);
                            }
                        } else {
                            segment.cleanPrev();
                            this.nextValue = retried;
                            this.receiveContinuation = null;
                            if (onUndelivered != null) {
                                onCancellation = kotlinx.coroutines.internal.b.a(onUndelivered, retried, context);
                            }
                        }
                        // Resumes with TRUE; the element already sits in nextValue for next to
                        // return.
                        cont.resume(onCancellation, Boolean.TRUE);
                    }
                } catch (Throwable th) {
                    // Any throwable releases the continuation's claim before propagating.
                    cont.releaseClaim();
                    throw th;
                }
                // The caller receives whatever the continuation's getResult returns, in place of a
                // direct Boolean.
                Object result = cont.getResult();
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result;
            }
            // An element was taken without suspending, so it is stored and TRUE returned at once.
            segment.cleanPrev();
            this.nextValue = updated;
            return Boolean.TRUE;
        }
        // Reached only when A() returns true before any element is found.
        this.nextValue = ChannelSymbols.CHANNEL_CLOSED;
        Throwable closeCause = channel.u();
        if (closeCause != null) {
            int recoveryMode = StackTraceRecovery.recoveryMode;
            // The throwable from u() propagates unchecked through sneakyThrow.
            throw sneakyThrow(closeCause);
        }
        return Boolean.FALSE;
    }

    public final Object next() {
        Object obj = this.nextValue;
        Symbol noResult = ChannelSymbols.NO_RECEIVE_RESULT;
        // A second next without a hasNext2 in between throws here, because the first call reset
        // nextValue.
        if (obj == noResult) {
            throw new IllegalStateException("`hasNext()` has not been invoked");
        }
        this.nextValue = noResult;
        // CHANNEL_CLOSED is never returned as an element; the throwable from v() is thrown
        // instead.
        if (obj != ChannelSymbols.CHANNEL_CLOSED) {
            return obj;
        }
        Throwable receiveException = this.channel.v();
        int recoveryMode = StackTraceRecovery.recoveryMode;
        throw sneakyThrow(receiveException);
    }

    @Override
    public final void onSegmentCancelled(SegmentRef segment, int i) {
        // Forwards only while a waiter is parked; otherwise the call has no effect.
        CancellableContinuation waiting = this.receiveContinuation;
        if (waiting != null) {
            waiting.onSegmentCancelled(segment, i);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
