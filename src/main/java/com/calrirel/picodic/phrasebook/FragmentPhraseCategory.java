/*
 * Shows the phrase categories for the stored phrasebook language, with a header logo for that
 * language and a hidden bottom sheet holding a two-column grid of all languages. The categories
 * come from tblcategory in the database opened by PhraseDb.open, and a fixed entry with id 1000 is
 * put at the head of the list. ExpandLanguageSheetListener opens the sheet, and
 * LanguageItemClickListener calls changeLanguage. Both listeners read the package-private fields
 * bottomSheetLanguages and languageAdapter directly. showDetail replaces this fragment with
 * FragmentPhraseDetail on the back stack and animates the tapped row's image as a shared element.
 */
package com.calrirel.picodic.phrasebook;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.PhraseCategoryClickListener;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppLanguage;
import ir.tapsell.plus.CoroutineCallUtils;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.PhraseCategoryAdapter;
import ir.tapsell.plus.PhraseDb;
import ir.tapsell.plus.ThemeUtils;

import java.io.File;
import java.util.ArrayList;

public class FragmentPhraseCategory extends Fragment {


    RecyclerView rvItems;
    RecyclerView rvLanguages;
    PhraseCategoryAdapter adapter;
LanguageAdapter languageAdapter;
    BottomSheetBehavior bottomSheetLanguages;
    /**
     * Short name of the language in use; changeLanguage updates it, and showDetail passes it on as
     * "lang".
     */
    String language;
    PersianButton btnLanguages;
    ImageView imgLogo;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_touristic_phrase_category, container, false);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        // The collapsed toolbar uses the surface color in dark theme and the accent color
        // otherwise.
        if (CoroutineCallUtils.isDarkTheme(getActivity())) {
            collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getSurfaceColor(getActivity()));
        } else {
            collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getAccentColor(getActivity()));
        }

        rvItems = (RecyclerView) rootView.findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvLanguages = rootView.findViewById(R.id.rvLanguages);


        View bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet_languages);
        bottomSheetLanguages = BottomSheetBehavior.from(bottomSheetLayout);
        // The sheet starts hidden. The language button expands it, and choosing a language
        // collapses it.
        bottomSheetLanguages.setState(BottomSheetBehavior.STATE_HIDDEN);


        // The language comes from the stored preference, falling back to "en", not from the "lang"
        // argument.
        AppLanguage currentLanguage = AppLanguage.findByShortName(AppDbUtils.getPrefString(getActivity(), "pref_Phrasebook_Language", "en"));
        imgLogo = rootView.findViewById(R.id.imgLogo);
        PersianTextView lblLanguage = rootView.findViewById(R.id.lblLanguage);
        String imagePath = currentLanguage.getImagePath(getActivity());

        Picasso.get().load(new File(imagePath)).into(imgLogo);
        language = currentLanguage.language.getShortName();
        // FragmentPhraseLanguages.showDetail passes "trn", the transition name of the tapped flag
        // (such as "trn_2"), so the logo becomes the target of the shared-element move.
        // ActivityPhrasebook.showCategories passes no such key.
        if (getArguments().containsKey("trn")) {
            imgLogo.setTransitionName(getArguments().getString("trn"));
        }

        btnLanguages = rootView.findViewById(R.id.btnLanguages);
        btnLanguages.setText(LanguageChecker.getLanguageByShortName(language).getDisplayName());
        btnLanguages.setOnClickListener(new ExpandLanguageSheetListener(this, 0));

        View btnBack = rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> requireActivity().onBackPressed());


        // The host activity must be a BaseActivity, as ActivityPhrasebook is, or this cast throws.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        baseActivity.setSupportActionBar(toolbar);


        FragmentActivity activity = getActivity();
        ArrayList<Category> items = new ArrayList<>();
        try {
            SQLiteDatabase db = PhraseDb.open(activity);
            // Columns are read by index, so this projection order (id, name, imageName) must match
            // the getInt(0), getString(1) and getString(2) calls below. Rows arrive in ascending
            // id order.
            Cursor cursor = db.query("tblcategory", new String[]{"id", "name", "imageName"}, null, null, null, null, "id ASC");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    items.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
                }
            }
            cursor.close();
            db.close();
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
            try {
                FileUtils.deletePathQuietly(FileUtils.joinPath(AppDbUtils.getPhraseInstallDir(activity), "phrase.db"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("PhrasebookMgr-getCategories", e);
        }
        // the favorites category always comes first
        items.add(0, new Category(1000, "عبارات منتخب", "cat_favorite"));
        // The fixed entry is added after the query, so the list holds at least one item even when
        // the query failed.
        PhraseCategoryAdapter adapter = new PhraseCategoryAdapter(R.layout.list_item_touristic_phrase_category, items);
        adapter.openLoadAnimation();
        this.adapter = adapter;
        rvItems.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhraseCategoryClickListener(this));

       ArrayList<AppLanguage> languages = (ArrayList<AppLanguage>) AppLanguage.getLanguages();
        languageAdapter = new LanguageAdapter(languages);
        // The language flags are laid out two per row.
        rvLanguages.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvLanguages.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new LanguageItemClickListener(this));

        return rootView;
    }

    /**
     * Saves the chosen language to the preference that this fragment and FragmentPhraseDetail read
     * on creation. It then updates the field that showDetail passes on, the button label and the
     * logo; the category rows stay as loaded.
     */
    final void changeLanguage(AppLanguage appLanguage) {
        String lang = appLanguage.language.getShortName();
        AppDbUtils.putPrefString(getActivity(), "pref_Phrasebook_Language", lang);
        this.language = lang;
        btnLanguages.setText(appLanguage.language.getDisplayName());
        String imagePath = appLanguage.getImagePath(getActivity());
        Picasso.get().load(new File(imagePath)).into(imgLogo);

    }

    /**
     * Opens the phrases of a category. The shared element is the tapped row's img under its own
     * transition name, and FragmentPhraseDetail names its logo "logo2" + pos. The move only lands
     * when the row image carries that same name; for example, position 3 gives "logo23".
     */
    public final void showDetail(Category category, View transImgView, final int position) {
        Fragment fragment = new FragmentPhraseDetail();
        Bundle args = new Bundle();
        args.putSerializable("cat", category);
        args.putString("lang", language);
        fragment.setArguments(args);
        args.putInt("pos", position);
        fragment.setArguments(args);
        Transition changeTransform = TransitionInflater.from(getActivity()).
                inflateTransition(android.R.transition.move);
        Transition changeTransform2 = TransitionInflater.from(getActivity()).
                inflateTransition(R.transition.move_phrase_detail);
        Transition explodeTransform = TransitionInflater.from(getActivity()).
                inflateTransition(android.R.transition.no_transition);
        Transition changeTransform3 = TransitionInflater.from(getActivity()).
                inflateTransition(android.R.transition.fade);

        // This fragment returns with the framework move transition and leaves without an exit
        // animation, while the detail screen fades in around the moving image.
        setSharedElementReturnTransition(changeTransform);
        setExitTransition(explodeTransform);

        fragment.setSharedElementEnterTransition(changeTransform);
        fragment.setEnterTransition(changeTransform3);


        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        View imgView = transImgView.findViewById(R.id.img);
        fragmentTransaction.addSharedElement(imgView, imgView.getTransitionName());
        fragmentTransaction.replace(R.id.list_container, fragment);//fragment baraye jozyat hoja gharar migirad
        // Because of this back stack entry, Back restores this category list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
