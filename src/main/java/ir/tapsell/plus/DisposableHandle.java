/*
 * Single-method contract for releasing whatever the implementer holds.
 */
package ir.tapsell.plus;

public interface DisposableHandle {
    void dispose();
}
