/*
 * Interface combining Delegate and FoldOperation with delegate and getter lookups.
 */
package ir.tapsell.plus;

public interface DelegateProvider extends Delegate, FoldOperation {

    Object getDelegate(Object thisRef, Object property);

    ValueGetter getGetter();
}
