// Stand-in for the EasyFlipView library view (com.wajahatkarim3.easyflipview); no registry serves it. It keeps the called members, including the short names the app's decompiled callers use (o, p, c(), d()).
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame with two children: the first is the back side, the second the front side. Only one side
 * is visible; flipping rotates the view half way, swaps the sides and rotates back.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    /** Flip type, "horizontal" or "vertical" (applied by {@link #d()}). */
    public String o = "vertical";
    /** Side the flip starts from: "right"/"left" for horizontal, "front"/"back" for vertical. */
    public String p = "left";

    private int flipDuration = 400;
    private boolean flipEnabled = true;
    private boolean horizontal = false;
    private FlipState flipState = FlipState.FRONT_SIDE;
    private OnFlipAnimationListener onFlipListener;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    /** Applies the flip type in {@link #o} (the library's internal re-initialisation). */
    public void d() {
        horizontal = "horizontal".equalsIgnoreCase(o);
    }

    /** Shows the front side again without animation. */
    public void c() {
        reset();
    }

    public void reset() {
        setRotationX(0);
        setRotationY(0);
        flipState = FlipState.FRONT_SIDE;
        showSide();
    }

    public void setToHorizontalType() {
        o = "horizontal";
        d();
    }

    public void setToVerticalType() {
        o = "vertical";
        d();
    }

    public void setFlipTypeFromRight() {
        p = "right";
    }

    public void setFlipTypeFromLeft() {
        p = "left";
    }

    public void setFlipTypeFromFront() {
        p = "front";
    }

    public void setFlipTypeFromBack() {
        p = "back";
    }

    public String getFlipTypeFrom() {
        return p;
    }

    public boolean isHorizontalType() {
        return horizontal;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public FlipState getCurrentFlipState() {
        return flipState;
    }

    public boolean isFrontSide() {
        return flipState == FlipState.FRONT_SIDE;
    }

    public boolean isBackSide() {
        return flipState == FlipState.BACK_SIDE;
    }

    public OnFlipAnimationListener getOnFlipListener() {
        return onFlipListener;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        this.onFlipListener = listener;
    }

    public void flipTheView() {
        flipTheView(true);
    }

    public void flipTheView(boolean withAnimation) {
        // Flips only when called: nothing here handles touch, while the library flips on a tap
        // unless flipOnTouch is turned off.
        if (!flipEnabled || getChildCount() < 2)
            return;
        if (!withAnimation || flipDuration <= 0) {
            toggleSide();
            return;
        }
        final float sign = ("left".equalsIgnoreCase(p) || "back".equalsIgnoreCase(p)) ? -1f : 1f;
        final long half = flipDuration / 2;
        // Rotates the whole frame with its ViewPropertyAnimator; the library runs separate out and
        // in animator sets, loaded from animator resources, on the two sides.
        animate().cancel();
        if (horizontal)
            animate().rotationY(90f * sign).setDuration(half).withEndAction(() -> {
                toggleSideQuietly();
                setRotationY(-90f * sign);
                animate().rotationY(0f).setDuration(half).withEndAction(this::notifyFlip).start();
            }).start();
        else
            animate().rotationX(90f * sign).setDuration(half).withEndAction(() -> {
                toggleSideQuietly();
                setRotationX(-90f * sign);
                animate().rotationX(0f).setDuration(half).withEndAction(this::notifyFlip).start();
            }).start();
    }

    private void toggleSide() {
        toggleSideQuietly();
        notifyFlip();
    }

    private void toggleSideQuietly() {
        flipState = flipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        showSide();
    }

    private void notifyFlip() {
        if (onFlipListener != null)
            onFlipListener.onViewFlipCompleted(this, flipState);
    }

    private void showSide() {
        if (getChildCount() < 2)
            return;
        boolean front = flipState == FlipState.FRONT_SIDE;
        getChildAt(0).setVisibility(front ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(front ? View.VISIBLE : View.GONE);
    }
}
