/*
 * Interface combining LeitnerRecordSource and Invoker, with no members of its own.
 */
package ir.tapsell.plus;

public interface CompositeSource extends LeitnerRecordSource, Invoker {
}
