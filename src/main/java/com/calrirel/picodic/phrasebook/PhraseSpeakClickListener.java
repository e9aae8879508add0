/*
 * Toggles speech for a phrase row. While the button is in state 10, a tap stops the fragment's
 * player. Otherwise it takes the row's SpeakData and asks the fragment to speak its text online in
 * its language code, passing the button along.
 */
package com.calrirel.picodic.phrasebook;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.view.SpeakButton;

import ir.tapsell.plus.PhraseAdapter;
import ir.tapsell.plus.SpeakData;

public final class PhraseSpeakClickListener implements View.OnClickListener {

    public final PhraseAdapter adapter;
    public final BaseViewHolder holder;
    public final SpeakButton speakButton;

    public PhraseSpeakClickListener(PhraseAdapter adapter, BaseViewHolder holder, SpeakButton speakButton) {
        this.adapter = adapter;
        this.holder = holder;
        this.speakButton = speakButton;
    }

    @Override
    public final void onClick(View view) {
        PhraseAdapter adapter = this.adapter;
        // The position is read at click time rather than bind time, so it follows rows that have
        // moved.
        int position = this.holder.getAdapterPosition();
        SpeakButton speakButton = this.speakButton;
        if (speakButton.getState() == 10) {
            adapter.fragment.player.stop();
        } else {
            SpeakData data = (SpeakData) ((SubCategory) adapter.getItem(position)).t;
            adapter.fragment.speakOnlineText(speakButton, data.text, data.languageCode);
        }
    }
}
