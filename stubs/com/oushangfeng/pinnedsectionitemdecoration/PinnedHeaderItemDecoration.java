// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration), which no registry serves: draws the divider below each row; headers scroll with the list instead of staying pinned.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Kept but never read: no header is drawn over the list, while the library draws the current
     * section's header pinned at the top.
     */
    private final int pinnedHeaderType;
    private final int dividerId;
    private final boolean enableDivider;
    private Drawable divider;

    private PinnedHeaderItemDecoration(Builder builder) {
        this.pinnedHeaderType = builder.pinnedHeaderType;
        this.dividerId = builder.dividerId;
        this.enableDivider = builder.enableDivider;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!enableDivider || dividerId == 0) {
            return;
        }
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + Math.max(divider.getIntrinsicHeight(), 1));
            divider.draw(c);
        }
    }

    public static class Builder {
        private final int pinnedHeaderType;
        private int dividerId;
        private boolean enableDivider;

        public Builder(int pinnedHeaderType) {
            this.pinnedHeaderType = pinnedHeaderType;
        }

        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
