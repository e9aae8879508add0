/*
 * Empty abstract base that implements MediaSource and defines no members itself.
 */
package ir.tapsell.plus;

public abstract class BaseMediaSource implements MediaSource {}
