/*
 * Abstract base that adds no members to the Channel contract.
 */
package ir.tapsell.plus;

public abstract class AbstractNode implements Channel {
}
