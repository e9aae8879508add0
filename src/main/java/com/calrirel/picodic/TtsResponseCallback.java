/*
 * Handles the server reply to a request made from BottomSheetHumanTTS. A reply naming an .mp3
 * starts a download of it into audioFile through SpeechDownloadCallback. Null or unusable replies,
 * errors and status messages hide the action button's progress.
 */
package com.calrirel.picodic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.ToastUtil;

import java.io.File;

public final class TtsResponseCallback extends AppDbUtils {
    public final BottomSheetHumanTTS sheet;
    public final File audioFile;
    public final String text;

    public TtsResponseCallback(BottomSheetHumanTTS bottomSheetHumanTTS, File file, String str) {
        super(12);
        this.sheet = bottomSheetHumanTTS;
        this.audioFile = file;
        this.text = str;
    }

    @Override
    public final boolean shouldRetry(int i) {
        // Only status code 1019 asks for a retry.
        return i == 1019;
    }

    @Override
    public final void onError(Exception exc) {
        this.sheet.btnAction.hideProgress();
    }

    @Override
    public final void onStatus(int i, String str, boolean z) {
        BottomSheetHumanTTS bottomSheetHumanTTS = this.sheet;
        bottomSheetHumanTTS.btnAction.hideProgress();
        if (z) {
            bottomSheetHumanTTS.showPaymentMessage(str);
        }
    }

    @Override
    public final void onResult(JSONObject jSONObject) {
        BottomSheetHumanTTS bottomSheetHumanTTS = this.sheet;
        if (jSONObject == null) {
            bottomSheetHumanTTS.btnAction.hideProgress();
            return;
        }
        String string = jSONObject.getString("response");
        // The progress stays visible on this path because the download continues; an empty
        // response or another file type hides it and shows a toast instead.
        if (!TextUtils.isEmpty(string) && string.endsWith(".mp3")) {
            NetworkManager.getInstance().get(string, null, null, true, new SpeechDownloadCallback(this, this.audioFile.getAbsolutePath(), 1));
        } else {
            bottomSheetHumanTTS.btnAction.hideProgress();
            ToastUtil.showToast(bottomSheetHumanTTS.getActivity(), "تلفظ این عبارت یافت نشد!", 1);
        }
    }
}
