/*
 * Empty abstract base that implements ApiBase and adds no members.
 */
package ir.tapsell.plus;

public abstract class BaseApi implements ApiBase {
    public BaseApi() {
    }
}
