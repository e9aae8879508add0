package com.calrirel.picodic;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.g0;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.qs;

import java.util.Locale;

public final class ConversationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ActivityConversation activity;

    public ConversationItemClickListener(ActivityConversation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is kept on the activity so later callbacks can use it.
        activity.clickedSentence = (g0) activity.messageAdapter.getItem(position);

        // Speech plays only for languages that qs.f accepts; others get a toast.
        if (qs.f(activity.clickedSentence.a))
            activity.speechText(activity.clickedSentence.b, activity.clickedSentence.a, true);
        else {
            Locale locale = Locale.ENGLISH;
            Language language = (Language) qs.e.get(activity.clickedSentence.a);
            // An unknown language code gives an empty name inside the message.
            String lan = language != null ? language.getDisplayName() : "";
            oI.a(activity, String.format(locale, "پخش صوت به زبان %s پشتیبانی نمی شود.", lan), 1);
        }
    }
}
