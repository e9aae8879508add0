/*
 * Immutable holder for a single int value.
 */
package ir.tapsell.plus;

public final class IntWrapper {
  public final int value;
  public IntWrapper( final int val ) {
    super();
    this.value = val;
  }
}
