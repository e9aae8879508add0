/*
 * Plain mutable holder for four edge coordinates and a gravity value.
 */
package ir.tapsell.plus;

public final class ViewMetrics2 {
    public int bottom;
    public int gravity;
    public int left;
    public int right;
    public int top;

    public ViewMetrics2() {
    }
}
