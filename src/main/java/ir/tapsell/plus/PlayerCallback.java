/*
 * A playback and speech UI callback whose target and behaviour depend on a kind code. For kind 0,
 * run starts speech recognition unless play-on-load is set. Kinds 1 and 3 reset their view to
 * state 1. Kind 2 cancels a pending reading future and collapses its play button. onStart changes
 * only kind 1 (to state 10), and onStop resets kinds 1 and 3 to state 1.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.VoiceFileCallback;
import com.calrirel.picodic.view.SpeakButton;
import com.calrirel.picodic.view.SpeakerTextView;

public final class PlayerCallback implements Runnable {
    public final int kind;
    /**
     * Must match the kind: VoiceFileCallback for 0, SpeakButton for 1, ReadingPlayClickListener
     * for 2 and SpeakerTextView for 3; a mismatch throws a ClassCastException on use.
     */
    public final Object target;

    public PlayerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VoiceFileCallback voiceFileCallback = (VoiceFileCallback) this.target;
                if (!voiceFileCallback.playOnLoad) {
                    voiceFileCallback.conversation.startSpeechRecognizer();
                    break;
                }
                break;
            case 1:
                ((SpeakButton) this.target).setState(1);
                break;
            case 2:
                ReadingPlayClickListener fragmentHolder = (ReadingPlayClickListener) this.target;
                if (fragmentHolder.reading.future != null) {
                    // cancel(true) may interrupt the running task; the future field stays set
                    // afterwards.
                    fragmentHolder.reading.future.cancel(true);
                }
                fragmentHolder.reading.btnPlay.setExpanded(false);
                break;
            case 3:
                ((SpeakerTextView) this.target).setState(1);
                break;
            // Kinds above 3 do nothing.
            default:
                break;
        }
    }

    public void onStart() {
        switch (kind) {
            case 1:
                ((SpeakButton) this.target).setState(10);
                break;
        }
    }

    public void onStop() {
        switch (kind) {
            case 1:
                ((SpeakButton) this.target).setState(1);
                break;
            case 3:
                ((SpeakerTextView) this.target).setState(1);
                break;
        }
    }
}
