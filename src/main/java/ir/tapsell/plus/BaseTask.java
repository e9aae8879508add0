/*
 * Empty abstract base that implements ApiBase and declares nothing further.
 */
package ir.tapsell.plus;

public abstract class BaseTask implements ApiBase {}
