/*
 * Abstract type that implements ApiBase and adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class BaseWindowListener implements ApiBase {
}
