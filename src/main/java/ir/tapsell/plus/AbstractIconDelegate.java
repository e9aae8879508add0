/*
 * Empty abstract base type that declares no fields or methods.
 */
package ir.tapsell.plus;

public abstract class AbstractIconDelegate {
}
