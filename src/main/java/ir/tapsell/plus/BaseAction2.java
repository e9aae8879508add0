/*
 * Abstract base whose constructor always passes null to ChartDataSetBase.
 */
package ir.tapsell.plus;

public abstract class BaseAction2 extends ChartDataSetBase {

    protected BaseAction2() {
        super(null);
    }

}
