/*
 * ViewPager that consumes every touch while paging is disabled, so swipes never change the page.
 * At construction it tries to install a FixedSpeedScroller with its own duration for page changes
 * made in code. Both constructors run the same init and scroller setup, and pagingEnabled starts
 * false.
 */
package com.calrirel.picodic.install;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import ir.tapsell.plus.FixedSpeedScroller;

import java.lang.reflect.Field;

public class CustomerViewPager extends ViewPager {

    private FixedSpeedScroller mScroller = null;
    private boolean pagingEnabled = false;

    public CustomerViewPager(Context context) {
        super(context);

        this.init();
        this.postInitViewPager();

    }

    private void init() {

    }

    // Replaces the pager's scroller through reflection so the scroll duration can be set
    private void postInitViewPager() {
        try {
            // mScroller and sInterpolator are private ViewPager fields reached by name; if a
            // lookup or the set throws, the exception is swallowed and the pager keeps its own
            // scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new FixedSpeedScroller(getContext(),
                    (Interpolator) interpolator.get(null));
            // FixedSpeedScroller reads this duration, and setScrollDuration replaces it later.
            mScroller.duration = 1000;
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Returning true claims every gesture, so child views never receive it and onTouchEvent
        // below consumes it as well.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return true;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return true;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setScrollDuration(int time) {
        mScroller.duration = time;
    }

    public CustomerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init();
        this.postInitViewPager();
    }


}
