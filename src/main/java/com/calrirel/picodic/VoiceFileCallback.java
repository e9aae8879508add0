/*
 * Handles a downloaded voice file for the conversation screen. In every outcome it hides the
 * loading indicator, then plays the file or reports the problem. The playOnLoad flag given at
 * construction decides whether listening starts again after playback.
 */
package com.calrirel.picodic;

import android.view.View;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FileCallback;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.ToastUtil;

import java.io.File;

import okhttp3.Call;

public final class VoiceFileCallback extends FileCallback {
    public final boolean playOnLoad;
    public final ActivityConversation conversation;

    public VoiceFileCallback(ActivityConversation activity, String destPath, boolean playOnLoad) {
        // The destination path goes to the FileCallback base.
        super(destPath);
        this.conversation = activity;
        this.playOnLoad = playOnLoad;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        NetworkManager.reportError(conversation, call, e, "ACConversation-getVoiceFile", true, true);
        // The indicator is hidden on failure as well as on success, so it does not stay visible
        // after the download ends.
        conversation.indicatorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(Object response) {
        File out = (File) response;
        conversation.indicatorView.setVisibility(View.INVISIBLE);
        try {
            if (out != null) {
                // Playback that comes from the conversation loop starts listening again once it
                // ends, while a tap on a message does not.
                conversation.player.play(out.getPath(), () -> {
                    if (!playOnLoad) {
                        conversation.startSpeechRecognizer();
                    }
                });
            } else {
                // A null file gives a toast instead of playback.
                ToastUtil.showToast(conversation, "خطا در فایل", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Playback errors are printed and logged under a fixed tag.
            ErrorLogger.logException("AC-speechText", e);
        }
    }
}
