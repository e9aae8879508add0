/*
 * Contract for a delegate that also exposes a PropertySetter through getSetter.
 */
package ir.tapsell.plus;

public interface HasSetter extends DelegateProvider, Delegate {
    PropertySetter getSetter();
}
