/*
 * Abstract base that adds no members beyond what ApiBase requires.
 */
package ir.tapsell.plus;

public abstract class AbstractValueProvider implements ApiBase {
}
