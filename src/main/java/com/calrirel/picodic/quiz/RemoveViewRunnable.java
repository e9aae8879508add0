/*
 * Runnable that removes one text view from the match-cards game layout and then hides that whole
 * layout.
 */
package com.calrirel.picodic.quiz;

import android.view.View;

import com.calrirel.view.PersianTextView;

public final class RemoveViewRunnable implements Runnable {
    public final FragmentMatchCards cards;
    public final PersianTextView view;

    public RemoveViewRunnable(FragmentMatchCards cards, PersianTextView view) {
        this.cards = cards;
        this.view = view;
    }

    @Override
    public final void run() {
        FragmentMatchCards cards = this.cards;
        // Hiding the layout also hides any other children that are still inside it.
        cards.gameLayout.removeView(this.view);
        cards.gameLayout.setVisibility(View.GONE);
    }
}
