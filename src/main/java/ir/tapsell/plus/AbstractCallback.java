/*
 * Abstract base class that adds no members to the ApiBase interface.
 */
package ir.tapsell.plus;

public abstract class AbstractCallback implements ApiBase {
}
