/*
 * Immutable set of four floats placing one entry, each fixed by the constructor.
 */
package ir.tapsell.plus;

/**
 * One entry of IndexedItems: where an item sits along the strip (loc), its size and how much of
 * it is masked (0 = fully shown, 1 = fully hidden).
 */
public final class IndexedItem {
    public final float mask;
    public final float loc;
    /**
     * offset is kept beside loc; how the two combine is left to the code that reads them.
     */
    public final float offset;
    public final float size;

    public IndexedItem(float mask, float loc, float offset, float size) {
        this.mask = mask;
        this.loc = loc;
        this.offset = offset;
        this.size = size;
    }
}
