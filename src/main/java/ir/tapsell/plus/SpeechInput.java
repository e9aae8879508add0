/*
 * Wraps an Android SpeechRecognizer for one-shot listening. Callers set language and callback,
 * call startListening, and call destroy when finished. Each start first checks that recognition
 * exists and that the microphone permission is granted; if either check fails, it reports the
 * problem through the callback and returns. The recognizer is created once, on first use, and
 * reused until destroy releases it. Only the ready, error and final-result events reach the
 * callback; all other recognizer events are ignored.
 */
package ir.tapsell.plus;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Listens once for speech in the given language and reports the recognised candidates to the
 * callback.
 */
public final class SpeechInput {
    private final Context context;
    private SpeechRecognizer recognizer;
    public String language;
    /**
     * Read at each event, so it can be replaced or set to null between sessions; every use checks
     * it for null.
     */
    public SpeechInputListener callback;

    public SpeechInput(Context context) {
        this.context = context;
    }

    public void startListening() {
        // Availability is checked before permission, so a device without recognition reports
        // onNotAvailable even when the permission is also missing.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            if (callback != null) callback.onNotAvailable();
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (callback != null) callback.onPermissionDenied();
            return;
        }
        // Created only when none exists; after destroy, the next start creates a new recognizer
        // with a new listener.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {
                    if (callback != null) callback.onStart();
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onError(int error) {
                    // Every error code, including no match and speech timeout, is reported as the
                    // same onEnd.
                    if (callback != null) callback.onEnd();
                }

                @Override
                public void onResults(Bundle results) {
                    ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (callback != null) callback.onResults(words);
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        // Up to five candidates can come back in onResults.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        recognizer.startListening(intent);
    }

    public void destroy() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }
}
