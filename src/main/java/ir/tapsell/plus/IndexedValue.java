/*
 * Immutable pair of an int index and any value, with equality and hashing based on both.
 */
package ir.tapsell.plus;

public final class IndexedValue {
    public final int index;
    public final Object value;

    @Override
    public final String toString() {
        return ("IndexedValue(index=" + this.index + ", value=" + this.value + ")");
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier combination: index 2 with a value hashing to 7 gives 2 * 31 + 7 =
        // 69. A null value contributes 0.
        int result = this.index;
        int value = result * 31;
        return value + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndexedValue)) {
            return false;
        } else {
            IndexedValue vp = (IndexedValue) other;
            int index = vp.index;
            // The index is compared first; values are compared with Preconditions2.equal only when
            // the indexes match.
            if (this.index != index) {
                return false;
            } else if (!Preconditions2.equal(this.value, vp.value)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public IndexedValue(int index, Object value) {
        super();
        this.index = index;
        this.value = value;
    }
}
