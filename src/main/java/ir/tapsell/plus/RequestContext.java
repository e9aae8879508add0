/*
 * An empty abstract base type; LogRequestEncoder casts its value to it before narrowing to
 * LogRequestBody.
 */
package ir.tapsell.plus;

public abstract class RequestContext {
}
