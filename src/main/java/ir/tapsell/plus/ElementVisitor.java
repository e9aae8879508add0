package ir.tapsell.plus;

/**
 * Has no members; types implement it only to be grouped under this type.
 */
public interface ElementVisitor {
  // Marker interface only
}
