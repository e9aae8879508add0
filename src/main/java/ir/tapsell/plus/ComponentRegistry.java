package ir.tapsell.plus;

/**
 * Looks up components by their type.
 */
public interface ComponentRegistry {
  /**
   * Both lookups are keyed on the Class object passed in.
   */
  ComponentHandle getComponent(final Class type);

  boolean hasComponent(final Class type);
}
