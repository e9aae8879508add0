package com.calrirel.picodic;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.Dz;
import ir.tapsell.plus.VE;
import ir.tapsell.plus.e0;
import ir.tapsell.plus.gx;
import ir.tapsell.plus.iA;
import ir.tapsell.plus.oI;

import java.io.File;

/**
 * Request that asks the server for a speech audio link and then downloads it into file.
 */
public final class OnlineSpeechRequest extends Dz {

    public final ActivityText2Speech activity;
    public final File file;
    public final boolean addToHistory;
    public final Language language;
    public final String text;
    public final iA engine;
    public final String voice;

    public OnlineSpeechRequest(ActivityText2Speech activity, File file, boolean addToHistory, Language language, String text, iA engine, String voice)
    {
        super(12);
        this.activity = activity;
        this.file = file;
        this.addToHistory = addToHistory;
        this.language = language;
        this.text = text;
        this.engine = engine;
        this.voice = voice;
    }

    @Override
    public final void F(JSONObject json_object) {
        // Only a non-empty link ending in ".mp3" is downloaded; anything else counts as no
        // pronunciation found.
        final String downloadLink = json_object.getString("response");

        if (!TextUtils.isEmpty(downloadLink) && downloadLink.endsWith(".mp3")) {
            // The download is saved at file's path and handled by SpeechDownloadCallback in mode
            // 0.
            gx.f().d(downloadLink, null, null, true, new SpeechDownloadCallback(this, file.getAbsolutePath(), 0));
        } else {
            ActivityText2Speech activity = this.activity;
            activity.btnAction.revertAnimation();
            oI.a(activity, "تلفظ این عبارت یافت نشد!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public final void D(Exception e) {
        activity.btnAction.revertAnimation();
    }

    @Override
    public final boolean g(int errorCode) {
        return errorCode == 1019;
    }

    @Override
    public final void E(int statusCode, String message, boolean fromServer) {
        ActivityText2Speech activity = this.activity;
        activity.btnAction.revertAnimation();
        if(fromServer){
            VE.a(activity, activity.findViewById(R.id.main), message, new e0(7, this));
        }
    }
}
