/*
 * Single-method test that decides whether a given Size is accepted.
 */
package ir.tapsell.plus;

public interface TouchFilter {
    boolean accept(Size size);
}
