/*
 * Chart data source that also exposes candle data alongside bar-line behaviour.
 */
package ir.tapsell.plus;

public interface CandleDataSource extends BarLineChart {
    CandleData getCandleData();
}
