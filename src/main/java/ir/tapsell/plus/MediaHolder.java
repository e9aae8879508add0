/*
 * Plain mutable holder for one media player's playback state: the MediaPlayer, a raw playlist and
 * its current index, a callback, position and duration, and the host activity.
 */
package ir.tapsell.plus;

import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class MediaHolder {
   public MediaPlayer mediaPlayer;
   public ArrayList playlist;
   public int currentIndex;
   public PlayerCallback callback;
   public boolean isPlaying;
   // 1 playing, 2 paused, 3 idle (nothing loaded)
   public int state;
   public int position, duration;
   public FragmentActivity activity;
}
