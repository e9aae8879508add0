/*
 * Routes a dialog button click to one of two actions chosen by actionType, casting payload and
 * target to whatever that action needs. Type 0 passes a Dictionary and its download activity to
 * the delete-confirmation handler. Any other value opens the shop screen for a Deck, starting from
 * a fragment.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.ActivityDownloadDictionary3;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.shop.ActivityShop;

import java.io.Serializable;
import java.util.ArrayList;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Serializable payload;
    public final Object target;

    public DialogClickHandler2(Serializable serializable, Object obj, int i) {
        this.actionType = i;
        this.payload = serializable;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object target = this.target;
        Serializable payload = this.payload;
        // A payload or target of the wrong type throws ClassCastException at the cast.
        switch (this.actionType) {
            case 0:
                ActivityDownloadDictionary3.onDeleteDictionaryConfirmed((Dictionary) payload, (ActivityDownloadDictionary3) target, dialogInterface, i);
                return;
            default:
                Deck deck = (Deck) payload;
                // The checks reject a null deck or fragment before the deck's Id is read.
                Preconditions2.checkNotNull(deck, "$deck");
                Fragment fragment = (BaseLayoutFragment) target;
                Preconditions2.checkNotNull(fragment, "$context");
                Intent intent = new Intent();
                ArrayList arrayList = Sy.products;
                int deckId = deck.Id;
                // Deck Id 1 maps to section 7, Id 2 to section 8, and every other Id to section
                // 11.
                int section = 7;
                if (deckId != 1) {
                    section = deckId != 2 ? 11 : 8;
                }
                intent.putExtra("section", section);
                // The launch uses the fragment's current activity.
                AppUtils.startActivitySafely(fragment.getActivity(), ActivityShop.class, intent);
                return;
        }
    }
}
