/*
 * Dialog button listener whose action depends on which constructor built it, as recorded in kind.
 * Kind 0 opens flashcard review of a deck's free deck, using the activity of the stored listener's
 * fragment. Kind 1 opens a market link for a fixed package in the current market, then forwards
 * the click to an optional listener.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.flashcard.ActivityReviewFlashCards;
import com.calrirel.picodic.flashcard.entity.Deck;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 from the deck constructor and 1 from the activity constructor; target and delegate hold
     * different types in each kind.
     */
    public final int kind;
    public final Object target;
    public final Object delegate;

    public DialogClickListener(FragmentActivity context, DialogButtonListener listener) {
        this.kind = 1;
        this.target = context;
        this.delegate = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ActivityReviewFlashCards.show(((LearningItemClickListener) this.delegate).fragment.getActivity(), ((Deck) this.target).getFreeDeck());
                return;
            default:
                AppInfo market = Market.getCurrentMarket();
                Market.openMarketLink((FragmentActivity) this.target, "com.google.android.googlequicksearchbox", market);
                // The forwarded listener may be null; the market link has already been opened
                // either way.
                if (((DialogButtonListener) this.delegate) != null) {
                    ((DialogButtonListener) this.delegate).onClick(dialog, which);
                    return;
                }
                return;
        }
    }

    public DialogClickListener(LearningItemClickListener context, Deck deck) {
        this.kind = 0;
        this.delegate = context;
        this.target = deck;
    }
}
