/*
 * Callback with one method, invoked when a chip drawable's size changes.
 */
package ir.tapsell.plus;

public interface ChipSizeListener {
    void onChipDrawableSizeChange();
}
