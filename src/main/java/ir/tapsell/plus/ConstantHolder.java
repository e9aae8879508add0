/*
 * Holds one shared TaggedHolder2, built with argument 11 at class load.
 */
package ir.tapsell.plus;

public abstract class ConstantHolder {

  public static final TaggedHolder2 holder = new TaggedHolder2(11);
}
