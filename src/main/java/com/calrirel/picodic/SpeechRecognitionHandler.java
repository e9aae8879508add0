/*
 * Receives callbacks from the platform speech recognizer for the conversation screen. On an error
 * it stops the listening animation and shows a toast chosen by the error code. On results it adds
 * the top match to the top of the message list as a spoken row and sends it for translation from
 * the source to the target language. TranslateResultCallback then adds the translated row and
 * speaks it.
 */
package com.calrirel.picodic;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import ir.tapsell.plus.Co;
import ir.tapsell.plus.ConversationMessage;
import ir.tapsell.plus.ToastUtil;

import java.util.ArrayList;

public final class SpeechRecognitionHandler implements RecognitionListener {
    public final ActivityConversation activity;

    public SpeechRecognitionHandler(ActivityConversation activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // The pulsing animation is stopped first for every error, so the screen no longer looks as
        // if it is listening.
        activity.pulsator.stop();
        String message;
        // Network, network-timeout and server errors share the no-internet string. No-match and
        // missing microphone permission each get their own text. Every other code, including
        // unknown ones, asks the user to repeat.
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                message = "لطفا دوباره تکرار کنید";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                message = "لطفا دوباره تکرار کنید";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                message = activity.getString(R.string.no_internet);
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                message = activity.getString(R.string.no_internet);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                message = "متوجه نشدم چی گفتید. دوباره تکرار کنید";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                message = "لطفا دوباره تکرار کنید";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                message = activity.getString(R.string.no_internet);
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                message = "لطفا دوباره تکرار کنید";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                message = "مجوز استفاده از میکروفون وجود ندارد";
                break;
            default:
                message = "لطفا دوباره تکرار کنید";
                break;
        }
        ToastUtil.showToast(activity, message, 1);
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }

    @Override
    public void onPartialResults(Bundle bundle) {
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public void onResults(Bundle bundle) {
        // The animation stops on results too, before the match list is checked.
        activity.pulsator.stop();
        ArrayList matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Only the first match, which the recognizer ranks highest, is used. A null or empty list
        // changes nothing beyond the stopped animation.
        if (matches != null && matches.size() > 0) {
            String lang = activity.getFromLang();
            String toLang = activity.getToLang();
            ConversationMessage newRow = new ConversationMessage();
            // Type 2 marks recognized speech, while the translated row added later uses type 1.
            newRow.itemType = 2;
            newRow.text = (String) matches.get(0);
            newRow.language = activity.getFromLang();
            // Rows go in at index 0 and the list scrolls to 0, so the newest message shows at the
            // top. The scroll is posted so it runs after the insert has been laid out.
            activity.messageAdapter.addData(0, newRow);
            activity.messageAdapter.conversation.rvMessages.post(() -> activity.messageAdapter.conversation.rvMessages.scrollToPosition(0));

            // Co.g is created on first use and reused after that.
            if (Co.g == null)
                Co.g = new Co();

            // The target language read above goes both into the request and into the callback, so
            // the result is spoken in the language it was translated to.
            Co.g.W(activity, 2, (String) matches.get(0), lang, toLang, false, 0, false, new TranslateResultCallback(this, toLang));
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }
}
