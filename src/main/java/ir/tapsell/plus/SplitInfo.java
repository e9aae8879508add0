/*
 * Holds two offsets, an index and an uncompressed length; the no-argument constructor starts the
 * length at -1, while the int constructor leaves it at 0.
 */
package ir.tapsell.plus;

public final class SplitInfo extends ZipHeaderBase {
    public long startOffset;
    public long endOffset;
    public int splitIndex;
    public long uncompressedLength;

    public SplitInfo() {
        this.uncompressedLength = -1L;
    }

    public SplitInfo(int i) {}
}
