/*
 * Abstract ApiBase implementation with no members; subclasses supply any ApiBase methods.
 */
package ir.tapsell.plus;

public abstract class AbstractSupportBase implements ApiBase {
}
