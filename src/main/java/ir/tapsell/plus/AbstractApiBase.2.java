/*
 * Abstract base that gives subclasses the ApiBase type and adds no behaviour of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractApiBase implements ApiBase {
}
