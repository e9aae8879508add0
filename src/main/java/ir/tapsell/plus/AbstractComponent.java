/*
 * Declares an abstract, empty subclass of BaseComponent with no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractComponent extends BaseComponent {
}
