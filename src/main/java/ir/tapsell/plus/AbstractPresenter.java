/*
 * Empty abstract base whose only role is implementing Channel for subclasses.
 */
package ir.tapsell.plus;

public abstract class AbstractPresenter implements Channel {
}
