/*
 * Resets the text-to-speech play button to state 1 when the audio player reports that playback has
 * finished, the same state PlayAudioClickListener sets after a manual stop.
 */
package com.calrirel.picodic;

import androidx.annotation.NonNull;

import ir.tapsell.plus.AudioPlayer;

public final class PlaybackStateCallback implements AudioPlayer.OnFinished {
    @Override
    public final void onFinished() {
        this.activity.btnPlay.setState(1);
    }

    @NonNull
    public final ActivityText2Speech activity;

    public PlaybackStateCallback(@NonNull ActivityText2Speech activityText2Speech) {
        this.activity = activityText2Speech;
    }
}
