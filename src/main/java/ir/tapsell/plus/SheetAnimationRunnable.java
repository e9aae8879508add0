/*
 * Runnable that does one of three jobs on a Payload sheet, picked by mode. Mode 0 keeps the
 * sheet's view at least extraBottomMarginInset above the window's bottom edge, raising its bottom
 * margin when it sits too low. Mode 1 calls dispatchDismiss(3). Any other mode makes the view
 * visible and starts an entry animation, either a fade with a scale or a slide up from below.
 * Progress and end of the animation are reported to the sheet through AnimationUpdateListener and
 * AnimationEndListener2.
 */
package ir.tapsell.plus;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class SheetAnimationRunnable implements Runnable {
    public final Payload sheet;
    public final int mode;

    public SheetAnimationRunnable(Payload sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }


    @Override
    public final void run() {
        switch (mode) {

            case 0: {
                // The context supplies the window bounds and the view supplies its position; if
                // either is null, nothing happens.
                if (sheet.view != null && sheet.context != null) {
                    int windowHeight = Screens.getWindowBounds(sheet.context).height();
                    int[] loc = new int[2];
                    View view = sheet.view;
                    view.getLocationInWindow(loc);
                    int bottomEdge = view.getHeight() + loc[1];
                    // The gap is measured from the view's bottom edge to the window bottom, with
                    // translationY added back so that a shift in progress does not count. Example:
                    // window height 2000, view top 1500, height 400 and translation 0 give 2000 -
                    // 1900 = 100.
                    int distanceFromBottom = windowHeight - bottomEdge + (int) sheet.view.getTranslationY();
                    // When the gap already reaches the inset, only appliedBottomMarginInset is
                    // recorded and the layout is left as it is.
                    if (distanceFromBottom >= sheet.extraBottomMarginInset) {
                        sheet.appliedBottomMarginInset = sheet.extraBottomMarginInset;
                    } else {
                        ViewGroup.LayoutParams layoutParams = sheet.view.getLayoutParams();
                        // Without margin params the margin cannot be changed, so
                        // appliedBottomMarginInset keeps its old value.
                        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                            FastOutSlowInInterpolator interpolator = Payload.FAST_OUT_SLOW_IN;
                        } else {
                            sheet.appliedBottomMarginInset = sheet.extraBottomMarginInset;
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            // The margin grows by the missing amount: bottomMargin 0, inset 150
                            // and gap 100 give 0 + 150 - 100 = 50, which lifts the view's bottom
                            // to 150 above the window edge.
                            marginParams.bottomMargin = marginParams.bottomMargin + sheet.appliedBottomMarginInset - distanceFromBottom;
                            sheet.view.requestLayout();
                        }
                    }
                }
                break;
            }
            case 1: {
                sheet.dispatchDismiss(3);
                break;
            }
            default: {
                Payload sheet = this.sheet;
                if (sheet.view != null) {
                    ViewParent viewParent = sheet.view.getParent();
                    SheetView bottomSheet = sheet.view;
                    // Visibility is set only when the view has a parent; the animation below
                    // starts either way.
                    if (viewParent != null) {
                        bottomSheet.setVisibility(View.VISIBLE);
                    }
                    int offset;
                    // Animation mode 1 runs two animators together over fadeDuration, one from 0
                    // to 1 and one from 0.8 to 1, each feeding its own AnimationUpdateListener.
                    if (bottomSheet.getAnimationMode() == 1) {
                        // Fade and scale in together
                        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0F, 1.0F);
                        fadeIn.setInterpolator(sheet.fadeInterpolator);
                        fadeIn.addUpdateListener(new AnimationUpdateListener(sheet, 0, (byte) 0));
                        ValueAnimator zoomIn = ValueAnimator.ofFloat(0.8F, 1.0F);
                        zoomIn.setInterpolator(sheet.scaleInterpolator);
                        zoomIn.addUpdateListener(new AnimationUpdateListener(sheet, 1, (byte) 0));
                        AnimatorSet animationSet = new AnimatorSet();
                        animationSet.playTogether(fadeIn, zoomIn);
                        animationSet.setDuration(sheet.fadeDuration);
                        animationSet.addListener(new AnimationEndListener2(sheet, 1));
                        animationSet.start();
                    } else {
                        // The slide distance is the view's height plus its bottom margin, so the
                        // view starts fully below its resting place: height 300 and margin 20 give
                        // 320, animated back to 0 over slideDuration.
                        offset = bottomSheet.getHeight();
                        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                        if (params instanceof ViewGroup.MarginLayoutParams) {
                            offset += ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                        }
                        // Setting the translation before start keeps the view below its slot on
                        // the first frame, before the animator's first update.
                        bottomSheet.setTranslationY(offset);

                        ValueAnimator slideIn = new ValueAnimator();
                        slideIn.setIntValues(offset, 0);
                        slideIn.setInterpolator(sheet.slideInterpolator);
                        slideIn.setDuration(sheet.slideDuration);
                        slideIn.addListener(new AnimationEndListener2(sheet, 0));
                        slideIn.addUpdateListener(new AnimationUpdateListener(sheet, offset));
                        slideIn.start();
                    }
                }
                break;
            }
        }
    }
}
