/*
 * Public-field holder for a key, a label, and two untyped lists.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public final class SynonymGroup {

  public String key;
  public String label;
  public ArrayList children;
  public ArrayList entries;
}
