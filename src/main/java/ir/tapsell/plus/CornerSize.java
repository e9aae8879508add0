/*
 * Default corner: isCombined detects CombinedCornerSize, and moveToStart draws a straight line to
 * (axis, 0).
 */
package ir.tapsell.plus;

public class CornerSize {

    public boolean isCombined() {
        return this instanceof CombinedCornerSize;
    }

    public void moveToStart(float axis, float end, float size, EdgePath path) {
        path.lineTo(axis, 0.0F);
    }
}
