// Stand-in for the ViewTooltip library (florent37 ViewTooltip) that the app bundled under this package; only the members the app calls.
package com.calrirel.picodic.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small text bubble shown next to a view. Build it on a view, style its TooltipView, then show().
 */
public final class ViewTooltip {
    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    public enum ALIGN { START, CENTER, END }

    /** The activity the bubble is shown in. */
    public static final class MyContext {
        public final Activity activity;

        public MyContext(Activity activity) {
            this.activity = activity;
        }
    }

    /** The bubble: a rounded, coloured frame holding one text view. */
    public static final class TooltipView extends FrameLayout {
        public final View mContentView;
        public boolean autoHide = true;
        public long duration = 4000L;
        public int color = 0xFF1976D2;
        public Position position = Position.BOTTOM;
        public ALIGN align = ALIGN.CENTER;

        public TooltipView(Context context) {
            super(context);
            TextView text = new TextView(context);
            text.setTextColor(0xFFFFFFFF);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad * 2, pad, pad * 2, pad);
            mContentView = text;
            addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only a rounded rectangle is drawn here; the library's bubble also has an arrow
            // pointing at the view.
            setColor(color);
        }

        public void setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setColor(int color) {
            this.color = color;
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(12 * getResources().getDisplayMetrics().density);
            setBackground(background);
        }

        public void setPosition(Position position) {
            this.position = position;
        }

        public void setAlign(ALIGN align) {
            this.align = align;
        }

        public void setText(String text) {
            ((TextView) mContentView).setText(text);
        }

        public void setTextColor(int color) {
            ((TextView) mContentView).setTextColor(color);
        }

        public void setTextTypeFace(Typeface typeface) {
            ((TextView) mContentView).setTypeface(typeface);
        }
    }

    public final MyContext context;
    public final View rootView;
    public final View view;
    public final TooltipView tooltip;

    public ViewTooltip(MyContext context, View view) {
        this(context, null, view);
    }

    /**
     * rootView is stored but show() never reads it in this stub, and the bubble opens in a
     * PopupWindow anchored to view; the library adds the bubble as a child of rootView, or of the
     * activity's decor view when rootView is null.
     */
    public ViewTooltip(MyContext context, View rootView, View view) {
        this.context = context;
        this.rootView = rootView;
        this.view = view;
        this.tooltip = new TooltipView(context.activity != null ? context.activity : view.getContext());
    }

    /** Shows the bubble beside the view; with autoHide it closes itself after duration. */
    public void show() {
        final PopupWindow popup = new PopupWindow(tooltip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        tooltip.setOnClickListener(v -> popup.dismiss());
        tooltip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = tooltip.getMeasuredWidth();
        int height = tooltip.getMeasuredHeight();
        int x;
        if (tooltip.align == ALIGN.START) {
            x = 0;
        } else if (tooltip.align == ALIGN.END) {
            x = view.getWidth() - width;
        } else {
            x = (view.getWidth() - width) / 2;
        }
        int y;
        switch (tooltip.position) {
            case TOP:
                y = -view.getHeight() - height;
                break;
            case LEFT:
                x = -width;
                y = -(view.getHeight() + height) / 2;
                break;
            case RIGHT:
                x = view.getWidth();
                y = -(view.getHeight() + height) / 2;
                break;
            default:
                y = 0;
                break;
        }
        popup.showAsDropDown(view, x, y, Gravity.NO_GRAVITY);
        if (tooltip.autoHide) {
            tooltip.postDelayed(() -> {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }, tooltip.duration);
        }
    }
}
