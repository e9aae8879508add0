/*
 * Pin-entry listener for a flashcard spelling check. It compares the entered text with the current
 * card's subtitle and writes a Persian verdict in the success or error color.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentFlashCard;
import com.calrirel.picodic.flashcard.ShowKeyboardListener;
import com.calrirel.picodic.view.PinEntryEditText;
import com.calrirel.view.PersianTextView;

/**
 * The spelling box of a flashcard (kind 7): once the whole word is typed, the result line says
 * whether it matches the card's word (case ignored), showing the right spelling after a mistake.
 */
public final class SpellingPinListener implements PinEntryEditText.OnPinEnteredListener {
    public final ShowKeyboardListener listener;
    public final PersianTextView txtCorrectness;
    public final int kind;
    public final boolean flag;

    public SpellingPinListener(ShowKeyboardListener listener, PersianTextView txtCorrectness, int kind, boolean flag) {
        this.listener = listener;
        this.txtCorrectness = txtCorrectness;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        // The card is read from the fragment when the entry completes, so the check always uses
        // the card shown at that moment.
        FragmentFlashCard fragment = listener.fragment;
        String word = fragment.getCurrentCard().subtitle;
        // Both sides are trimmed and compared ignoring case; for example, "Apple " entered for
        // "apple" counts as correct.
        if (word.trim().equalsIgnoreCase(str.toString().trim())) {
            txtCorrectness.setText("درست است!");
            txtCorrectness.setTextColor(fragment.getColorC(R.color.succeed_onsurface_color));
        } else {
            // The card's untrimmed subtitle is appended so that the correct spelling appears in
            // the message.
            txtCorrectness.setText("اشتباه است، درست آن: " + word);
            txtCorrectness.setTextColor(fragment.getColorC(R.color.error_onsurface_color));
        }
    }
}
