/*
 * Empty interface that declares no methods and serves purely as a type.
 */
package ir.tapsell.plus;

public interface ServiceContract {
}
