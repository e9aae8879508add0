/*
 * RecyclerView adapter that binds each Deck to a card row. It shows the title, a double-tick icon
 * when the deck file exists and DeckDao finds the deck, and a level badge whose text and
 * background color both come from deck.Level. Binding is skipped while the fragment has no
 * activity.
 */
package ir.tapsell.plus;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.v2.FragmentLearning;
import com.calrirel.view.PersianTextView;

public final class DeckLevelAdapter extends BaseQuickAdapter<Deck, BaseViewHolder> {

    public final FragmentLearning fragment;

    public DeckLevelAdapter(FragmentLearning fragment) {
        super(R.layout.list_item_learning_deck_text, null);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Deck deck) {
        // Nothing is bound while the fragment is detached, since the DAO check and drawable lookup
        // need its activity and context.
        if (this.fragment.getActivity() != null) {
            PersianTextView txtTitle = (PersianTextView) baseViewHolder.getView(R.id.txtTitle);
            PersianTextView txtSize = (PersianTextView) baseViewHolder.getView(R.id.txtSize);
            TextView txtDeck = (TextView) baseViewHolder.getView(R.id.txtDeck);
            MaterialCardView card = (MaterialCardView) baseViewHolder.getView(R.id.card);
            txtTitle.setText(deck.Title);
            // Both the file check and DeckDao must agree; in either branch the size text is
            // cleared, so only the icon differs.
            if (deck.isFileExists() && DeckDao.deckExists(this.fragment.getActivity(), deck)) {
                txtSize.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.double_tick_18dp), null, null, null);
                txtSize.setText("");
            } else {
                txtSize.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                txtSize.setText("");
            }
            String str = "";
            // Levels map to badge labels: 1 A1, 2 A2, 3 B1, 4 B2, 5 B3, 6 to 8 C1, 9 and 10 C2;
            // any other level leaves the label empty.
            switch (deck.Level) {
                case 1:
                    str = "A1";
                    break;
                case 2:
                    str = "A2";
                    break;
                case 3:
                    str = "B1";
                    break;
                case 4:
                    str = "B2";
                    break;
                case 5:
                    str = "B3";
                    break;
                case 6:
                case 7:
                case 8:
                    str = "C1";
                    break;
                case 9:
                case 10:
                    str = "C2";
                    break;
            }
            txtDeck.setText(str);
            // Colors follow the same bands as the labels, except that B1 and B2 share one color;
            // e.g. Level 7 shows C1 on #CF246A and Level 4 shows B2 on #FAC110.
            switch (deck.Level) {
                case 1:
                    str = "#5FC4B4";
                    break;
                case 2:
                    str = "#23A287";
                    break;
                case 3:
                case 4:
                    str = "#FAC110";
                    break;
                case 5:
                    str = "#F58020";
                    break;
                case 6:
                case 7:
                case 8:
                    str = "#CF246A";
                    break;
                case 9:
                case 10:
                    str = "#67459C";
                    break;
                default:
                    str = "";
                    break;
            }
            txtDeck.setBackgroundColor(Color.parseColor(str));
        }
    }
}
