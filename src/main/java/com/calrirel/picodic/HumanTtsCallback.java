/*
 * Receives the result of a file request for BottomSheetHumanTTS. Every outcome first hides the
 * action button's progress, then plays the saved file together with text, shows a payment message,
 * or reports the network failure.
 */
package com.calrirel.picodic;

import android.app.Activity;

import ir.tapsell.plus.FileCallback;
import ir.tapsell.plus.NetworkManager;

import java.io.File;

import okhttp3.Call;

public final class HumanTtsCallback extends FileCallback {
    public final BottomSheetHumanTTS sheet;
    public final String text;

    public HumanTtsCallback(BottomSheetHumanTTS bottomSheetHumanTTS, String str, String str2) {
        super(str);
        this.sheet = bottomSheetHumanTTS;
        this.text = str2;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public final void onFileSaved(String str, boolean z) {
        String str2 = str;
        BottomSheetHumanTTS bottomSheetHumanTTS = this.sheet;
        bottomSheetHumanTTS.btnAction.hideProgress();
        // The message, built from the returned string, is shown only when the flag is true.
        if (z) {
            bottomSheetHumanTTS.showPaymentMessage(str2);
        }
    }

    @Override
    public final void onFailure(Call call, Exception exc) {
        Activity activity;
        BottomSheetHumanTTS bottomSheetHumanTTS = this.sheet;
        bottomSheetHumanTTS.btnAction.hideProgress();
        activity = bottomSheetHumanTTS.getActivity();
        NetworkManager.reportError(activity, call, exc, "speakOnlineText-onSucceed", true, true);
    }

    @Override
    public final void onSuccess(Object obj) {
        File file = (File) obj;
        BottomSheetHumanTTS bottomSheetHumanTTS = this.sheet;
        bottomSheetHumanTTS.btnAction.hideProgress();
        // A null file only clears the progress.
        if (file != null) {
            bottomSheetHumanTTS.playAudio(file.getAbsolutePath(), this.text);
        }
    }
}
