/*
 * Interface supplying a button's height, size, paddings and layout params for one display state.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

/**
 * Size and padding of an extended floating action button in one of its states.
 */
public interface LayoutSizeProvider {
    int getHeight();

    int getFabSize();

    int getFabPadding();

    int getFabPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
