/*
 * Two helpers for CompletableFuture: one cancels without asking to interrupt, the other completes
 * with the shared ChannelItem.INSTANCE as its value.
 */
package ir.tapsell.plus;

import java.util.concurrent.CompletableFuture;

public abstract class FutureUtils {
    public static void cancelFuture(CompletableFuture future) {
        future.cancel(false);
    }

    public static void completeFuture(CompletableFuture future) {
        future.complete(ChannelItem.INSTANCE);
    }
}
