/*
 * ScopedJob subclass that changes only how child cancellations are handled; construction passes
 * context and continuation straight to ScopedJob.
 */
package ir.tapsell.plus;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildAwareExceptionHandler extends ScopedJob {

    // A child cancelled through ChildCancelledException does not cancel this job.
    @Override
    public final boolean onChildCancelled(Throwable th) {
        if (th instanceof ChildCancelledException) {
            return true;
        }
        // Any other throwable goes to cancelWith, and its result becomes the answer.
        return cancelWith(th);
    }

    public ChildAwareExceptionHandler(JobContext context, JobContinuation continuation) {
        super(context, continuation);
    }
}
