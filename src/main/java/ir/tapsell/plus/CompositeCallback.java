/*
 * Interface that only joins CallbackBase, Annotated and Marker3 and declares nothing else.
 */
package ir.tapsell.plus;

public interface CompositeCallback extends CallbackBase, Annotated, Marker3 {
}
