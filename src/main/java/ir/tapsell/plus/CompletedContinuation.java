/*
 * Immutable value holding a result plus its optional cancel handler, cancellation callback,
 * idempotent-resume token and cancel cause. equals and hashCode cover all five fields, so two
 * instances are equal only when every field matches. Bit masks passed to copy and to the second
 * constructor choose which fields are carried over, replaced or cleared.
 */
package ir.tapsell.plus;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Invoker onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Invoker onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Keeps result, onCancellation and idempotentResume from the source. Bit 2 keeps the source's
     * cancelHandler instead of the argument, and bit 16 keeps the source's cancelCause instead of
     * cancellationException. For example, mask 2 keeps the old handler but takes the new exception
     * as the cause.
     */
    public static CompletedContinuation copy(CompletedContinuation continuation, CancelHandler cancelHandler, CancellationException cancellationException, int mask) {
        Object result = continuation.result;
        if ((mask & 2) != 0) {
            cancelHandler = continuation.cancelHandler;
        }
        CancelHandler newCancelHandler = cancelHandler;
        Invoker onCancellation = continuation.onCancellation;
        Object idempotentResume = continuation.idempotentResume;
        Throwable cancelCause = (mask & 16) != 0 ? continuation.cancelCause : cancellationException;
        return new CompletedContinuation(result, newCancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    /**
     * Compares the fields in declaration order and stops at the first pair that differs.
     */
    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation continuation = (CompletedContinuation) other;
        Object otherResult = continuation.result;
        return Preconditions2.equalsNullable(this.result, otherResult) && Preconditions2.equalsNullable(this.cancelHandler, continuation.cancelHandler) && Preconditions2.equalsNullable(this.onCancellation, continuation.onCancellation) && Preconditions2.equalsNullable(this.idempotentResume, continuation.idempotentResume) && Preconditions2.equalsNullable(this.cancelCause, continuation.cancelCause);
    }

    /**
     * Standard 31-multiplier fold over the five fields, with a null field adding 0; an instance
     * whose fields are all null hashes to 0.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        Object result = this.result;
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hash2 = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Invoker onCancellation = this.onCancellation;
        int hash3 = (hash2 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hash4 = (hash3 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hash4 + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }

    /**
     * Mask bits clear fields rather than copy them: bit 2 nulls cancelHandler, bit 4 nulls
     * onCancellation, and bit 16 nulls the cause; idempotentResume is always null. With mask 6
     * only the result and the cause survive.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Invoker onCancellation, CancellationException cancellationException, int mask) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancellationException);
    }
}
