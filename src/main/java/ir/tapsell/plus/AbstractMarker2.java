/*
 * Empty abstract base class that declares no members and adds no behavior.
 */
package ir.tapsell.plus;

public abstract class AbstractMarker2 {
}
