/*
 * Responds to a tap on a conversation message. It speaks the message's text in the message's own
 * language, or shows a toast naming that language when speech is not allowed for it.
 */
package com.calrirel.picodic;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.ConversationMessage;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.ToastUtil;

import java.util.Locale;

public final class ConversationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ActivityConversation activity;

    public ConversationItemClickListener(ActivityConversation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped message is stored on the activity before anything else, so it stays reachable
        // there after this call returns.
        activity.clickedSentence = (ConversationMessage) activity.messageAdapter.getItem(position);

        // Speech plays only for languages that LanguageChecker.isNotRestricted accepts; others get a toast.
        if (LanguageChecker.isNotRestricted(activity.clickedSentence.language))
            activity.speechText(activity.clickedSentence.text, activity.clickedSentence.language, true);
        else {
            // Locale.ENGLISH makes String.format give the same output whatever the device locale
            // is.
            Locale locale = Locale.ENGLISH;
            Language language = (Language) LanguageChecker.languagesByShortName.get(activity.clickedSentence.language);
            // A short name that is not in the map gives an empty name rather than an exception, so
            // the toast still appears with a blank where the language would be.
            String lan = language != null ? language.getDisplayName() : "";
            ToastUtil.showToast(activity, String.format(locale, "پخش صوت به زبان %s پشتیبانی نمی شود.", lan), 1);
        }
    }
}
