/*
 * Tag whose identity is a random number from 0 to 254, drawn from a shared Random created on first
 * use. Equality and hash code use only that number, so different tags with the same number compare
 * equal.
 */
package ir.tapsell.plus;

import java.util.Random;

public final class RandomTag {
    public static Random random;
    public int randomId;
    public Lifecycle2 owner;

    public RandomTag(Lifecycle2 owner) {
        this.owner = owner;
        if (random == null) {
            random = new Random();
        }

        this.randomId = random.nextInt(0xff);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            if (o instanceof RandomTag && ((RandomTag) o).randomId == this.randomId) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.randomId;
    }

    /**
     * Leaves randomId at 0 and owner null.
     */
    public RandomTag() {
    }
}
