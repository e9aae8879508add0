package com.calrirel.picodic;

import android.view.View;

import ir.tapsell.plus.Oq;
import ir.tapsell.plus.Vo;

/**
 * Action 0 passes the clicked sentence text to Vo.e; any other value copies it and shows a toast.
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
                ir.tapsell.plus.g0 sentence = activityConversation.clickedSentence;
                // Nothing happens when no sentence has been clicked yet.
                if (sentence != null) {
                    Vo.e(activityConversation, sentence.b);
                    return;
                }
                return;
            default:
                ActivityConversation activityConversation2 = this.activity;
                ir.tapsell.plus.g0 sentence2 = activityConversation2.clickedSentence;
                if (sentence2 != null) {
                    Oq.u(activityConversation2, sentence2.b, "متن کپی شد!");
                    return;
                }
                return;
        }
    }
}
