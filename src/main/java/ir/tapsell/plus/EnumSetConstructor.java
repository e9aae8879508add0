/*
 * Single-method factory that returns the set as a plain Object, so callers cast it.
 */
package ir.tapsell.plus;

/**
 * Builds an empty EnumSet for a parameterized EnumSet type.
 */
public interface EnumSetConstructor {
    Object createEnumSet();
}
