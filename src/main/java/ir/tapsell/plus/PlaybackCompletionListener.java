/*
 * Completion listener that moves a MediaHolder through its playlist. Each finished track loads the
 * next file into the same MediaPlayer and prepares it asynchronously. After the last track it runs
 * the holder's callback and sets its state to 3. The mode value selects nothing, since every mode
 * takes the default branch.
 */
package ir.tapsell.plus;

import android.media.MediaPlayer;

import java.io.FileInputStream;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public PlaybackCompletionListener(int mode, Object target) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (mode) {
            default:
                MediaHolder thisControl = (MediaHolder)target;

                // With 3 tracks and currentIndex 1, the index moves to 2 and that track is loaded.
                // Once at index 2, the next completion ends the playlist.
                if (thisControl.currentIndex < (thisControl.playlist.size() - 1)){
                    thisControl.currentIndex++;
                    try {
                        thisControl.mediaPlayer.reset();
                        // The track's text field is used as the file path. Failures, such as a
                        // missing file, are only printed.
                        FileInputStream fd = new FileInputStream(((AudioTrack) thisControl.playlist.get(thisControl.currentIndex)).text);
                        thisControl.mediaPlayer.setDataSource(fd.getFD());
                        thisControl.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    PlayerCallback playerCallback = thisControl.callback;
                    if (playerCallback != null) {
                        playerCallback.run();
                    }

                    thisControl.state = 3;
                }

        }
    }
}
