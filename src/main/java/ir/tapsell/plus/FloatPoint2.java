/*
 * Immutable pair of float coordinates, fixed in the constructor.
 */
package ir.tapsell.plus;

public final class FloatPoint2 {

    public final float x;

    public final float y;

    public FloatPoint2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
