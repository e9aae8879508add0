/*
 * Abstract Action implementation that declares nothing, leaving Action's methods to subclasses.
 */
package ir.tapsell.plus;

public abstract class BaseAction implements Action {
}
