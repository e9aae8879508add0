/*
 * Abstract LayerBase subclass whose only constructor always passes 0 to the superclass
 * constructor.
 */
package ir.tapsell.plus;

public abstract class BaseLayer extends LayerBase {
    protected BaseLayer() {
        super(0);
    }
}
