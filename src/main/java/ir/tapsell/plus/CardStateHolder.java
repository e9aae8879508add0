/*
 * Holds one final CardConfig reference, set once in the constructor.
 */
package ir.tapsell.plus;

public final class CardStateHolder {
    public final CardConfig state;

    public CardStateHolder(CardConfig state) {
        super();
        this.state = state;
    }
}
