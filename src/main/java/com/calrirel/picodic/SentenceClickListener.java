/*
 * Reads the activity's clickedSentence at click time rather than at construction, so one listener
 * serves whichever sentence was last selected.
 */
package com.calrirel.picodic;

import android.view.View;

import ir.tapsell.plus.ConversationMessage;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.TextActionHelper;

/**
 * Action 0 shares the clicked sentence text; any other value copies it and shows a toast.
 */
public final class SentenceClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityConversation activity;

    public SentenceClickListener(ActivityConversation activityConversation, int i) {
        this.action = i;
        this.activity = activityConversation;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ActivityConversation activityConversation = this.activity;
                ConversationMessage sentence = activityConversation.clickedSentence;
                // With no sentence recorded, the click does nothing.
                if (sentence != null) {
                    TextActionHelper.shareText(activityConversation, sentence.text);
                    return;
                }
                return;
            default:
                ActivityConversation activityConversation2 = this.activity;
                ConversationMessage sentence2 = activityConversation2.clickedSentence;
                if (sentence2 != null) {
                    Preconditions2.copyToClipboard(activityConversation2, sentence2.text, "متن کپی شد!");
                    return;
                }
                return;
        }
    }
}
