/*
 * Receives the downloaded audio for a phrase in FragmentPhraseDetail. The FileCallback base is
 * given the target path. On success the file is played through the fragment on the same speak
 * button, and on failure the error is reported. In both cases the button's loading state is
 * cleared first.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.phrasebook.FragmentPhraseDetail;
import com.calrirel.picodic.view.SpeakButton;

import java.io.File;

import okhttp3.Call;

/**
 * Saves the spoken phrase to its cache file, then plays it on the phrase's speak button.
 */
public final class PhraseVoiceCallback extends FileCallback {
    public final FragmentPhraseDetail fragment;
    public final SpeakButton speakButton;

    public PhraseVoiceCallback(FragmentPhraseDetail fragment, SpeakButton speakButton, String path) {
        super(path);
        this.fragment = fragment;
        this.speakButton = speakButton;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        speakButton.setLoading(false);
        // A fragment that is no longer attached has no activity, so the error report is skipped.
        if (fragment.getActivity() != null) {
            NetworkManager.reportError(fragment.getActivity(), call, e, "FPD-speakOnlineText", true, true);
        }
    }

    @Override
    public void onSuccess(Object result) {
        speakButton.setLoading(false);
        // The result is the saved File; a null result ends the loading state without playing
        // anything.
        File file = (File) result;
        if (file != null) {
            fragment.playFile(speakButton, file.getAbsolutePath());
        }
    }
}
