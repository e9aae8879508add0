/*
 * Click handler for the English speech button. It plays a 300 ms fade on the fragment's center
 * buttons, with CenterButtonsAnimListener kind 1 attached, and calls speech("en").
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.animations.Techniques;
import com.calrirel.animations.YoYo;
import com.calrirel.picodic.v2.FragmentSearch;

/**
 * Fades out the center buttons, then starts English speech input.
 */
public final class SpeakEnClickListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public SpeakEnClickListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.FadeOut, fragment.lytCenterButtons).duration(300)
                .withListener(new CenterButtonsAnimListener(fragment, 1)).play();
        // speech starts in the same call, not after the fade ends, so the fade and speech input
        // run together.
        fragment.speech("en");
    }
}
