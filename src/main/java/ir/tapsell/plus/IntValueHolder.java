/*
 * Immutable wrapper carrying one int that is fixed at construction.
 */
package ir.tapsell.plus;

public final class IntValueHolder {
  /** The value. */
  public final int value;

  public IntValueHolder(int value) {
    this.value = value;
  }
}
