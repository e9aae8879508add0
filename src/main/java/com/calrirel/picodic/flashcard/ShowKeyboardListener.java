package com.calrirel.picodic.flashcard;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.PinEntryEditText;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.SpellingPinListener;
import ir.tapsell.plus.ColorClickListener;

public final class ShowKeyboardListener implements View.OnClickListener {
    public final FragmentFlashCard fragment;

    public ShowKeyboardListener(FragmentFlashCard fragmentFlashCard) {
        this.fragment = fragmentFlashCard;
    }

    @Override
    public final void onClick(View view) {
        FragmentFlashCard fragmentFlashCard = this.fragment;
        // This is set before anything else so a tap on the card cannot flip it while the overlay
        // is up. KeyboardDismissListener sets it back to false.
        fragmentFlashCard.disableFlip = true;
        // The view is inflated with a null parent, so it stays unattached until the addView call
        // below.
        View inflate = fragmentFlashCard.getLayoutInflater().inflate(R.layout.view_flashcard_keyboard, null);
        MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.btnContinueKeyboard);
        FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.btnHint);
        FloatingActionButton floatingActionButton2 = (FloatingActionButton) inflate.findViewById(R.id.btnKeyboardPronounce);
        PinEntryEditText pinEntryEditText = (PinEntryEditText) inflate.findViewById(R.id.txtInputLayout);
        PersianTextView persianTextView = (PersianTextView) inflate.findViewById(R.id.txtCorrectness);
        floatingActionButton.setOnClickListener(new ClickDispatcher(9, this, floatingActionButton));
        floatingActionButton2.setOnClickListener(new ColorClickListener(20, this));
        // The pin field is sized to the answer's length, so its box count equals the number of
        // characters in subtitle.
        pinEntryEditText.setMaxLength(fragmentFlashCard.getCurrentCard().subtitle.length());
        pinEntryEditText.setOnPinEnteredListener(new SpellingPinListener(this, persianTextView, 7, false));
        // The overlay becomes the last child of parent_flip. The dismiss listener removes whatever
        // child is last, so nothing else may be added above it while it is open.
        fragmentFlashCard.parent_flip.addView(inflate);
        fragmentFlashCard.showKeyboard(fragmentFlashCard.parent_flip, fragmentFlashCard.getActivity());
        // Mode 0 makes the dismiss listener cast its target to ShowKeyboardListener, which matches
        // this listener.
        materialButton.setOnClickListener(new KeyboardDismissListener(0, this));
    }
}
