/*
 * Combines Property and Lookup with access to a delegate object and its Getter.
 */
package ir.tapsell.plus;

public interface DelegatingGetter extends Property, Lookup {
    Object getDelegate();

    Getter getGetter();
}
