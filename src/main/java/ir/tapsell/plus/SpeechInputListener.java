/*
 * Callback for SpeechInput. onNotAvailable and onPermissionDenied are called instead of onStart,
 * while onEnd or onResults follow onStart.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

/**
 * Told what a SpeechInput session does.
 */
public interface SpeechInputListener {
    /**
     * The recognizer is listening.
     */
    void onStart();

    /**
     * Listening stopped without a result (an error or silence).
     */
    void onEnd();

    void onResults(ArrayList<String> results);

    /**
     * The device has no speech recognizer.
     */
    void onNotAvailable();

    /**
     * The microphone permission is missing.
     */
    void onPermissionDenied();
}
