/*
 * Click handler for a dialog about one Deck. A click asks DeckInstallUtils.downloadDeck to install
 * that deck into the host's FragmentLearning, passing a TaggedHolder that wraps this listener as
 * the callback. The variant chosen at construction only sets the last flag of that call: false for
 * 0 and true otherwise. The pressed button's id is ignored.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.v2.FragmentLearning;

public final class DeckLearningDialogListener implements DialogInterface.OnClickListener {

    public final int variant;

    public final LearningItemClickListener host;

    public final Deck deck;

    public final BaseQuickAdapter adapter;

    public DeckLearningDialogListener(LearningItemClickListener host, Deck deck, BaseQuickAdapter baseQuickAdapter, int variant) {
        this.variant = variant;
        this.host = host;
        this.deck = deck;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                {
                    FragmentLearning fragment = host.fragment;
                    TaggedHolder callback = new TaggedHolder(12, this);
                    com.calrirel.picodic.flashcard.DeckInstallUtils.downloadDeck(fragment, deck, false, false, false, callback);
                    return;
                }
            default:
                {
                    // Any variant other than 0, for example 1, lands here and passes true as the
                    // final flag.
                    FragmentLearning fragment = host.fragment;
                    TaggedHolder callback = new TaggedHolder(12, this);
                    com.calrirel.picodic.flashcard.DeckInstallUtils.downloadDeck(fragment, deck, false, false, true, callback);
                    return;
                }
        }
    }
}
