/*
 * Routes a click on one of a Leitner card's controls to the card view, chosen by the kind fixed at
 * construction. Answer, delete and edit go to the card's callback together with the card's record,
 * and do nothing when no callback is set. Flipping and pronunciation act on the view itself.
 */
package ir.tapsell.plus;

import android.view.View;

/**
 * Buttons of a Leitner card, by kind: 0 the card itself (flip), 1 easy, 2 very easy, 3 forgot,
 * 4 first pronunciation, 5 second pronunciation, 6 delete, 7 edit.
 */
public final class CardButtonClickListener implements View.OnClickListener {
    public final LeitnerCardView cardView;
    public final int kind;

    public CardButtonClickListener(LeitnerCardView cardView, int kind) {
        this.cardView = cardView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LeitnerCardView cardView = this.cardView;
        switch (kind) {
            case 0:
                // The flip is skipped while flipEnabled is false.
                if (cardView.flipEnabled)
                    cardView.flipView.flipTheView();
                break;
            case 1:
            case 2:
            case 3:
                if (cardView.callback != null)
                    cardView.callback.onAnswer(cardView, cardView.record, kind);
                break;
            case 4:
                cardView.playPrimaryPronunciation();
                break;
            case 5:
                cardView.playSecondaryPronunciation();
                break;
            case 6:
                if (cardView.callback != null)
                    cardView.callback.onDelete(cardView, cardView.record);
                break;
            // default handles 7 and any other unlisted kind, and treats all of them as edit.
            default:
                if (cardView.callback != null)
                    cardView.callback.onEdit(cardView, cardView.record);
                break;
        }
    }
}
