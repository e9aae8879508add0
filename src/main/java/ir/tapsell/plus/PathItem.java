/*
 * Abstract chart renderer that gives each subclass its own Path, created once in the constructor.
 */
package ir.tapsell.plus;

import android.graphics.Path;

public abstract class PathItem extends AbstractChartRenderer {
    public final Path path;

    public PathItem(ChartAnimation chartAnimation, ViewPortHandler viewPortHandler) {
        super(chartAnimation, viewPortHandler);
        this.path = new Path();
    }
}
