/*
 * Joins the primary and secondary listener contracts into one abstract type with no members of its
 * own.
 */
package ir.tapsell.plus;

public abstract class AbstractDualListener implements PrimaryListener, SecondaryListener {
}
