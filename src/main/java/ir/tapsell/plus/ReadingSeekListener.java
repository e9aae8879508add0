/*
 * Lets the reading screen's SeekBar scrub through a playlist of audio tracks. Only drags made by
 * the user while audio is playing are handled. The progress is scaled, the playlist is scanned for
 * the first track whose end covers that position, the player is reloaded from that track's file if
 * the track changed, and then it seeks.
 */
package ir.tapsell.plus;

import android.widget.SeekBar;

import com.calrirel.picodic.flashcard.FragmentReading;

import java.io.FileInputStream;
import java.util.Iterator;

public final class ReadingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentReading fragment;

    public ReadingSeekListener(FragmentReading fragmentReading) {
        this.fragment = fragmentReading;
    }

    /**
     * Touch start and touch stop need no handling, since all the work happens in
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        // Programmatic progress updates (isUser false) are ignored, as is any change while the
        // player is missing or paused.
        if (isUser && this.fragment.player != null && this.fragment.player.mediaPlayer.isPlaying()) {
            // Progress is multiplied by 1000 before being compared with track end values; for
            // example, 75 becomes 75000.
            int i = progress * 1000;
            MediaHolder mediaHolder = this.fragment.player;
            if (mediaHolder.mediaPlayer != null) {
                // find the track whose end lies at or after the requested position
                Iterator it = mediaHolder.playlist.iterator();
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    // Tracks are checked in playlist order, so with ends of 30000 and 90000 a
                    // position of 75000 selects index 1. A position past every end leaves the
                    // index at -1.
                    if (i <= ((AudioTrack) it.next()).end) {
                        break;
                    }
                    i2++;
                }
                // The player is reset and reloaded only when the index changes.
                if (i2 != mediaHolder.currentIndex) {
                    mediaHolder.currentIndex = i2;
                    // Any error while reopening the track is printed and swallowed, and the seek
                    // below still runs.
                    try {
                        mediaHolder.mediaPlayer.reset();
                        FileInputStream fileInputStream = new FileInputStream(((AudioTrack) mediaHolder.playlist.get(mediaHolder.currentIndex)).text);
                        mediaHolder.mediaPlayer.setDataSource(fileInputStream.getFD());
                        mediaHolder.mediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AudioTrack audioTrack = (AudioTrack) mediaHolder.playlist.get(mediaHolder.currentIndex);
                mediaHolder.mediaPlayer.seekTo(i - (audioTrack.end - audioTrack.start));
            }
        }
    }
}
