/*
 * Handles a tap on one example sentence shown in a bottom sheet, doing one action chosen by kind.
 * Kinds 0 and 1 speak the sentence text as English with Country.UK or Country.US, and kind 2
 * copies the text and translation to the clipboard along with a message string. Any other kind
 * shares the text and translation through the activity.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.BottomSheetExampleOptions;
import com.calrirel.picodic.Sentence;

public final class SentenceClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetExampleOptions options;
    public final Sentence sentence;

    public SentenceClickListener(BottomSheetExampleOptions bottomSheetExampleOptions, Sentence sentence, int kind) {
        this.kind = kind;
        this.options = bottomSheetExampleOptions;
        this.sentence = sentence;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Although listed first, default only matches kinds other than 0, 1 and 2. For
            // example, text "Hello" with translation "Salam" is shared as "Hello:\nSalam".
            default: {
                String text = sentence.text + ":\n" + sentence.translation;
                TextActionHelper.shareText(options.getActivity(), text);
                return;
            }
            case 2: {
                String text = sentence.text + ":\n" + sentence.translation;
                Preconditions2.copyToClipboard(options.getActivity(), text, "متن کپی شد!");
                return;
            }
            case 1: {
                String text = sentence.text;
                Country mode = Country.US;
                options.speak(text, "en", mode);
                return;
            }
            // This is the last case, so leaving out a return cannot fall through into another
            // action.
            case 0: {
                String text = sentence.text;
                Country mode = Country.UK;
                options.speak(text, "en", mode);
            }
        }
    }
}
