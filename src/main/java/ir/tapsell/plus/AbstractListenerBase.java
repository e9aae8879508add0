/*
 * Empty abstract base that lets subclasses be used as a Channel.
 */
package ir.tapsell.plus;

public abstract class AbstractListenerBase implements Channel {
}
