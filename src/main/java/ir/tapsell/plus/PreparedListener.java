/*
 * Once a MediaPlayer finishes preparing, starts playback on the target MediaHolder's player and
 * sets the holder's state to 1.
 */
package ir.tapsell.plus;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Object target;
    public final int kind;

    public PreparedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Only the default branch exists, so every kind behaves the same. target must be a
        // MediaHolder, and the call starts host.mediaPlayer rather than the mp argument.
        switch (kind) {
            default: {
                MediaHolder host = (MediaHolder) target;
                host.mediaPlayer.start();
                host.state = 1;
                break;
            }
        }
    }
}
