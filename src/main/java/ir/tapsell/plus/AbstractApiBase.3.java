/*
 * Empty abstract base class that implements ApiBase and adds no members.
 */
package ir.tapsell.plus;

public abstract class AbstractApiBase implements ApiBase {}
