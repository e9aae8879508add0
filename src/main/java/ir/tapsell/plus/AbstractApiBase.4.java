/*
 * Abstract ApiBase implementation whose only member is a public no-argument constructor.
 */
package ir.tapsell.plus;

public abstract class AbstractApiBase implements ApiBase {
    public AbstractApiBase() {
    }

}
