/*
 * SpeechInputListener for the pronunciation test that drives a PulsatorLayout. The pulse starts on
 * onStart and stops on every other event, and only results are passed on to be checked.
 */
package ir.tapsell.plus;

import com.google.android.material.button.MaterialButton;
import com.calrirel.picodic.flashcard.SpeechTestListener;
import com.calrirel.picodic.view.PulsatorLayout;

import java.util.ArrayList;

/**
 * Speech results of the flashcard pronunciation test: the pulse runs while listening and the heard
 * words are checked against the current card.
 */
public final class SpeechTestCallback implements SpeechInputListener {
    /**
     * All four fields are public and set after construction; they must be assigned before
     * SpeechInput reports anything.
     */
    public SpeechTestListener listener;
    public PulsatorLayout pulsator;
    public MaterialButton btnCorrect;
    public MaterialButton btnWrong;

    @Override
    public final void onStart() {
        pulsator.start();
    }

    @Override
    public final void onEnd() {
        pulsator.stop();
    }

    @Override
    public final void onResults(ArrayList<String> results) {
        pulsator.stop();
        // The heard candidates and both answer buttons are handed to the flashcard fragment's
        // check.
        listener.fragment.checkAnswer(results, btnCorrect, btnWrong);
    }

    @Override
    public final void onNotAvailable() {
        pulsator.stop();
    }

    @Override
    public final void onPermissionDenied() {
        pulsator.stop();
    }
}
