/*
 * A compound card that inflates icon_cardview into itself and keeps references to its title text
 * and floating action button. The button is made non-clickable, so touches fall through to the
 * card.
 */
package com.calrirel.picodic.flashcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

public class IconCardView extends RelativeLayout {
    public final PersianTextView title;
    public final FloatingActionButton icon;

    public IconCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.icon_cardview, this);
        title = (PersianTextView) findViewById(R.id.txtTitle);
        icon = (FloatingActionButton) findViewById(R.id.image);
        // Block focus from reaching child views.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        icon.setClickable(false);
    }
}
