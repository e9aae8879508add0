package com.calrirel.picodic;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ir.tapsell.plus.Oq;
import ir.tapsell.plus.VQ;
import ir.tapsell.plus.Yo;
import ir.tapsell.plus.oI;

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
        Yo item = (Yo) activity.historyAdapter.getItem(position);

        String text = item.b;
        String voiceCode = item.a.getLocaleCode();

        File ttsFile = VQ.l(self, item.c.b, text, voiceCode);

        if (ttsFile.exists()) {
            self.playAudio(ttsFile.getAbsolutePath(), item.b);
        } else {
            if (Oq.H(activity)) {
                // false keeps an entry that is already in history from being added a second time.
                self.speakOnlineText(item.b, item.a, item.c, false);
            } else {
                oI.a(activity, "فایل حذف شده!\n جهت دریافت مجدد به اینترنت متصل باشید", Toast.LENGTH_LONG);
            }
        }
    }
}
