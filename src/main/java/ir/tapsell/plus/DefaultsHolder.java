/*
 * Interface extending two others that exposes the single DefaultsKey instance as defaultValue.
 */
package ir.tapsell.plus;

public interface DefaultsHolder extends ElementContract, ElementMarker {

    static final DefaultsKey defaultValue = DefaultsKey.INSTANCE;
}
