/*
 * Abstract base for ApiBase implementations that adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractApiBase implements ApiBase {
}
