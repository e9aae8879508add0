/*
 * Empty abstract base that only ties subclasses to the AdapterContract interface.
 */
package ir.tapsell.plus;

public abstract class AbstractAdapterBase implements AdapterContract {
}
