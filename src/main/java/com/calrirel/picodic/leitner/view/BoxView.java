/*
 * Renders one Leitner box as a number label, an icon and a count, and switches the icon and count
 * on whether the box holds any cards.
 */
package com.calrirel.picodic.leitner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.BoxCount;

public class BoxView extends RelativeLayout {
    public final PersianTextView boxNumberLabel;
    public final PersianTextView countLabel;
    public final ImageView imageView;

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout is added inside this RelativeLayout, so the returned
        // root is this view and the lookups below search its children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_boxview, this, true);
        this.boxNumberLabel = (PersianTextView) root.findViewById(R.id.lblBoxNumber);
        this.countLabel = (PersianTextView) root.findViewById(R.id.lblCount);
        this.imageView = (ImageView) root.findViewById(R.id.image);

        setPadding(ErrorLogger.dpToPx(4.0f), ErrorLogger.dpToPx(2.0f), ErrorLogger.dpToPx(4.0f), ErrorLogger.dpToPx(2.0f));
    }

    public void setContent(BoxCount boxState) {
        final int level = boxState.box;
        final int count = boxState.count;

        boxNumberLabel.setText(String.valueOf(level));
        // Only a positive count shows the number and the first icon. A count of 0 or below shows
        // the other icon and clears the label, so a count of 0 gives an empty label rather than
        // "0".
        if (count > 0) {
            imageView.setImageResource(R.drawable.email);
            countLabel.setText(String.valueOf(count));
        } else {
            imageView.setImageResource(R.drawable.email_1);
            countLabel.setText("");
        }
    }
}
