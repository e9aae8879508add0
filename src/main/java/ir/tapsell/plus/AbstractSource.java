/*
 * Abstract base that implements Source and adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractSource implements Source
{
}
