/*
 * Routes a click from the Leitner review screen to one of two actions on the activity: advancing
 * to the next card, or finishing it through supportFinishAfterTransition so any exit transition
 * plays first.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.leitner.ActivityLeitner;

public final class LeitnerClickListener implements View.OnClickListener {

    // 0 advances to the next card, any other value finishes the activity
    public final int kind;

    public final ActivityLeitner leitner;

    public LeitnerClickListener(final ActivityLeitner leitner, int kind) {
        super();
        this.kind = kind;
        this.leitner = leitner;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                leitner.gotoNextCard();
                break;
            default:
                leitner.supportFinishAfterTransition();
                break;
        }
    }
}
