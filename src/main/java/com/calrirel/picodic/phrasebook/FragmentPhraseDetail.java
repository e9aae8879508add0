/*
 * Lists the phrases of the Category passed under "cat", in the stored phrasebook language, with
 * the category image as the header logo and the same hidden language bottom sheet as the category
 * screen. PhraseDb.getPhrases supplies the rows, and PhraseAdapter shows an empty view when there
 * are none. Choosing a language through PhraseDetailLanguageListener reloads the rows in
 * changeLanguage. speakOnlineText plays a phrase from a cached mp3, or requests it through
 * Scheduler when online. playFile plays it through the AudioPlayer made in onCreateView and
 * released in onDestroy.
 */
package com.calrirel.picodic.phrasebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.SpeakButton;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppLanguage;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.AudioPlayer;
import ir.tapsell.plus.CoroutineCallUtils;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.PhraseAdapter;
import ir.tapsell.plus.PhraseDb;
import ir.tapsell.plus.PhraseVoiceCallback;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class FragmentPhraseDetail extends Fragment {
    AudioPlayer player;
    Category category;
    PhraseAdapter phraseAdapter;
    RecyclerView rvItems;
    PersianButton btnLanguages;
    LanguageAdapter languageAdapter;
    PersianTextView lblLanguage;
    RecyclerView rvLanguages;
    BottomSheetBehavior bottomSheetLanguages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_touristic_phrase_detail, container, false);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        if (CoroutineCallUtils.isDarkTheme(getActivity())) {
            collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getSurfaceColor(getActivity()));
        } else {
            collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getAccentColor(getActivity()));
        }

        rvItems = rootView.findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new LinearLayoutManager(getActivity()));

        ImageView imgLogo = rootView.findViewById(R.id.imgLogo);
        lblLanguage = rootView.findViewById(R.id.lblLanguage);
       rvLanguages = rootView.findViewById(R.id.rvLanguages);


        View bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet_languages);
        bottomSheetLanguages = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetLanguages.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The language comes from the stored preference, falling back to "en"; the "lang" argument
        // put by FragmentPhraseCategory.showDetail is not read here.
        AppLanguage currentLanguage = AppLanguage.findByShortName(AppDbUtils.getPrefString(getActivity(), "pref_Phrasebook_Language", "en"));
        category = (Category) getArguments().getSerializable("cat");
        String lang = currentLanguage.language.getShortName();
        Picasso.get().load(new File(category.getImagePath(getActivity()))).into(imgLogo);

        View btnBack = rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> requireActivity().onBackPressed());
// Takes the shared-element name set up in FragmentPhraseCategory.showDetail; for example, pos 3
// gives "logo23".
imgLogo.setTransitionName("logo2" + getArguments().getInt("pos"));
// This label shows the category name, not a language.
lblLanguage.setText(category.getName());

        btnLanguages = rootView.findViewById(R.id.btnLanguages);
        btnLanguages.setText(LanguageChecker.getLanguageByShortName(lang).getDisplayName());
        // Target 1 makes the listener treat this fragment as a FragmentPhraseDetail.
        btnLanguages.setOnClickListener(new ExpandLanguageSheetListener(this, 1));


       ArrayList<SubCategory> phrases = PhraseDb.getPhrases(getActivity(), category.getId(), lang);
       PhraseAdapter adapter = new PhraseAdapter(FragmentPhraseDetail.this, phrases);

        rvItems.setAdapter(adapter);
phraseAdapter = adapter;
phraseAdapter.setEmptyView(R.layout.view_empty_favorites, rvItems);

        ArrayList<AppLanguage> languages = (ArrayList<AppLanguage>) AppLanguage.getLanguages();
        languageAdapter = new LanguageAdapter(languages);
        rvLanguages.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvLanguages.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new PhraseDetailLanguageListener(this));

        player = new AudioPlayer(getActivity());
// The player is created per view and released in onDestroy, which sets player.mediaPlayer to null.
player.playOnPrepared = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped before it is released, and the field is then cleared so the
        // released player is not used again.
        player.stop();
        player.mediaPlayer.release();
        player.mediaPlayer = null;
    }

    /**
     * Stores the language, reloads the phrases of the same category in that language into the
     * existing adapter, and relabels the button.
     */
    final void changeLanguage(AppLanguage appLanguage) {
        String lang = appLanguage.language.getShortName();
        AppDbUtils.putPrefString(getActivity(), "pref_Phrasebook_Language", lang);

        ArrayList<SubCategory> phrases = PhraseDb.getPhrases(getActivity(), category.getId(), lang);
        phraseAdapter.replaceData(phrases);
        btnLanguages.setText(appLanguage.language.getDisplayName());
    }

    /**
     * Removes every "_____" and "." from the text, so "Where is the _____." becomes "Where is the
     * ". The cache file is looked up by that string, and the download is requested for its trimmed
     * form.
     */
    final void speakOnlineText(SpeakButton speakButton, String text, String lang) {
        // A detached fragment has no activity for files, toasts or the request, so nothing
        // happens.
        if (getActivity() == null) {
            return;
        }
        String str = text.replace("_____", "").replace(".", "");

       File mp3File = AppUtil.mp3FileByName(getActivity(), str, lang);
        // A cached file plays at once, without a network check.
        if (mp3File.exists()) {
            playFile(speakButton, mp3File.getAbsolutePath());
            return;
        }
        // With neither a cached file nor a network, the user gets the no_internet toast.
        if (!Preconditions2.isNetworkAvailable(getActivity())) {
            ToastUtil.showLongToast(getActivity(), R.string.no_internet);
            return;
        }
       // The button shows loading until PhraseVoiceCallback handles the result. It receives this
       // fragment, the button and the cache path.
       speakButton.setLoading(true);
       Scheduler.getDefault().getVoiceFile(getActivity(), 3, str.trim(), lang, 0.5d, new PhraseVoiceCallback(this, speakButton, mp3File.getAbsolutePath()));
    }

  /**
   * Returns early once the fragment is detached, before touching the button or the player.
   */
  public final void playFile(SpeakButton speakButton, String filePath) {
        if (getActivity() == null) {
            return;
        }
       // The button shows the stop icon while the phrase plays and the speaker icon again when it ends.
       speakButton.setState(10);
       player.play(filePath, () -> speakButton.setState(0));
    }
}
