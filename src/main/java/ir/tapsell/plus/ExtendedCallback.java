/*
 * Interface extending BaseCallback that declares no methods of its own.
 */
package ir.tapsell.plus;

public interface ExtendedCallback extends BaseCallback {}
