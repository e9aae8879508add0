/*
 * Finishes one voice-conversation turn after translation. On a result it adds the translated text
 * as a new row at the top of the conversation and speaks it. On a failure it reports the network
 * error. On a status message with internet available it shows a snackbar whose action starts
 * listening again.
 */
package com.calrirel.picodic;

import com.calrirel.picodic.translate.TranslateResult;

import ir.tapsell.plus.ApiRequest;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ConversationMessage;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.TranslateCallback;

import okhttp3.Call;

public final class TranslateResultCallback implements TranslateCallback {
    public final String language;
    public final SpeechRecognitionHandler parent;

    public TranslateResultCallback(SpeechRecognitionHandler speechRecognitionHandler, String inputLang) {
        parent = speechRecognitionHandler;
        // Holds the language the result is spoken in; SpeechRecognitionHandler passes its target
        // language here.
        language = inputLang;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        NetworkManager.reportError(parent.activity, call, e, "ACConversation-onResults", true, true);
    }

    @Override
    public void onStatus(int errNo, String message, boolean hasInternet) {
        // No snackbar is shown when there is no internet.
        if (hasInternet)
            SnackbarHelper.showWithAction(parent.activity, parent.activity.findViewById(R.id.main), message, v -> parent.activity.startSpeechRecognizer());
    }

    @Override
    public void onResult(TranslateResult result) {
        if (result != null) {
            // The activity report is sent once per activity instance, because the flag is cleared
            // before the request and later results skip this block.
            if (parent.activity.firstTimePremiumCheck) {
                parent.activity.firstTimePremiumCheck = false;
                ApiRequest request = new ApiRequest(parent.activity, "user/saveactivity");
                request.putParam("activitytype", 2);
                request.enabled = false;
                request.fetchAsync(new AppDbUtils(12) {
                });
            }
            ConversationMessage newRow = new ConversationMessage();
            // Type 1 marks a translated row, as opposed to type 2 for recognized speech.
            newRow.itemType = 1;
            newRow.text = result.outputText;
            newRow.language = language;

            parent.activity.messageAdapter.addData(0, newRow);
            // The row is inserted at index 0, and the scroll to 0 is posted so it runs after the
            // insert.
            parent.activity.messageAdapter.conversation.rvMessages.post(() -> parent.activity.messageAdapter.conversation.rvMessages.scrollToPosition(0));
            // The translation is spoken with false as the flag, while a tapped message is spoken
            // with true.
            parent.activity.speechText(result.outputText, newRow.language, false);
        }
    }
}
