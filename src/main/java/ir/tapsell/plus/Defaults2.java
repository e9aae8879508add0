/*
 * Shares one ResultStatus, constructed from 0, as a static default.
 */
package ir.tapsell.plus;

public abstract class Defaults2 {
    public static final ResultStatus DEFAULT = new ResultStatus(0);
}
