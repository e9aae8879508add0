/*
 * Iterates integers from a start value to an inclusive end by a signed step, yielding the end
 * value exactly once.
 */
package ir.tapsell.plus;

import java.util.NoSuchElementException;

    public final class IntRangeIterator extends IntIteratorBase {
        public final int end;
        public int next;
        public boolean inRange;
        public final int step;

        public IntRangeIterator(int next, int end, int step) {
            this.step = step;
            this.end = end;
            boolean z = true;
            // The range starts out empty when the start lies beyond the end in the step's
            // direction. For example, start 5, end 3, step 1 is empty.
            if (step > 0) {
                if (next > end) {
                    z = false;
                }
            } else if (next < end) {
                z = false;
            }
            this.inRange = z;
            // An empty iterator parks next at end so that nextInt takes the end branch and throws.
            this.next = true ^ this.inRange ? end : next;
        }

        @Override
        public boolean hasNext() {
            return inRange;
        }

        @Override
        public int nextInt() {
            final int value = next;
            // Reaching end returns it once and clears inRange. For example, 1 to 3 by step 1
            // yields 1, 2, 3, and then hasNext is false.
            if (value == end) {
                if (!inRange) {
                    throw new NoSuchElementException();
                }
                inRange = false;
            } else {
                next += step;
            }
            return value;
        }
    }
