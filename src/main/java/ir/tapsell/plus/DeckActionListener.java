/*
 * Handles a button of the deck dialog; only kind 1 does anything, starting the shop activity from
 * the fragment's activity, and deck is stored but not read in onClick.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.shop.ActivityShop;

/**
 * Button of the "this deck needs the package" dialog: kind 1 opens the shop.
 */
public final class DeckActionListener implements DialogInterface.OnClickListener {
    public final Deck deck;
    public final BaseLayoutFragment fragment;
    public final int kind;

    public DeckActionListener(Deck deck, BaseLayoutFragment fragment, int kind) {
        this.deck = deck;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // button is tapped.
            AppUtils.showActivity(fragment.requireActivity(), ActivityShop.class);
        }
    }
}
