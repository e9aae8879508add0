/*
 * Mutable holder for a float x and y offset and an integer width and height.
 */
package ir.tapsell.plus;

public final class ViewMetrics {

    public float offsetX;

    public float offsetY;

    public int width;

    public int height;
}
