/*
 * Casts target to MediaHolder and sets its state to 3 on any player error; a target of another
 * type throws ClassCastException inside the callback.
 */
package ir.tapsell.plus;

import android.media.MediaPlayer;

/**
 * Error listener of the reading player: the player is marked stopped (state 3) so the next play
 * starts over.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object target;

    public MediaErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MediaHolder holder = (MediaHolder) target;
        holder.state = 3;
        // Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is
        // not called as well.
        return true;
    }
}
