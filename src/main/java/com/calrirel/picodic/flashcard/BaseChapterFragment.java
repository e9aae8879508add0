/*
 * Base for fragments that work on one chapter. The chapter comes either from setChapter or, in
 * onViewCreated, from the "chapter" argument, and the deck and card lists are derived from it. The
 * replaceFragment overloads put the next screen into a container of the parent fragment manager,
 * passing the chapter as its "chapter" argument, so the next fragment picks it up the same way.
 */
package com.calrirel.picodic.flashcard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;

import ir.tapsell.plus.FlashcardItem;

import java.util.Collections;
import java.util.List;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.ServiceInitializer;

public abstract class BaseChapterFragment extends BaseLayoutFragment {
    /**
     * Null until setChapter is called or onViewCreated reads the "chapter" argument.
     */
    private Chapter chapter;

    public List<FlashcardItem> getCardList() {
        // Asks CardLoader to load the cards on each call.
        return CardLoader.loadChapterCards(getActivity(), getChapter(), false);
    }

    public Chapter getChapter() {
        return chapter;
    }

    public Deck getDeck() {
        // Returns null when no chapter has been set.
        if (chapter == null) return null;
        return chapter.deck;
    }

    public List<FlashcardItem> getRandomCardList() {
        List<FlashcardItem> list = getCardList();
        // Shuffles the list from getCardList in place and returns that same list.
        Collections.shuffle(list);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // Read only when still null, so a chapter given through setChapter before the view is
            // created wins over the argument.
            if (chapter == null) chapter = args.getParcelable("chapter");
        }
        // The toolbar title is set only when a chapter is known.
        if (chapter != null) setTitle(R.id.toolbar, ServiceInitializer.stringToPersianDigits(chapter.title));
    }

    /**
     * Always adds the change to the back stack, so back returns to this fragment.
     */
    public void replaceFragment(BaseLayoutFragment fragment, Chapter c) {
        Bundle args = new Bundle();
        args.putParcelable("chapter", c);
        replaceFragment(R.id.list_container, fragment, args, true);
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    /**
     * heroView and heroTitle are passed on as the new fragment's enter and return transitions.
     */
    public void replaceFragment(BaseLayoutFragment fragment, Chapter c, Object heroView, Object heroTitle) {
        Bundle args = new Bundle();
        args.putParcelable("chapter", c);
        replaceFragment(R.id.list_container, fragment, args, true, heroView, heroTitle);
    }

    /**
     * Puts fragment, with args as its arguments, in the container of this screen's parent
     * manager; with addToBackStack the change can be undone with back.
     */
    public void replaceFragment(int containerId, Fragment fragment, Bundle args, boolean addToBackStack) {
        replaceFragment(containerId, fragment, args, addToBackStack, null, null);
    }

    /**
     * Same as above; enterTransition and returnTransition (such as the shared-axis transitions of
     * DictionaryEntryLoader) are set on the new fragment when given.
     */
    public void replaceFragment(int containerId, Fragment fragment, Bundle args, boolean addToBackStack,
                                Object enterTransition, Object returnTransition) {
        // Any arguments the fragment already had are replaced by args.
        fragment.setArguments(args);
        if (enterTransition != null) fragment.setEnterTransition(enterTransition);
        if (returnTransition != null) fragment.setReturnTransition(returnTransition);
        // Uses the manager that owns this fragment, so when this fragment sits in containerId, it
        // is the one replaced.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        // The commit is scheduled rather than run at once, so the new fragment is not yet attached
        // when this method returns.
        transaction.commit();
    }
}
