/*
 * Finishes an MP3 download for one of two owners chosen by mode. 0 means the owner is an
 * OnlineSpeechRequest on the text-to-speech screen, and any other value means a
 * TtsResponseCallback for a BottomSheetHumanTTS sheet. On success it plays the file if it exists,
 * adding history only for mode 0 requests that ask for it. On failure it reports the error and
 * stops the button's progress display.
 */
package com.calrirel.picodic;

import android.widget.Toast;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.FileCallback;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.ToastUtil;

import java.io.File;

import okhttp3.Call;

public final class SpeechDownloadCallback extends FileCallback {
    /**
     * Has to match the owner's class, because each branch casts owner and a mismatch throws
     * ClassCastException.
     */
    public final int mode;
    public final AppDbUtils owner;

    public SpeechDownloadCallback(AppDbUtils owner, String fileName, int mode) {
        super(fileName);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public final void onFailure(Call call, Exception e) {
        switch (mode) {
            case 0: {
                OnlineSpeechRequest request = (OnlineSpeechRequest) owner;
                NetworkManager.reportError(request.activity, call, e, "speakOnlineText-onSucceed", true, true);
                request.activity.btnAction.revertAnimation();
                break;
            }
            default: {
                TtsResponseCallback cb = (TtsResponseCallback) owner;
                NetworkManager.reportError(cb.sheet.getActivity(), call, e, "speakOnlineText-onSucceed", true, true);
                cb.sheet.btnAction.hideProgress();
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (mode) {
            case 0: {
                File audioFile = (File) object;
                OnlineSpeechRequest request = (OnlineSpeechRequest) owner;
                request.activity.btnAction.revertAnimation();
                ActivityText2Speech activity = request.activity;
                // The file must be non-null and also exist on disk; otherwise a toast says it
                // could not be saved.
                if (audioFile != null && audioFile.exists()) {
                    if (request.addToHistory)
                        activity.addHistory(request.language, request.text, request.engine);
                    activity.playAudio(audioFile.getAbsolutePath(), request.voice);
                } else {
                    ToastUtil.showToast(activity, "امکان ذخیره فایل وجود ندارد", Toast.LENGTH_LONG);
                }
                break;
            }
            default: {
                File audioFile = (File) object;
                TtsResponseCallback cb = (TtsResponseCallback) owner;
                cb.sheet.btnAction.hideProgress();
                BottomSheetHumanTTS sheet = cb.sheet;
                if (audioFile != null && audioFile.exists()) {
                    // The sheet branch plays with the callback's text and never writes history.
                    sheet.playAudio(audioFile.getAbsolutePath(), cb.text);
                } else {
                    ToastUtil.showToast(sheet.getActivity(), "امکان ذخیره فایل وجود ندارد", Toast.LENGTH_LONG);
                }
                break;
            }
        }
    }
}
