/*
 * Starts the swap animation. The button is reset to 0 degrees so each click turns it from the same
 * angle, and when the 300 ms turn to 180 ends, ConversationTaskRunnable action 0 swaps the
 * languages and finishes the spin.
 */
package com.calrirel.picodic;

import android.view.View;
import android.widget.ImageButton;

public final class SwapLanguageClickListener implements View.OnClickListener {
    public final ActivityConversation activity;

    public SwapLanguageClickListener(ActivityConversation activityConversation) {
        this.activity = activityConversation;
    }

    @Override
    public final void onClick(View view) {
        ImageButton imageButton = (ImageButton) this.activity.findViewById(R.id.btnSwap);
        imageButton.setRotation(0.0f);
        imageButton.animate().rotation(180.0f).setDuration(300L).withEndAction(new ConversationTaskRunnable(0, this, imageButton)).start();
    }
}
