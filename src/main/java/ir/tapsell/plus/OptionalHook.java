/*
 * Interface with no members; implementing it adds no methods.
 */
package ir.tapsell.plus;

public interface OptionalHook {
}
