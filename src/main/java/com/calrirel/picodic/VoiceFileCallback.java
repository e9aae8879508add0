package com.calrirel.picodic;

import android.view.View;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.d0;
import ir.tapsell.plus.gx;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.oh;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads a voice file to destPath and plays it once the download finishes.
 */
public final class VoiceFileCallback extends oh {
    public final boolean playOnLoad;
    public final ActivityConversation conversation;

    public VoiceFileCallback(ActivityConversation activity, String destPath, boolean playOnLoad) {
        super(destPath);
        this.conversation = activity;
        this.playOnLoad = playOnLoad;
    }

    @Override
    public void v(Call call, Exception e) {
        gx.g(conversation, call, e, "ACConversation-getVoiceFile", true, true);
        // The indicator is hidden on failure as well as on success.
        conversation.indicatorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void x(Object response) {
        File out = (File) response;
        conversation.indicatorView.setVisibility(View.INVISIBLE);
        try {
            // A null file shows an error toast instead of playing.
            if (out != null) {
                // The d0 callback receives this callback instance, which holds playOnLoad.
                conversation.player.a(out.getPath(), new d0(0, this));
            } else {
                oI.a(conversation, "خطا در فایل", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dc.s("AC-speechText", e);
        }
    }
}
