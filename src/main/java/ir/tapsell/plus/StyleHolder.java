/*
 * Mutable pair of a view state and its animator spec, both null until assigned.
 */
package ir.tapsell.plus;

public final class StyleHolder {

    public ViewState viewState;

    public AnimatorSpec viewStateConfig;
}
