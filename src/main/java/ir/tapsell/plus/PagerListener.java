/*
 * Marker interface that adds nothing beyond the ValueSupplier2 contract it extends.
 */
package ir.tapsell.plus;

public interface PagerListener extends ValueSupplier2 {
}
