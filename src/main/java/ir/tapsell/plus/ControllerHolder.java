/*
 * Mutable box for one ModelHolder reference, null until assigned.
 */
package ir.tapsell.plus;

public final class ControllerHolder {
    public ModelHolder controller;
}
