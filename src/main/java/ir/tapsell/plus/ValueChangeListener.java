/*
 * Callback interface receiving an object, a float value and a boolean flag on each change.
 */
package ir.tapsell.plus;

public interface ValueChangeListener
{
    void onValueChanged(Object obj, float n, boolean b);
}
