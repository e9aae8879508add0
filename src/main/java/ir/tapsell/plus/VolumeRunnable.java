/*
 * Plays the flip view's default sound only when the leitner_volume setting is on, and treats a
 * missing setting as on.
 */
package ir.tapsell.plus;

public final class VolumeRunnable implements Runnable {
    public final FlipStateListener2 owner;

    public VolumeRunnable(FlipStateListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FlipStateListener2 owner = this.owner;
        if (Settings2.getBoolean(owner.host.leitner, "leitner_volume", true)) {
            owner.host.flipView.playDefaultSound();
        }
    }
}
