/*
 * Declares an empty abstract subclass of BaseViewModel with no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractRequestBase extends BaseViewModel {
}
