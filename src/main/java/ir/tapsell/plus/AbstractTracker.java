/*
 * Empty abstract subclass of ShapeAppearanceBuilder2 that declares no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractTracker extends ShapeAppearanceBuilder2 {
}
