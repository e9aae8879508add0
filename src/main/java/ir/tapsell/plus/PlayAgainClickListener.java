/*
 * Pops the top of the activity's fragment back stack when the play-again button is tapped, which
 * returns from the match result to the game.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The "play again" button of the match game's result: goes back from the result to the game.
 */
public final class PlayAgainClickListener implements View.OnClickListener {

    /**
     * The view's context must be a FragmentActivity, or the cast throws.
     */
    @Override
    public final void onClick(View view) {
        ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
    }
}
