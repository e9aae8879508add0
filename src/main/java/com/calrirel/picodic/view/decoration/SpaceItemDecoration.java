/*
 * Adds a right-hand gap after each item except the last, judged by adapter position against the
 * state's item count, which fits a horizontal list.
 */
package com.calrirel.picodic.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in pixels) after every item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            // Clearing first leaves only the right gap. The right side is used even in
            // right-to-left layouts.
            outRect.set(0, 0, 0, 0);
            outRect.right = space;
        }
    }
}
