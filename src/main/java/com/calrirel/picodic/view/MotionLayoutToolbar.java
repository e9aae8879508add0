/*
 * Registers itself as an offset listener on its parent AppBarLayout each time it is attached to a
 * window. The offset callback has an empty body, so the reported app bar offsets cause no change
 * here.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;

public final class MotionLayoutToolbar extends MotionLayout implements OnOffsetChangedListener {

    public MotionLayoutToolbar(@NonNull Context context) {
        this(context, null, 0);
    }

    public MotionLayoutToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionLayoutToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        // The parent is read after super has handled the attach, once the view is in the
        // hierarchy.
        super.onAttachedToWindow();

        final ViewParent par = this.getParent();

        AppBarLayout appbar = null;
        // Only a direct AppBarLayout parent is used; one higher up the tree is not found.
        if (par instanceof AppBarLayout) {
            appbar = (AppBarLayout) par;
        }

        if (appbar != null) {
            appbar.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(@Nullable AppBarLayout appBarLayout, int verticalOffset) {
    }
}
