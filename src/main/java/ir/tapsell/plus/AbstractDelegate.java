/*
 * Abstract base type that implements ApiBase and adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractDelegate implements ApiBase {
}
