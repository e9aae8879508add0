/*
 * Abstract base that implements ApiBase and adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class BaseBehavior implements ApiBase {
}
