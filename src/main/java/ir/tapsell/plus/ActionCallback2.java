/*
 * Callback interface with a single no-argument, no-result action method.
 */
package ir.tapsell.plus;

public interface ActionCallback2 {
    void onAction();
}
