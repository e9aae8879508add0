/*
 * On cancellation, completes the stored continuation for the job with a result chosen by mode.
 * Mode 0 forwards the job's current state. Any other mode completes with ChannelItem.INSTANCE.
 */
package ir.tapsell.plus;

public final class CancellationHandler extends CompletionHandler2 {

    public final int mode;
    public final PendingTask2 job;
    public final Continuation2 continuation;

    public CancellationHandler(PendingTask2 pendingTask2, Continuation2 continuation, int mode) {
        this.mode = mode;
        this.job = pendingTask2;
        this.continuation = continuation;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        Object result;
        switch (this.mode) {
            case 0:
                PendingTask2 pendingTask2 = this.job;
                Object state = pendingTask2.getState();
                // Exceptional states pass through unchanged, so the continuation receives the
                // failure itself; other states are unboxed first.
                if (state instanceof CompletedExceptionally) {
                    result = state;
                } else {
                    result = SdkUtils.unboxState(state);
                }
                this.continuation.complete(pendingTask2, result);
                break;
            default:
                this.continuation.complete(this.job, ChannelItem.INSTANCE);
                break;
        }
    }
}
