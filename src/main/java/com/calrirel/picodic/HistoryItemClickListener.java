/*
 * Replays a text-to-speech history entry when its row is tapped. It plays the cached audio file
 * for that entry if one is on disk. Otherwise it requests the speech online, or shows a toast when
 * no network is available.
 */
package com.calrirel.picodic;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.SpeechSource;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.TtsHistoryItem;

import java.io.File;

public final class HistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ActivityText2Speech activity;

    public HistoryItemClickListener(ActivityText2Speech activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityText2Speech activity = this.activity;
        ActivityText2Speech self = this.activity;
        // The adapter row at the tapped position supplies the text, voice and dictionary info used
        // for both the cache lookup and the online request.
        TtsHistoryItem item = activity.historyAdapter.getItem(position);

        String text = item.sampleText;
        String voiceCode = item.voice.getLocaleCode();

        // The cache file is looked up from the entry's dictionary id, sample text and voice locale
        // code.
        File ttsFile = AppUtil.ttsFile(self, item.dictionaryInfo.dictId, text, voiceCode);

        if (ttsFile.exists()) {
            self.playAudio(ttsFile.getAbsolutePath(), text);
        } else {
            if (Preconditions2.isNetworkAvailable(activity)) {
                // Passes false for the flag that the speak button sets to true.
                self.speakOnlineText(text, item.voice, SpeechSource.of(item.dictionaryInfo.dictId), false);
            } else {
                ToastUtil.showToast(activity, "فایل حذف شده!\n جهت دریافت مجدد به اینترنت متصل باشید", Toast.LENGTH_LONG);
            }
        }
    }
}
