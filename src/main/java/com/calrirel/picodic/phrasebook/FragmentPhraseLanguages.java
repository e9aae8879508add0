/*
 * Shows every language from AppLanguage.getLanguages as a two-column grid of flags and names, so
 * the user can choose the phrasebook language when none is stored. A tap goes through
 * PhraseLanguagesItemClickListener. showDetail saves the choice and replaces this grid with
 * FragmentPhraseCategory on the back stack, moving the tapped flag into the category header as a
 * shared element.
 */
package com.calrirel.picodic.phrasebook;

import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;


import java.util.ArrayList;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppLanguage;

public class FragmentPhraseLanguages extends Fragment {
    RecyclerView rvItems;
    LanguageAdapter languageAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_phrase_languages, container, false);

        rvItems = (RecyclerView) rootView.findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // With nested scrolling off, the grid does not take part in a scrolling parent's nested
        // scroll.
        rvItems.setNestedScrollingEnabled(false);

        ArrayList<AppLanguage> languages = (ArrayList<AppLanguage>) AppLanguage.getLanguages();
        LanguageAdapter adapter = new LanguageAdapter(languages);
        rvItems.setAdapter(adapter);
        languageAdapter = adapter;
        languageAdapter.setOnItemClickListener(new PhraseLanguagesItemClickListener(this));

        return rootView;
    }

    final void showDetail(AppLanguage appLanguage, View transImgView, final int position) {

        String lang = appLanguage.language.getShortName();
        // The preference must be written before the category fragment is created, because
        // FragmentPhraseCategory takes its language from it (defaulting to "en") rather than from
        // "lang".
        AppDbUtils.putPrefString(getActivity(), "pref_Phrasebook_Language", lang);
        ImageView imageView = transImgView.findViewById(R.id.img);

        Fragment fragment = new FragmentPhraseCategory();
        Bundle args = new Bundle();
        args.putString("lang", appLanguage.language.getShortName());
        args.putString("imgPath", appLanguage.getImagePath(getActivity()));
        // The flag's name from LanguageAdapter, such as "trn_2" for position 2, is given to the
        // category logo so that both ends of the shared element carry the same name.
        args.putString("trn", imageView.getTransitionName());
        fragment.setArguments(args);
        Transition changeTransform = TransitionInflater.from(getActivity()).
                inflateTransition(R.transition.move);
        Transition changeTransform2 = TransitionInflater.from(getActivity()).
                inflateTransition(R.transition.move_phrase_detail);
        Transition explodeTransform = TransitionInflater.from(getActivity()).
                inflateTransition(android.R.transition.no_transition);
        Transition changeTransform3 = TransitionInflater.from(getActivity()).
                inflateTransition(android.R.transition.fade);

        // This grid returns with R.transition.move and leaves without animation, while the
        // category screen fades in.
        setSharedElementReturnTransition(changeTransform);
        setExitTransition(explodeTransform);

        fragment.setSharedElementEnterTransition(changeTransform);
        fragment.setEnterTransition(changeTransform3);


        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.addSharedElement(imageView, imageView.getTransitionName());
        fragmentTransaction.replace(R.id.list_container, fragment);//fragment baraye jozyat hoja gharar migirad
        // Back returns from the categories to this grid.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
