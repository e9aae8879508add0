/*
 * Handles the first step of online speech: a JSON reply whose "response" field should be a link to
 * an MP3. A valid link starts a download into the given file, handled by SpeechDownloadCallback in
 * mode 0, which reads this object's fields back for history and playback. Other replies, errors
 * and status messages stop the action button's animation, and some also show a not-found toast or
 * a retry snackbar.
 */
package com.calrirel.picodic;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.SpeechSource;
import ir.tapsell.plus.ToastUtil;

import java.io.File;

public final class OnlineSpeechRequest extends AppDbUtils {

    public final ActivityText2Speech activity;
    public final File file;
    public final boolean addToHistory;
    public final Language language;
    public final String text;
    public final SpeechSource engine;
    public final String voice;

    public OnlineSpeechRequest(ActivityText2Speech activity, File file, boolean addToHistory, Language language, String text, SpeechSource engine, String voice)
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
    public final void onResult(JSONObject json_object) {
        final String downloadLink = json_object.getString("response");

        // Only a non-empty link ending in ".mp3" is downloaded. For example, ".../a.mp3" proceeds,
        // while an empty response or any other ending shows the not-found toast.
        if (!TextUtils.isEmpty(downloadLink) && downloadLink.endsWith(".mp3")) {
            // Mode 0 tells SpeechDownloadCallback to cast its owner back to this request.
            NetworkManager.getInstance().get(downloadLink, null, null, true, new SpeechDownloadCallback(this, file.getAbsolutePath(), 0));
        } else {
            ActivityText2Speech activity = this.activity;
            activity.btnAction.revertAnimation();
            ToastUtil.showToast(activity, "تلفظ این عبارت یافت نشد!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public final void onError(Exception e) {
        activity.btnAction.revertAnimation();
    }

    @Override
    public final boolean shouldRetry(int errorCode) {
        // Only error code 1019 is reported as retryable.
        return errorCode == 1019;
    }

    @Override
    public final void onStatus(int statusCode, String message, boolean fromServer) {
        ActivityText2Speech activity = this.activity;
        activity.btnAction.revertAnimation();
        // Only a status that came from the server shows the snackbar, whose action clicks the
        // action button to try again.
        if(fromServer){
            SnackbarHelper.showWithAction(activity, activity.findViewById(R.id.main), message, v -> activity.btnAction.performClick());
        }
    }
}
