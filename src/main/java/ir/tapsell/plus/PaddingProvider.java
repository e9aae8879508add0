/*
 * Callback that adjusts a view for window insets, given the padding recorded before any insets,
 * and returns the insets for further dispatch.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Applies window insets to a view, given the padding the view had before any insets.
 */
public interface PaddingProvider {
    WindowInsetsCompat applyBottomAppBarInsets(View view, WindowInsetsCompat insets, InsetsPadding initialPadding);
}
