/*
 * Abstract base that implements ApiBase and adds no members.
 */
package ir.tapsell.plus;

public abstract class BaseListener implements ApiBase {
}
