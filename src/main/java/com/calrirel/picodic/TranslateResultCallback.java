package com.calrirel.picodic;

import com.calrirel.picodic.translate.TranslateResult;

import ir.tapsell.plus.KH;
import ir.tapsell.plus.Ry;
import ir.tapsell.plus.VE;
import ir.tapsell.plus.e0;
import ir.tapsell.plus.g0;
import ir.tapsell.plus.gx;
import ir.tapsell.plus.nL;

import okhttp3.Call;

/**
 * Handles translating recognized speech, adds the reply to the chat and speaks it.
 */
public final class TranslateResultCallback implements KH {
    public final String language;
    public final SpeechRecognitionHandler parent;

    public TranslateResultCallback(SpeechRecognitionHandler speechRecognitionHandler, String inputLang) {
        parent = speechRecognitionHandler;
        language = inputLang;
    }

    @Override
    public void a(Call call, Exception e) {
        gx.g(parent.activity, call, e, "ACConversation-onResults", true, true);
    }

    @Override
    public void c(int errNo, String message, boolean hasInternet) {
        // Without internet nothing is shown here.
        if (hasInternet)
            VE.a(parent.activity, parent.activity.findViewById(R.id.main), message, new e0(0, this));
    }

    @Override
    public void b(TranslateResult result) {
        if (result != null) {
            // Activity is reported to the server only for the first successful translation.
            if (parent.activity.firstTimePremiumCheck) {
                parent.activity.firstTimePremiumCheck = false;
                nL request = new nL(parent.activity, "user/saveactivity");
                request.a("activitytype", 2);
                request.f = false;
                request.e(new Ry(12));
            }
            g0 newRow = new g0();
            // Type 1 marks a translated reply; recognized speech uses 2.
            newRow.c = 1;
            newRow.b = result.outputText;
            newRow.a = language;

            // Inserted at index 0, so the newest message is first.
            parent.activity.messageAdapter.addData(0, newRow);
            parent.activity.messageAdapter.activity.rvMessages.post(new MessageListRunnable(0, parent.activity.messageAdapter));
            parent.activity.speechText(result.outputText, newRow.a, false);
        }
    }
}
