/*
 * Works like the title-animating behavior, moving toolbar_title with the titleSpace Space, and
 * also swaps the toolbar's own title. While the moved title's offset is under 70% of the child's
 * height, the toolbar title is blanked; above that, it is restored from the toolbar's tag. Both
 * views are looked up by id in the parent on every change.
 */
package com.calrirel.picodic.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calrirel.picodic.R;
import androidx.appcompat.widget.Toolbar;

public class TitleReplaceToToolbarBehavior extends CoordinatorLayout.Behavior<View> {
    public TitleReplaceToToolbarBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof Space &&
                ((Space) dependency).getId() == R.id.titleSpace);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if(dependency.getId() == R.id.titleSpace) {
            View titleTextView = parent.findViewById(R.id.toolbar_title);
            Toolbar toolbar = parent.findViewById(R.id.toolbar);
            if (titleTextView != null) {
                // With the space at y 100 and 50 tall, and the child at y 80 and 60 tall, finalY =
                // (150 - 140) / 50 * 60 = 12.
                if(dependency.getY() < child.getY() + child.getMeasuredHeight()) {
                    float deltaY = child.getMeasuredHeight();
                    float prevY = dependency.getY() + dependency.getMeasuredHeight();
                    float curY = child.getY() + child.getMeasuredHeight();
                    float finalY = (prevY - curY) / dependency.getMeasuredHeight() * deltaY;
                    titleTextView.setTranslationY(finalY);

                    // Hide the toolbar title while the moving title is visible
                    if(finalY < child.getMeasuredHeight()*.7) {
                        toolbar.setTitle("");
                    } else {
                        // The tag must hold the title String, since it is cast directly.
                        toolbar.setTitle((String)toolbar.getTag());
                    }
                } else {
                    // In this branch the toolbar title is left as the last overlap step set it.
                    titleTextView.setTranslationY(child.getMeasuredHeight());
                }
            }
            return false;
        }
        return false;
    }
}
