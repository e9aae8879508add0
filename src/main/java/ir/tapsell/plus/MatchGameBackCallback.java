/*
 * Back-press callback for the match game fragment that pops the parent back stack when it has
 * entries and otherwise finishes the hosting activity.
 */
package ir.tapsell.plus;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.calrirel.picodic.quiz.FragmentMatchCards;

/**
 * Back press in the match game: the timer stops and the game closes, back to the chapter when it
 * was opened from one, else the quiz screen closes (as its continue button does).
 */
public final class MatchGameBackCallback extends OnBackPressedCallback {
    public final FragmentMatchCards fragment;

    public MatchGameBackCallback(FragmentMatchCards fragment) {
        // Passing true enables the callback from the start, so it takes back presses as soon as it
        // is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            fragment.requireActivity().finish();
        }
    }
}
