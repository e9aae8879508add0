/*
 * Callback interface taking one Object and returning nothing.
 */
package ir.tapsell.plus;

public interface TranslationCallback {

    void accept(Object t);
}
