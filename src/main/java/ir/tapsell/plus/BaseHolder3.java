/*
 * Abstract subclass of ChartDataSetBase whose constructor always passes null to its superclass.
 */
package ir.tapsell.plus;

public abstract class BaseHolder3 extends ChartDataSetBase {
    protected BaseHolder3() {
        super(null);
    }
}
