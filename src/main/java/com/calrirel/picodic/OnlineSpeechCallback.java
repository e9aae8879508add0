/*
 * Receives the result of an online speech download for the text-to-speech screen. Every outcome
 * first stops the action button's animation. A downloaded file is optionally recorded in history
 * and then played, and a failure goes to NetworkManager's error reporting.
 */
package com.calrirel.picodic;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.FileCallback;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.SpeechSource;

import java.io.File;

import okhttp3.Call;

public final class OnlineSpeechCallback extends FileCallback {
    public final ActivityText2Speech activity;
    public final boolean addToHistory;
    public final Language language;
    public final String text;
    public final SpeechSource engine;
    public final String voice;

    public OnlineSpeechCallback(ActivityText2Speech activity, String fileName, boolean addToHistory, Language language, String text, SpeechSource engine, String voice) {
        super(fileName);
        this.activity = activity;
        this.addToHistory = addToHistory;
        this.language = language;
        this.text = text;
        this.engine = engine;
        this.voice = voice;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailure(Call call, Exception e) {
        activity.btnAction.revertAnimation();
        NetworkManager.reportError(activity, call, e, "speakOnlineText-onSucceed", true, true);
    }

    @Override
    public final void onSuccess(Object object) {
        // A null file is ignored: no history entry is added and nothing plays.
        File audioFile = (File) object;
        activity.btnAction.revertAnimation();
        if (audioFile != null) {
            if (addToHistory)
                activity.addHistory(language, text, engine);
            // The voice string is passed as playAudio's second argument, where the history
            // listener passes the spoken text.
            activity.playAudio(audioFile.getAbsolutePath(), voice);
        }
    }

    @Override
    public final void onFileSaved(String s, boolean z) {
        activity.btnAction.revertAnimation();
        if (z) {
            SnackbarHelper.showWithAction(activity, activity.findViewById(R.id.main), s, v -> activity.btnAction.performClick());
        }
    }
}
