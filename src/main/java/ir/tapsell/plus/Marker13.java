/*
 * Empty interface with no members; types implement it only as a tag.
 */
package ir.tapsell.plus;

public interface Marker13 {
}
