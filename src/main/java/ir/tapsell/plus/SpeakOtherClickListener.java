/*
 * Click handler for the other-languages speech button. It fades the center buttons the same way
 * the English button does, then shows a choice dialog built from speechLangCaptions.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.animations.Techniques;
import com.calrirel.animations.YoYo;
import com.calrirel.picodic.v2.FragmentSearch;

import java.util.ArrayList;

/**
 * Fades out the center buttons and lets the user pick one of the installed dictionaries'
 * languages for speech input.
 */
public final class SpeakOtherClickListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public SpeakOtherClickListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.FadeOut, fragment.lytCenterButtons).duration(300)
                .withListener(new CenterButtonsAnimListener(fragment, 1)).play();
        // The tapped index is used in both lists, so speechLangCaptions and speechLangs must have
        // the same order and length. The captions are copied into a new list before the dialog
        // shows them.
        DialogFactory.showChoiceDialog(fragment.getActivity(), "زبان گفتار را انتخاب کنید",
                new ArrayList<>(fragment.speechLangCaptions),
                which -> fragment.speech(fragment.speechLangs.get(which).getShortName()));
    }
}
