/*
 * Singleton StackTraceFilter. A trace that is short enough is returned as the same array, not a
 * copy.
 */
package ir.tapsell.plus;

/**
 * Keeps crash stack traces to at most 200 frames: a longer trace keeps its first and last 100
 * frames.
 */
public final class StackTrimmer implements StackTraceFilter {
    public static final StackTrimmer INSTANCE = new StackTrimmer();
    private static final int MAX_FRAMES = 200;

    @Override
    public StackTraceElement[] filter(StackTraceElement[] frames) {
        if (frames.length <= MAX_FRAMES) {
            return frames;
        }
        int half = MAX_FRAMES / 2;
        StackTraceElement[] trimmed = new StackTraceElement[MAX_FRAMES];
        System.arraycopy(frames, 0, trimmed, 0, half);
        // With 250 frames, half is 100: frames 0–99 and 150–249 are kept, and frames 100–149 are
        // dropped.
        System.arraycopy(frames, frames.length - half, trimmed, half, half);
        return trimmed;
    }
}
