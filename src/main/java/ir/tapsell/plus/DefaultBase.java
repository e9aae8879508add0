/*
 * Abstract base element constructed with a null argument, plus one shared IndexedFunction
 * constant.
 */
package ir.tapsell.plus;

public abstract class DefaultBase extends BaseElement {

	public static final IndexedFunction defaultInstance = new IndexedFunction(18);

	protected DefaultBase() {
		super(null);
	}
}
