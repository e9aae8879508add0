/*
 * Combines LeitnerRecordSource and Lookup into a single type and adds no methods.
 */
package ir.tapsell.plus;

public interface Getter extends LeitnerRecordSource, Lookup {
}
