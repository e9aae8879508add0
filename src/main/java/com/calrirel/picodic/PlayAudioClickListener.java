/*
 * Play-button listener for the text-to-speech screen, bound to one word and one language. When the
 * button's state is 10, it stops the audio player and sets the state to 1; otherwise it asks the
 * activity to play the stored word in the stored language.
 */
package com.calrirel.picodic;

import android.view.View;

import androidx.annotation.NonNull;

public final class PlayAudioClickListener implements View.OnClickListener {

    @NonNull
    public final ActivityText2Speech activity;
    @NonNull
    public final String word;
    @NonNull
    public final String language;

    @Override
    public final void onClick(@NonNull View view) {
        ActivityText2Speech activityText2Speech = this.activity;
        if (activityText2Speech.btnPlay.getState() == 10) {
            activityText2Speech.audioPlayer.stop();
            activityText2Speech.btnPlay.setState(1);
        } else {
            activityText2Speech.playAudio(this.word, this.language);
        }
    }

    public PlayAudioClickListener(@NonNull ActivityText2Speech activityText2Speech, @NonNull String word, @NonNull String language) {
        this.activity = activityText2Speech;
        this.word = word;
        this.language = language;
    }
}
