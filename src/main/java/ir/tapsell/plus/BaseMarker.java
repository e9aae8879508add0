package ir.tapsell.plus;

/**
 * Has no members; it only gives Channel implementations a common base type.
 */
public abstract class BaseMarker implements Channel {
  // Intentional marker
}
