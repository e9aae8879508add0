/*
 * Abstract base for FrameSource implementations that adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractFrameSource implements FrameSource {
}
