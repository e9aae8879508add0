/*
 * An empty interface that declares no methods, used only as a type.
 */
package ir.tapsell.plus;

public interface MarkerInterfaceTwo {

}
