/*
 * Flow source with a single value: collect emits the stored SharingCommand to the collector once,
 * passes the suspend marker through when emission suspends, and returns the Unit value otherwise.
 */
package ir.tapsell.plus;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.SharingCommand;

public final class SharingCommandCollector implements Channel {
    public final SharingCommand command;

    public SharingCommandCollector(SharingCommand sharingCommand) {
        this.command = sharingCommand;
    }

    @Override
    public final Object collect(ValueCollector collector, SuspendContinuation continuation) {
        Object emit = collector.emit(this.command, continuation);
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : UnitValue.INSTANCE;
    }
}
