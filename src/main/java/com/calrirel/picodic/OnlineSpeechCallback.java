package com.calrirel.picodic;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.VE;
import ir.tapsell.plus.e0;
import ir.tapsell.plus.gx;
import ir.tapsell.plus.iA;
import ir.tapsell.plus.oh;

import java.io.File;

import okhttp3.Call;

/**
 * Handles the result of downloading a synthesized audio file for the text-to-speech activity.
 */
public final class OnlineSpeechCallback extends oh {
    public final ActivityText2Speech activity;
    public final boolean addToHistory;
    public final Language language;
    public final String text;
    public final iA engine;
    public final String voice;

    public OnlineSpeechCallback(ActivityText2Speech activity, String fileName, boolean addToHistory, Language language, String text, iA engine, String voice) {
        super(fileName);
        this.activity = activity;
        this.addToHistory = addToHistory;
        this.language = language;
        this.text = text;
        this.engine = engine;
        this.voice = voice;
    }

    @Override
    public final void v(Call call, Exception e) {
        activity.btnAction.revertAnimation();
        gx.g(activity, call, e, "speakOnlineText-onSucceed", true, true);
    }

    @Override
    public final void x(Object object) {
        File audioFile = (File) object;
        activity.btnAction.revertAnimation();
        if (audioFile != null) {
            if (addToHistory)
                activity.addHistory(language, text, engine);
            activity.playAudio(audioFile.getAbsolutePath(), voice);
        }
    }

    @Override
    public final void d0(String s, boolean z) {
        activity.btnAction.revertAnimation();
        if (z) {
            VE.a(activity, activity.findViewById(R.id.main), s, new e0(6, this));
        }
    }
}
