/*
 * Immutable width and height pair ordered by area, with rotation, value equality and a text form
 * such as 1920x1080.
 */
package ir.tapsell.plus;

public final class Size implements Comparable {
    public final int width;
    public final int height;

    public Size(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    public final Size rotate() {
        return new Size(this.height, this.width);
    }

    @Override
    public final int compareTo(Object obj) {
        Size other = (Size) obj;
        // Orders by area: 4x3 against 2x5 gives 12 - 10 = 2. Different shapes of equal area, such
        // as 2x6 and 3x4, compare as 0 though equals is false.
        return (this.width * this.height) - (other.width * other.height);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size other = (Size) obj;
            if (this.width == other.width && this.height == other.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Swaps width's 16-bit halves before the XOR with height, so 1x2 hashes to 65538 and 2x1
        // to 131073.
        return ((this.width >>> 16) | (this.width << 16)) ^ this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
