/*
 * Shows a flat, outlined card with a title built from a time interval and a numeric count, both
 * filled into views inflated from its own layout.
 */
package com.calrirel.picodic.leitner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.TimeUtil;


public class BoxCardView extends MaterialCardView {

    PersianTextView txtTitle;
    PersianTextView txtCount;

    public BoxCardView(Context context) {
        // Both shorter constructors delegate to the three-argument one, which holds all the setup.
        this(context, null, 0);
    }

    public BoxCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_boxcardview, this);

        // A 2 dp stroke with zero elevation and a grey stroke colour gives an outlined card
        // instead of a shadowed one.
        setStrokeWidth(ErrorLogger.dpToPx(2.0f));
        // Blocking descendant focus keeps focus on the card itself rather than on its inner text
        // views.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setCardElevation(0);
        setStrokeColor(getResources().getColor(R.color.md_grey_300));

        this.txtTitle = findViewById(R.id.txtTitle);
        this.txtCount = findViewById(R.id.txtCount);
    }

    public void setCount(int count) {
        this.txtCount.setText(String.valueOf(count));
    }

    /**
     * The argument is an interval value turned into display text by TimeUtil.timestampFormat, not a title string.
     */
    public void setTitle(int intervalMs) {
        // The int goes to TimeUtil.formatRemaining together with the view's context, and the
        // string it returns replaces the title text.
        this.txtTitle.setText(TimeUtil.formatRemaining(getContext(), intervalMs));
    }


}
