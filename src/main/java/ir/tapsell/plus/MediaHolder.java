package ir.tapsell.plus;

import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Plain mutable playback state. Fields are read and written directly, with no synchronization.
 */
public final class MediaHolder {
   public MediaPlayer mediaPlayer;
   public ArrayList playlist;
   public int currentIndex;
   public PlayerCallback callback;
   public boolean isPlaying;
   public int position, duration;
   public FragmentActivity activity;
}
