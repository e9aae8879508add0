package com.calrirel.picodic.flashcard;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.R;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.PulsatorLayout;

import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.SpeechInput;
import ir.tapsell.plus.SpeechTestCallback;

public final class SpeechTestListener implements View.OnClickListener {
    public final FragmentFlashCard fragment;
    public final Language language;

    public SpeechTestListener(FragmentFlashCard fragmentFlashCard, Language language) {
        this.fragment = fragmentFlashCard;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        FragmentFlashCard fragmentFlashCard = this.fragment;
        fragmentFlashCard.disableFlip = true;
        // This must run before the speechRecognizer field is read below, where its language and
        // callback are set.
        fragmentFlashCard.createSpeechRecognizer();
        View inflate = fragmentFlashCard.getLayoutInflater().inflate(R.layout.view_flashcard_speak_test, null);
        MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.btnContinueKeyboard);
        MaterialButton materialButton2 = (MaterialButton) inflate.findViewById(R.id.btnAnswerCorrect);
        MaterialButton materialButton3 = (MaterialButton) inflate.findViewById(R.id.btnAnswerWrong);
        PulsatorLayout pulsatorLayout = (PulsatorLayout) inflate.findViewById(R.id.pulsator);
        FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.btnSpeakTest);
        // The pulsator is stopped when the overlay opens, and the callback receives a reference to
        // it.
        pulsatorLayout.stop();
        SpeechInput recognizer = fragmentFlashCard.speechRecognizer;
        String shortName = this.language.getShortName();
        // The recognizer's language is set from the language's short name each time the overlay
        // opens.
        recognizer.language = shortName;
        // The field is read again instead of reusing recognizer, but both names refer to
        // fragmentFlashCard.speechRecognizer.
        SpeechInput resultRecognizer = fragmentFlashCard.speechRecognizer;
        SpeechTestCallback recognitionListener = new SpeechTestCallback();
        recognitionListener.listener = this;
        recognitionListener.pulsator = pulsatorLayout;
        recognitionListener.btnCorrect = materialButton2;
        recognitionListener.btnWrong = materialButton3;
        resultRecognizer.callback = recognitionListener;
        fragmentFlashCard.parent_flip.addView(inflate);
        fragmentFlashCard.showKeyboard(fragmentFlashCard.parent_flip, fragmentFlashCard.getActivity());
        // Any mode other than 0 makes the dismiss listener cast its target to SpeechTestListener,
        // so 1 here matches this listener.
        materialButton.setOnClickListener(new KeyboardDismissListener(1, this));
        floatingActionButton.setOnClickListener(new ColorClickListener(21, this));
    }
}
