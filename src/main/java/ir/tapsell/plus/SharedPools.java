/*
 * Holds one static TaggedHolder built with 10, shared by every user of this class.
 */
package ir.tapsell.plus;

public abstract class SharedPools {
  public static final TaggedHolder pool = new TaggedHolder(10);

}
