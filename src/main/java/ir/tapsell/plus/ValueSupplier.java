/*
 * Single-method source of an untyped value, returned as Object on each call.
 */
package ir.tapsell.plus;

public interface ValueSupplier {
    Object get();
}
