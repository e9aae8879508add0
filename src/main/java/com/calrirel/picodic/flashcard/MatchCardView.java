/*
 * A card for a matching game that shows text for a flashcard item and shows its state through
 * colors. Normal restores the colors captured in the constructor, match uses amber, error uses red
 * and plays the incorrect animator, and succeed uses green and can fade the card out. setDefault
 * undoes everything a fade changed.
 */
package com.calrirel.picodic.flashcard;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.R;
import com.calrirel.view.AutoResizeTextView;

import ir.tapsell.plus.BaseFlashcardItem;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.MultiAnimatorListener;

public class MatchCardView extends MaterialCardView {

    AutoResizeTextView txtContent;

    /**
     * Captured once in the constructor; setNormal restores them.
     */
    private ColorStateList defaultCardBackground;
    private ColorStateList defaultStrokeColor;
    private Animator animationIncorrect;

    private BaseFlashcardItem card;
    private CharSequence content;

    public MatchCardView(Context context) {
        this(context, null, 0);
    }

    public MatchCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.matchcardview, this);
        this.txtContent = (AutoResizeTextView) findViewById(R.id.txtContent);

        PhoneticTextHelper.applyFont(context, txtContent, 10, false);

        // A 2 dp stroke converted to pixels.
        setStrokeWidth(ErrorLogger.dpToPx(2));
        // Block focus from reaching child views.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        defaultCardBackground = getCardBackgroundColor();
        // Zero elevation leaves only the stroke to outline the card.
        setCardElevation(0);
        setStrokeColor(getResources().getColor(R.color.md_grey_300));
        // The grey stroke is set before this capture, so setNormal restores that grey rather than
        // the theme's default stroke.
        defaultStrokeColor = getStrokeColorStateList();

        setupIncorrectAnimation(context);
    }

    private void setupIncorrectAnimation(Context context) {
        // The animator is loaded once and reused by every setError call; it targets this view, and
        // MultiAnimatorListener receives this view.
        animationIncorrect = AnimatorInflater.loadAnimator(context, R.animator.match_incorrect_card);
        animationIncorrect.setTarget(this);
        animationIncorrect.addListener(new MultiAnimatorListener(13, this));
    }

    public BaseFlashcardItem getCard() {
        return card;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setCard(BaseFlashcardItem card) {
        this.card = card;
    }

    /**
     * The item and the displayed text are set together, so getCard and getContent describe the
     * same pairing; the text is passed in and not taken from the item.
     */
    public void setContent(BaseFlashcardItem card, CharSequence newContent) {
        this.content = newContent;
        setCard(card);
        txtContent.setText(newContent);
    }

    /**
     * Reverses setSucceed(true), which leaves alpha and scale at 0 and the view INVISIBLE, and
     * restores the normal colors.
     */
    public void setDefault() {
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        setNormal();
        setVisibility(VISIBLE);
    }

    public void setNormal() {
        setCardBackgroundColor(defaultCardBackground);
        setStrokeColor(defaultStrokeColor);
    }

    public void setMatch() {
        setCardBackgroundColor(getResources().getColor(R.color.material_amber_300));
        setStrokeColor(getResources().getColor(R.color.material_amber_500));
    }

    public void setError() {
        setCardBackgroundColor(getResources().getColor(R.color.md_red_300));
        setStrokeColor(getResources().getColor(R.color.md_red_500));

        animationIncorrect.start();
    }

    public void setSucceed(boolean fade) {
        setCardBackgroundColor(getResources().getColor(R.color.green_300));
        setStrokeColor(getResources().getColor(R.color.green_500));

        // Fades and shrinks to nothing over 500 ms on a hardware layer, then becomes INVISIBLE,
        // which keeps its space in the layout.
        if (fade) {
            animate()
                    .alpha(0)
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(500)
                    .withLayer()
                    .withEndAction(() -> setVisibility(INVISIBLE))
                    .start();
        }
    }
}
