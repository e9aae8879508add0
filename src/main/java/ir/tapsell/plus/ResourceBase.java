/*
 * Abstract base that implements Channel and adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class ResourceBase implements Channel {
}
