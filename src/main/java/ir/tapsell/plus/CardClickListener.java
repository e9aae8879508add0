/*
 * Declares an interface with no members, so it only serves as a type.
 */
package ir.tapsell.plus;

public interface CardClickListener {
}
