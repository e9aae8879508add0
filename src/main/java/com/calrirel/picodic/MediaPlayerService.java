/*
 * Plays one audio source at a time in a started service. A PLAYBACK intent carries a new path and
 * restarts playback, and a PLAY intent resumes a paused player. play() checks the path, creates or
 * resets the MediaPlayer, sets its data source and calls prepareAsync, and onPrepared then starts
 * playback. The state field tracks Stopped, Preparing, Playing and Paused. stopPending records a
 * stop asked for during preparation, so it is applied once preparation finishes. Errors and
 * stopPlayback release the player, and stopPlayback can also stop the service.
 */
package com.calrirel.picodic;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    public enum State {
        Stopped,
        Preparing,
        Playing,
        Paused,
    }

    /**
     * Created lazily in play() and set to null by releaseMediaPlayer, so the next play() after a
     * release builds a fresh player with its listeners.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Holds either a file system path or "raw:" followed by a raw resource id; for example
     * "raw:123" opens resource 123.
     */
    public String path = "";
    /**
     * Set when stopPlayback runs during Preparing; onPrepared or a resume from Paused sees it and
     * releases the player instead of starting it.
     */
    public boolean stopPending = false;
    public State state = State.Stopped;


    public MediaPlayerService() {
    }

    public final void play() {
        if (path == null) return;

        if (State.Stopped == state) {
            state = State.Stopped;

            try {
                // An empty path or a missing file calls stopPlayback(true), so the player is
                // released and the service stops itself rather than preparing nothing.
                if (TextUtils.isEmpty(path)) {
                    stopPlayback(true);
                    return;
                }

                // Paths with the "raw:" prefix skip the existence check because they name a
                // resource, not a file.
                if (!path.startsWith("raw:")) {
                    File file = new File(path);
                    if (!file.exists()) {
                        stopPlayback(true);
                        return;
                    }
                }

                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    // A partial wake lock keeps the CPU running while audio plays with the screen
                    // off.
                    mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnErrorListener(this);
                } else {
                    // A reused player must go back to the idle state through reset() before it
                    // accepts a new data source.
                    mediaPlayer.reset();
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                if (mediaPlayer != null && (mediaPlayer.isPlaying()))
                    mediaPlayer.getCurrentPosition();

                AssetFileDescriptor afd = null;
                FileDescriptor fd = null;
                if (path.startsWith("raw:")) {
                    // substring(4) drops the "raw:" prefix. A non-numeric id throws
                    // NumberFormatException, which the outer catch prints, and state stays
                    // Stopped.
                    int resId = Integer.parseInt(path.substring(4));
                    afd = getResources().openRawResourceFd(resId);
                } else {
                    FileInputStream file = new FileInputStream(path);
                    fd = file.getFD();
                }
                try {
                    if (fd != null) {
                        mediaPlayer.setDataSource(fd);
                    } else if (afd != null) {
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                    }
                } catch (IllegalStateException e) {
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    if (fd != null) {
                        mediaPlayer.setDataSource(fd);
                    } else if (afd != null) {
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Preparing is set before prepareAsync so that a stopPlayback arriving before
                // onPrepared is deferred through stopPending.
                state = State.Preparing;
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (State.Paused == state) {
            state = State.Playing;
            // A stop requested during preparation wins over resuming.
            if (stopPending) {
                stopPlayback(false);
                stopPending = false;
            } else if (!mediaPlayer.isPlaying())
                mediaPlayer.start();
        }
    }

    /**
     * With canStopService false, only a Playing or Paused player is released and the service
     * stopped. During Preparing, the stop is recorded in stopPending and carried out by
     * onPrepared. With true, the player is released and the service stops in any state.
     */
    public final void stopPlayback(boolean canStopService) {
        if (mediaPlayer != null && (mediaPlayer.isPlaying())) {
            mediaPlayer.getCurrentPosition();

        }
        if (State.Preparing == state) {
            stopPending = true;
        }
        if (canStopService || State.Playing == state || State.Paused == state) {
            state = State.Stopped;
            releaseMediaPlayer();
            stopSelf();
        }
    }

    public final void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        state = State.Stopped;
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        state = State.Stopped;
        releaseMediaPlayer();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        state = State.Playing;
        // A stop requested while preparing releases the player here instead of starting it; state
        // is already Playing, so stopPlayback(false) does release it.
        if (stopPending) {
            stopPlayback(false);
            stopPending = false;
            return;
        }

        if (stopPending) {
            stopPlayback(false);
            stopPending = false;
        } else if (!this.mediaPlayer.isPlaying())
            this.mediaPlayer.start();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to play, so an idle service stops itself.
        if (intent == null) {
            if (State.Stopped == state)
                stopSelf();
            return START_NOT_STICKY;
        }

        String action = intent.getAction();
        if ("com.calrirel.picodic.media.action.PLAY".equals(action)) {
            play();
        } else if ("com.calrirel.picodic.media.action.PLAYBACK".equals(action)) {
            String playpath = intent.getStringExtra("com.calrirel.picodic.media.PLAY_INFO");
            if (!TextUtils.isEmpty(playpath)) {
                path = playpath;
                // The current player is stopped and state is forced to Stopped, so play() takes
                // its fresh-start branch even if something was playing.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                state = State.Stopped;
                play();
            }
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated until another
        // intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

}
