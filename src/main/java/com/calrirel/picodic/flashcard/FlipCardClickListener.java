package com.calrirel.picodic.flashcard;

import android.view.View;

import com.wajahatkarim3.easyflipview.EasyFlipView;

public final class FlipCardClickListener implements View.OnClickListener {
    public final FragmentFlashCard fragment;
    public final EasyFlipView flipView;

    public FlipCardClickListener(FragmentFlashCard fragmentFlashCard, EasyFlipView easyFlipView) {
        this.fragment = fragmentFlashCard;
        this.flipView = easyFlipView;
    }

    @Override
    public final void onClick(View view) {
        FragmentFlashCard fragmentFlashCard = this.fragment;
        // ShowKeyboardListener and SpeechTestListener set disableFlip to true while their overlay
        // covers the card, and KeyboardDismissListener clears it again.
        if (!fragmentFlashCard.disableFlip) {
            EasyFlipView easyFlipView = this.flipView;
            // The duration is set on every click, so this flip always runs for 400 ms, whatever
            // duration the view had before.
            easyFlipView.setFlipDuration(400);
            easyFlipView.flipTheView();
        }
    }
}
