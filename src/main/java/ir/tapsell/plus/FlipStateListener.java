/*
 * Registered on an EasyFlipView; on each completed flip it updates the owning LeitnerCardView
 * first, then notifies that view's optional FlipListener.
 */
package ir.tapsell.plus;

import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * Forwards the end of a card flip to the card view and to the flip listener set on it; the second
 * argument tells the listener whether the answer (back) side is now shown.
 */
public final class FlipStateListener implements EasyFlipView.OnFlipAnimationListener {
    public final LeitnerCardView cardView;

    public FlipStateListener(LeitnerCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
        // The card view updates before the listener hears, so a listener reading the view sees the
        // new side.
        cardView.onFlipStateChanged(newCurrentSide);
        // Read at each flip, so a listener set later still gets events; a null one is skipped.
        FlipListener listener = cardView.flipListener;
        if (listener != null)
            listener.onStateChanged(newCurrentSide, newCurrentSide == EasyFlipView.FlipState.BACK_SIDE);
    }
}
