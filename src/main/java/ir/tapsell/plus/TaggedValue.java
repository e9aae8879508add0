/*
 * Immutable pair of an int tag and an arbitrary value.
 */
package ir.tapsell.plus;

public final class TaggedValue {
    public final Object value;
    public final int tag;

    public TaggedValue(int tag, Object value) {
        this.value = value;
        this.tag = tag;
    }
}
