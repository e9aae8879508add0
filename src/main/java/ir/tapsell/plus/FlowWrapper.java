/*
 * Adapts a coroutine flow object to ReadableFlow, FlowSource and FusibleSource. collect forwards
 * the collector and continuation to a static helper on the wrapped type. buffer passes this
 * wrapper to Settings2.fuse with the requested context, capacity and overflow policy.
 */
package ir.tapsell.plus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowWrapper implements ReadableFlow, FlowSource, FusibleSource {

   public final kotlinx.coroutines.flow.n flow;

   @Nullable
   @Override
   public final Object collect(@NonNull ValueCollector collector, @NonNull ResumeHandle cont) {
      return kotlinx.coroutines.flow.n.l(this.flow, collector, cont);
   }

   @NonNull
   @Override
   public final FlowSource buffer(@NonNull ContextSet newContext, int newCapacity, @NonNull BufferOverflow onBufferOverflow) {
      return Settings2.fuse(this, newContext, newCapacity, onBufferOverflow);
   }

   public FlowWrapper(@NonNull kotlinx.coroutines.flow.n flow) {
      this.flow = flow;
   }
}
