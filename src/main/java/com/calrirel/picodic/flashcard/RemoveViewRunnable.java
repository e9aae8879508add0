package com.calrirel.picodic.flashcard;

import com.calrirel.view.PersianTextView;

public final class RemoveViewRunnable implements Runnable {
    public final FragmentMatchSynonym fragment;
    public final PersianTextView textView;

    public RemoveViewRunnable(FragmentMatchSynonym fragmentMatchSynonym, PersianTextView persianTextView) {
        this.fragment = fragmentMatchSynonym;
        this.textView = persianTextView;
    }

    @Override
    public final void run() {
        FragmentMatchSynonym fragmentMatchSynonym = this.fragment;
        PersianTextView persianTextView = this.textView;
        fragmentMatchSynonym.gameLayout.removeView(persianTextView);
        // 8 is View.GONE, so the layout also stops taking up space, not just stops drawing.
        fragmentMatchSynonym.gameLayout.setVisibility(8);
    }
}
