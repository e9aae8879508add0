/*
 * Flow collector that passes each emitted value to the downstream of the wrapped callback, which
 * must be a ChannelActor or the cast fails.
 */
package ir.tapsell.plus;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ForwardingFlowCollector implements ApiBase {
    public final CombinedCallback callback;

    public ForwardingFlowCollector(CombinedCallback combinedCallback) {
        this.callback = combinedCallback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = ((ChannelActor) this.callback).downstream.accept(continuation, obj);
        // The suspension marker is passed up unchanged so the caller suspends; any other result is
        // replaced by ChannelItem.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return ChannelItem.INSTANCE;
    }
}
