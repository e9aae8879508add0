/*
 * Pools spare segments in buckets chosen by masking the thread id, which spreads threads across
 * buckets. A bucket holds a list linked through next, and its head's limit carries the pooled byte
 * total. recycle and take swap EMPTY_SEGMENT in to claim a bucket; a caller that finds it claimed
 * skips pooling or allocates a new segment.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    // Placed in a bucket while a thread is working on it
    public static final Segment EMPTY_SEGMENT;
    public static final int STRIPE_COUNT;
    public static final AtomicReference[] pools;

    static {
        EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
        // Highest power of two not above twice the processors minus one: 4 processors give 7, so 4
        // stripes. Being a power of two lets STRIPE_COUNT - 1 act as a mask.
        STRIPE_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        AtomicReference[] res = new AtomicReference[STRIPE_COUNT];

        for (int i = 0; i < STRIPE_COUNT; ++i) {
            res[i] = new AtomicReference<>();
        }

        pools = res;
    }

    public static final void recycle(Segment segment) {
        Checks.checkParameterNotNull(segment, "segment");
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (!segment.shared) {
            int j = (int) (Thread.currentThread().getId() & (long) (SegmentPool.STRIPE_COUNT - 1));
            final AtomicReference bucket = pools[j];

            Segment old = (Segment) bucket.getAndSet(EMPTY_SEGMENT);

            if (old == EMPTY_SEGMENT) {
                return;
            } else {
                int len = 0;
                if (old != null) {
                    len = old.limit;
                }

                // Bucket is full
                if (len >= 65536) {
                    bucket.set(old);

                } else {
                    segment.next = old;
                    segment.pos = 0;

                    // Each segment counts as 8192 bytes, so heads carry 8192 up to 65536 and a
                    // bucket holds at most 8 segments.
                    segment.limit = len + 8192;
                    bucket.set(segment);
                }

            }
        }
    }

    public static final Segment take() {
        int j = (int) (Thread.currentThread().getId() & (long) (STRIPE_COUNT - 1));
        final AtomicReference bucket = pools[j];

        Segment first = (Segment) bucket.getAndSet(EMPTY_SEGMENT);

        if (first == EMPTY_SEGMENT) {
            return new Segment();
        } else if (first == null) {
            bucket.set(null);
            return new Segment();
        } else {
            // Pops the head. Its limit held the running total, so it is reset before reuse.
            bucket.set(first.next);
            first.next = null;
            first.limit = 0;
            return first;
        }
    }
}
