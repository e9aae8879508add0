package ir.tapsell.plus;

/**
 * Per-reader search state that each dictionary reader builds in its constructor; the readers keep
 * no state in it yet.
 */
public final class SearchHelper {
}
