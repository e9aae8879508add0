/*
 * Wraps a single Payload in a final field so it travels as one object.
 */
package ir.tapsell.plus;

public final class ModelHolder {

    public final Payload model;

    public ModelHolder(Payload model) {
        this.model = model;
    }
}
