package ir.tapsell.plus;

/**
 * Adds nothing to ServiceInitializer.
 */
public final class EmptyWaterfallCallback extends ServiceInitializer
{
}
