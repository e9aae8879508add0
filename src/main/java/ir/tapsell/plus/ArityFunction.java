package ir.tapsell.plus;

/**
 * Marker subtype for functions that report how many arguments they take.
 */
public interface ArityFunction extends Marker {

  /**
   * Indicates argument count.
   *
   * @return Argument count.
   */
  int getArity();
}
