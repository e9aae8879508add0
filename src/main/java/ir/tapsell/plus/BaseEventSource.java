/*
 * Empty abstract class that declares Channel without adding members.
 */
package ir.tapsell.plus;

public abstract class BaseEventSource implements Channel {
}
