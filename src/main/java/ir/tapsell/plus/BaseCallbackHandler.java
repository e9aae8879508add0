/*
 * Abstract base implementing ApiBase that adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class BaseCallbackHandler implements ApiBase {
}
