/*
 * Click handler for the search screen's center buttons. It fades their layout out over 300 ms with
 * a MultiAnimatorListener of mode 8, then starts speech input with "fa".
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.animations.Techniques;
import com.calrirel.animations.YoYo;
import com.calrirel.picodic.v2.FragmentSearch;

public final class SearchCenterButtonClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        //fadeOut

        FragmentSearch fragment = this.fragment;

        YoYo.with(
                Techniques.FadeOut,
                fragment.lytCenterButtons)
                .duration(300)
                .withListener(
                        new MultiAnimatorListener(8, this))
                .play();

        // Called in the same click, right after the fade is started, not from the animation
        // listener.
        fragment.speech("fa");

    }

    public final FragmentSearch fragment;

    public SearchCenterButtonClickListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }
}
