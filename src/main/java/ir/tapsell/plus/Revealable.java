package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contract for a view that draws a circular reveal. actualDraw and actualIsOpaque take the place
 * of the View methods named in their docs. The cache is built before drawing during the animation
 * and destroyed afterwards, so the two cache calls are expected in pairs.
 */
public interface Revealable {

    /**
     * Sets a drawable as an overlay for the circular reveal's bounds when circular reveal
     * animation is in progress.
     *
     * @param drawable the drawable that is drawn on top of the circular reveal
     */
    void setCircularRevealOverlayDrawable(@Nullable Drawable drawable);

    /**
     * Returns the color of the scrim that is drawn around the circular reveal's bounds when
     * circular reveal animation is in progress.
     *
     * @return the color of the scrim around the circular reveal
     */
    @ColorInt
    int getCircularRevealScrimColor();

    /**
     * Sets the color of the scrim that is drawn around the circular reveal's bounds when
     * circular reveal animation is in progress.
     *
     * @param color the color of the scrim around the circular reveal
     */
    void setCircularRevealScrimColor(@ColorInt int color);

    /** Returns the {@link RevealState} of the circular reveal's bounds. */
    @Nullable
    RevealState getRevealInfo();

    /** Sets the {@link RevealState} of the circular reveal's bounds. */
    void setRevealInfo(@Nullable RevealState revealInfo);

    /** Replaces {@link android.view.View#draw(Canvas)}. */
    void actualDraw(@NonNull Canvas canvas);

    /** Replaces {@link android.view.View#isOpaque()}. */
    boolean actualIsOpaque();

    /**
     * Called before draw to build the {@link android.graphics.Bitmap} cache used when circular reveal animation
     * is in progress.
     */
    void buildCircularRevealCache();

    /**
     * Called to clean up the {@link android.graphics.Bitmap} cache used when circular reveal animation
     * is in progress.
     */
    void destroyCircularRevealCache();
}
