/*
 * Single-method supplier returning an untyped Object on each get call.
 */
package ir.tapsell.plus;

public interface ValueSupplier2 {
  Object get();

}
