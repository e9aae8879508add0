/*
 * Abstract class with no members of its own; subclasses inherit only the ApiBase interface type.
 */
package ir.tapsell.plus;

public abstract class AbstractCallback2 implements ApiBase {
}
