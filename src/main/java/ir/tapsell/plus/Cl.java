/*
 * Routes clicks on match-column cards to the fragment's item handler, with the int fixed at
 * construction choosing which boolean goes with the card.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.flashcard.FragmentMatchColumns;
import com.calrirel.picodic.flashcard.MatchCardView;

// Forwards a card click to the fragment, passing true when created with mode 0 and false otherwise.
public final class Cl implements View.OnClickListener {

    /**
     * Only 0 is singled out; every other value, negative ones included, takes the default branch.
     */
    public final int a;
    public final FragmentMatchColumns b;

    public Cl(FragmentMatchColumns columns, int mode) {
        this.a = mode;
        this.b = columns;
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case 0:
                // Both branches cast the clicked view, so this listener only works when attached
                // to a MatchCardView.
                MatchCardView matchCardView = (MatchCardView) view;
                this.b.onItemClick(matchCardView, true);
                return;
            default:
                MatchCardView otherCardView = (MatchCardView) view;
                this.b.onItemClick(otherCardView, false);
                return;
        }
    }
}
