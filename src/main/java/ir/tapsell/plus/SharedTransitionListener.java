/*
 * Transition listener that holds the search fragment. Only the end callback is overridden, so the
 * keyboard request waits until the transition has finished instead of running when it starts.
 */
package ir.tapsell.plus;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.calrirel.picodic.v2.FragmentSearch;

/**
 * Once the search box has moved into place, asks for the keyboard.
 */
public final class SharedTransitionListener extends TransitionListenerAdapter {
    public final FragmentSearch fragment;

    public SharedTransitionListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        fragment.showKeybboardOnStart();
    }
}
