/*
 * Holds the Owner whose maybeTranslate runs when this action fires.
 */
package ir.tapsell.plus;

/**
 * A pending translate action; when it fires, its owner translates if there is text to translate.
 */
public final class TranslateAction {
    public interface Owner {
        void maybeTranslate();
    }

    public final Owner owner;

    public TranslateAction(Owner owner) {
        this.owner = owner;
    }
}
