/*
 * Plugs the dictionary layouts into LeitnerCardView. The base class builds the card from the
 * record, callback and engine, and asks this subclass only which layouts to inflate for the front
 * face and the back face.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;

/**
 * Leitner card of a dictionary entry or of a card the user wrote: the base card shows the word on
 * the front and the meaning (text, or the dictionary's HTML page) on the back.
 */
public final class DictionaryLeitnerCardView extends LeitnerCardView {

    /**
     * Every argument goes straight to the base card; this subclass keeps no state of its own.
     */
    public DictionaryLeitnerCardView(ActivityLeitner activity, boolean hideOptions, boolean revert, LeitnerRecord record, LeitnerCardCallback callback, TtsEngine textToSpeech) {
        super(activity, hideOptions, revert, record, callback, textToSpeech);
    }

    @Override
    public int getFrontLayout() {
        return R.layout.include_leitner_front_dictionaryview;
    }

    @Override
    public int getBackLayout() {
        return R.layout.include_leitner_back_dictionaryview;
    }
}
