/*
 * Empty abstract base class that declares no members.
 */
package ir.tapsell.plus;

public abstract class AbstractBase {
}
