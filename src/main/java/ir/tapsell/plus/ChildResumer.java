/*
 * Completion handler that moves through a job's children one at a time. Each call tries to attach
 * a new ChildResumer to the next child, and only when no child is left does it finalize the job's
 * finishing state and pass the result to afterCompletion.
 */
package ir.tapsell.plus;

public final class ChildResumer extends CompletionNode {
    public final JobCompletionHandler node;
    public final JobSupport job;
    public final FinishingState finishing;
    public final Object state;

    public ChildResumer(JobSupport job, FinishingState finishing, JobCompletionHandler node, Object state) {
        this.job = job;
        this.finishing = finishing;
        this.node = node;
        this.state = state;
    }

    @Override
    public final void invoke(Throwable cause) {
        JobCompletionHandler last = this.node;
        JobSupport jobSupport = this.job;
        FinishingState finishing = this.finishing;
        Object state = this.state;
        JobCompletionHandler next = JobSupport.nextChild(last);
        if (next != null) {
            // wait for the next child that accepts a completion handler
            while (true) {
                Object handle = kotlinx.coroutines.a.g(next.job, false, new ChildResumer(jobSupport, finishing, next, state), 1);
                // Any handle other than NonDisposableHandle.INSTANCE ends this call and leaves the
                // rest to the resumer just built for that child; otherwise the search moves on to
                // the following child.
                if (handle != NonDisposableHandle.INSTANCE) {
                    return;
                }
                next = JobSupport.nextChild(next);
                if (next == null) {
                    break;
                }
            }
        }
        Object result = jobSupport.finalizeFinishingState(finishing, state);
        jobSupport.afterCompletion(result);
    }
}
