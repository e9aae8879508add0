/*
 * Ties the held job to the job returned by getJob and forwards cancellation between them.
 */
package ir.tapsell.plus;

public final class JobCompletionHandler extends AbstractGroup implements ChildHandle {
    public final SupportJob job;

    public JobCompletionHandler(SupportJob job) {
        this.job = job;
    }

    @Override // ir.tapsell.plus.AbstractGroup
    public final void handleCancel(Throwable th) {
        // Ignores the cause and passes getJob's job to the held job's cancelFromParent.
        SupportJob parent = getJob();
        this.job.cancelFromParent(parent);
    }

    @Override // ir.tapsell.plus.ChildHandle
    public final boolean tryHandleCancel(Throwable th) {
        // Forwards the cause to getJob's job and returns whatever that call reports.
        return getJob().cancelFromChild(th);
    }
}
