/*
 * Abstract base that adds no members of its own to the Channel contract.
 */
package ir.tapsell.plus;

public abstract class AbstractValueListener implements Channel {
}
