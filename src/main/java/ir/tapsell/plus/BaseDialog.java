/*
 * Empty abstract subclass of BaseViewModel that adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class BaseDialog extends BaseViewModel {}
