/*
 * Links the toolbar_title view's vertical offset to a Space with id titleSpace. Each time that
 * Space moves, onDependentViewChanged compares it with the child that carries this behavior and
 * sets the title's translationY from the overlap. It always returns false.
 */
package com.calrirel.picodic.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calrirel.picodic.R;

public class TitleAnimateToToolbarBehavior extends CoordinatorLayout.Behavior<View> {
    public TitleAnimateToToolbarBehavior(Context context, AttributeSet attrs) {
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
            if (titleTextView != null) {
                // With the space at y 100 and 50 tall (prevY 150), and the child at y 80 and 60
                // tall (curY 140), finalY = (150 - 140) / 50 * 60 = 12.
                if(dependency.getY() < child.getY() + child.getMeasuredHeight()) {
                    float deltaY = child.getMeasuredHeight();
                    float prevY = dependency.getY() + dependency.getMeasuredHeight();
                    float curY = child.getY() + child.getMeasuredHeight();
                    float finalY = (prevY - curY) / dependency.getMeasuredHeight() * deltaY;
                    titleTextView.setTranslationY(finalY);
                } else {
                    // When the space's top is at or below the child's bottom, the title sits a
                    // full child height down.
                    titleTextView.setTranslationY(child.getMeasuredHeight());
                }
            }
            // Returning false tells CoordinatorLayout that the child's own position was not
            // changed.
            return false;
        }
        return false;
    }
}
