/*
 * Immutable wrapper holding one ValueHolder reference fixed at construction.
 */
package ir.tapsell.plus;

public final class ValueHolder2 {
    public final ValueHolder wrapped;

    public ValueHolder2(ValueHolder wrapped) {
        this.wrapped = wrapped;
    }
}
