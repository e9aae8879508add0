package com.calrirel.picodic.flashcard;

import android.view.View;
import android.view.ViewGroup;

public final class KeyboardDismissListener implements View.OnClickListener {
    public final int mode;
    public final View.OnClickListener target;

    public KeyboardDismissListener(int i, View.OnClickListener onClickListener) {
        this.mode = i;
        this.target = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        // The mode must match the target's type because each branch casts target, so passing 0
        // with a SpeechTestListener throws ClassCastException.
        switch (this.mode) {
            case 0:
                ShowKeyboardListener showKeyboardListener = (ShowKeyboardListener) this.target;
                FragmentFlashCard fragmentFlashCard = showKeyboardListener.fragment;
                fragmentFlashCard.hideKeyboard(fragmentFlashCard.parent_flip, fragmentFlashCard.getActivity());
                ViewGroup viewGroup = fragmentFlashCard.parent_flip;
                // Removes the last child of parent_flip and relies on the overlay being the most
                // recent view added. If another view was added after it, that view is removed
                // instead.
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
                fragmentFlashCard.disableFlip = false;
                break;
            default:
                SpeechTestListener speechTestListener = (SpeechTestListener) this.target;
                FragmentFlashCard fragmentFlashCard2 = speechTestListener.fragment;
                fragmentFlashCard2.hideKeyboard(fragmentFlashCard2.parent_flip, fragmentFlashCard2.getActivity());
                ViewGroup viewGroup2 = fragmentFlashCard2.parent_flip;
                viewGroup2.removeViewAt(viewGroup2.getChildCount() - 1);
                fragmentFlashCard2.disableFlip = false;
                break;
        }
    }
}
