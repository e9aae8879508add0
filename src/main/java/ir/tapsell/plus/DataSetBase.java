package ir.tapsell.plus;

public abstract class DataSetBase extends ChartDataSetBase
{
    /**
     * Always passes null to the ChartDataSetBase constructor; subclasses cannot supply that
     * argument.
     */
    protected DataSetBase()
    {
        super(null);
    }
}
