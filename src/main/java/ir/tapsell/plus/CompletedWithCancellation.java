/*
 * Immutable pair of a result value and the Invoker to run on cancellation, with value-based
 * equality. equals compares both fields with Preconditions2.areEqual, and hashCode combines their
 * hashes, so equal pairs hash alike.
 */
package ir.tapsell.plus;

public final class CompletedWithCancellation {
    public final Object result;

    public final Invoker onCancellation;

    public CompletedWithCancellation(final Invoker onCancellation, final Object obj) {
        this.result = obj;
        this.onCancellation = onCancellation;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletedWithCancellation)) {
            return false;
        }
        final CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation)o;
        if (!Preconditions2.areEqual(this.result, completedWithCancellation.result)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.onCancellation, completedWithCancellation.onCancellation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final Object result = this.result;
        int hashCode = 0;
        int resultHash;
        if (result == null) {
            resultHash = 0;
        }
        else {
            resultHash = result.hashCode();
        }
        // Null result counts as hash 0; for example, a result hash of 5 gives 155 plus
        // onCancellation's hash, which is read directly and so needs a non-null onCancellation.
        hashCode = resultHash * 31;
        return this.onCancellation.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }
}
