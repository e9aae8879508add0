/*
 * Click handler that opens the favorite-cards list for the chapters fragment's deck. It creates a
 * new FragmentFavoriteCards with the deck id in its arguments and swaps it into the list container
 * using shared-axis X transitions.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.transition.MaterialSharedAxis;
import com.calrirel.picodic.flashcard.FragmentChapters;
import com.calrirel.picodic.flashcard.FragmentFavoriteCards;

public final class OpenFavoritesListener implements View.OnClickListener {
    public final FragmentChapters chapters;

    public OpenFavoritesListener(FragmentChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public final void onClick(View view) {
        FragmentFavoriteCards fragmentFavoriteCards = new FragmentFavoriteCards();
        Bundle bundle = new Bundle();
        // The deck id is read at click time, so it follows whatever deck the chapters fragment
        // holds at that moment.
        bundle.putInt("deckId", this.chapters.deck.Id);
        // Enter and exit transitions use opposite direction flags over the same two targets: the
        // root and the chapters coordinator.
        MaterialSharedAxis enterTransition = DictionaryEntryLoader.createSharedAxisX(true,
                new int[]{com.calrirel.picodic.R.id.root, com.calrirel.picodic.R.id.coordinator_flashcard_chapters});
        MaterialSharedAxis exitTransition = DictionaryEntryLoader.createSharedAxisX(false,
                new int[]{com.calrirel.picodic.R.id.root, com.calrirel.picodic.R.id.coordinator_flashcard_chapters});
        FragmentChapters fragmentChapters = this.chapters;
        fragmentChapters.replaceFragment(com.calrirel.picodic.R.id.list_container, fragmentFavoriteCards, bundle, true, enterTransition, exitTransition);
    }
}
