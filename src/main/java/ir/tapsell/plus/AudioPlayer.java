/*
 * Reuses one MediaPlayer. play stops any current sound, resets the player, sets the file and both
 * listeners, then prepares the file on the calling thread. Playback starts only when
 * playOnPrepared is true; otherwise the file is just prepared. The callback runs on completion, on
 * a player error, or when setup throws.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one audio file at a time on a single MediaPlayer and reports when playback ends.
 */
public final class AudioPlayer {
    public MediaPlayer mediaPlayer;
    /**
     * Defaults to false, in which case play prepares the file but never starts it.
     */
    public boolean playOnPrepared;
    public final Context context;

    /** Called once the file has played to its end, or failed to play. */
    public interface OnFinished {
        void onFinished();
    }

    public AudioPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
    }

    public final void play(String path, OnFinished onFinished) {
        stop();
        try {
            // reset returns the player to its idle state, which setDataSource requires after an
            // earlier file.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> {
                if (onFinished != null) {
                    onFinished.onFinished();
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (onFinished != null) {
                    onFinished.onFinished();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.prepare();
            if (playOnPrepared) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            ErrorLogger.logException("AudioPlayer-play", e);
            if (onFinished != null) {
                onFinished.onFinished();
            }
        }
    }

    public final void stop() {
        // A player that is prepared but not started is not playing, so stop leaves it as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
