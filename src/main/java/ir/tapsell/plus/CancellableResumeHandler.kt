/*
 * Cancels a resumable continuation when its parent job is cancelled. For a reusable continuation,
 * the dispatched state is first settled with compare-and-set, so that a resumer holding the claim
 * receives the cancellation instead.
 */
package ir.tapsell.plus

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class CancellableResumeHandler(
    val continuation: ResumableContinuation
) : AbstractGroup() {
    override fun onCancelled(cause: Throwable?) {
        val job = parentJob()
        val cancellation: CancellationException = job.cancellationException()
        // Only reusable continuations need the state handshake; others go straight to cancel and
        // detach.
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as Dispatched
            loop@ while (true) {
                val updater: AtomicReferenceFieldUpdater<Dispatched, Any?> = Dispatched.stateUpdater
                val state = updater.get(dispatched)
                val claimed = CoroutineSymbols.REUSABLE_CLAIMED
                if (state == claimed) {
                    // claimed by a resumer: hand the cancellation over to it
                    do {
                        if (updater.compareAndSet(dispatched, claimed, cancellation)) {
                            return
                        }
                    } while (updater.get(dispatched) === claimed)
                    continue
                }
                // A Throwable already stored means an earlier cancellation was handed over, so
                // nothing more is done.
                if (state is Throwable) {
                    return
                }
                // Any other state is cleared to null and retried while it is unchanged; if it
                // changed, the outer loop reads it again.
                do {
                    if (updater.compareAndSet(dispatched, state, null)) {
                        break@loop
                    }
                } while (updater.get(dispatched) === state)
            }
        }
        continuation.cancel(cancellation)
        if (!continuation.isReusable()) {
            continuation.detachChild()
        }
    }
}
