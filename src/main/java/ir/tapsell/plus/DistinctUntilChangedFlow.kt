/*
 * Holds an upstream flow, an equivalence test and a key selector, and collects upstream through a
 * collector made from this object, a key reference and the downstream collector.
 */
package ir.tapsell.plus

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

/**
 * Collects [upstream] through a collector that shares the last seen key in a reference.
 */
class DistinctUntilChangedFlow(
    @JvmField val upstream: ApiBase,
    @JvmField val areEquivalent: Invoker,
    @JvmField val keySelector: ComputeFunction
) : ApiBase {
    override fun collect(collector: ValueCollector, continuation: CoroutineContinuation): Any? {
        // Each collect call starts its own reference at FlowSymbols.NULL, so separate collections
        // share no key.
        val previousKey = Ref.ObjectRef<Any?>()
        previousKey.element = FlowSymbols.NULL
        val result = upstream.collect(kotlinx.coroutines.flow.c(this, previousKey, collector), continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return ChannelItem.INSTANCE
    }
}
