/*
 * Mutable holder of four public boolean flags, each false by default.
 */
package ir.tapsell.plus;

public final class OptionFlags {
  public boolean active, selected, enabled, visible;

}
