/*
 * Immutable pair of a matched string and its IntClosedRange. Equality, hashing and text form all
 * use both fields.
 */
package ir.tapsell.plus;

public final class MatchGroup {

    public final String value;

    public final IntClosedRange range;

    public MatchGroup(String str, IntClosedRange internalRange) {
        this.value = str;
        this.range = internalRange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchGroup)) {
            return false;
        }
        // Both value and range must match for equality, each compared through
        // Preconditions2.isEqual.
        MatchGroup matchGroupVar = (MatchGroup) obj;
        if (!Preconditions2.isEqual(this.value, matchGroupVar.value)) {
            return false;
        }
        if (!Preconditions2.isEqual(this.range, matchGroupVar.range)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here, so hashing needs a non-null value and range.
        return this.range.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
