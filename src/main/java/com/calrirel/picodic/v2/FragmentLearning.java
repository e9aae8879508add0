/*
 * Learning tab: lists the flashcard decks for one chosen language in two horizontal rows, one for
 * vocabulary decks and one for category-2 level decks. onViewCreated loads DeckDao.decks, creates
 * both adapters and sets up a LanguageDialectPicker inside a bottom sheet. onCreateOptionsMenu
 * then wires the language button, restores the saved language and calls onLanguageChange.
 * onLanguageChange filters, sorts and splits the decks and replaces both adapters' data.
 */
package com.calrirel.picodic.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.user.ActivityProfile;
import com.calrirel.picodic.view.LanguageDialectPicker;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.LanguageChangeListener;
import ir.tapsell.plus.LearningItemClickListener;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.SortComparator;
import ir.tapsell.plus.VocabularyAdapter;
import ir.tapsell.plus.DeckLevelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class FragmentLearning extends BaseNavigationFragment {

    private VocabularyAdapter vocabularyAdapter;
    DeckLevelAdapter words6000Adapter;
    BottomSheetBehavior<FrameLayout> bottomSheetLanguages;

    PersianButton btnSelectLanguage;
    LanguageDialectPicker languagePicker;
    PersianTextView lblVocabulary;
    PersianTextView lbl6000Words;


    @Override
    public int getLayout() {
        return R.layout.fragment_learning;
    }

    LanguageChangeListener languagePicker_OnLanguageSelect = new FragmentCallbacks(this);
    View.OnClickListener btnSelectLanguage_OnClick = new ColorClickListener(22, this);

    private BaseQuickAdapter.OnItemClickListener adapter_OnItemClickListener = new LearningItemClickListener(this);
    /**
     * Needs btnSelectLanguage, both adapters and both labels to be set first. English is keyed by
     * its unique code so dialects stay apart; other languages use the short name. An English
     * language whose unique code starts with "en-" takes the first branch below; one whose code
     * lacks that prefix falls through to exact matching.
     */
    final void onLanguageChange(Language language) {
        String languageCode = "";

        if(language.getShortName().equals("en"))
        {
            languageCode = language.getUniqueCode();
            btnSelectLanguage.setText(language.getDisplayNameWithDialect());
        }
        else
        {
            languageCode = language.getShortName();
            btnSelectLanguage.setText(language.getDisplayName());
        }

        btnSelectLanguage.setIconResource(language.getIcon());

        List<Deck> decks2 = new ArrayList<>();
        List<Deck> words6000 = new ArrayList<>();

        // English dialects also include the decks shared by all English variants
        List<Deck> allDecks = DeckDao.decks;
        List<Deck> languageDecks;
        // The false argument makes the prefix check case-sensitive. Each branch sorts with its own
        // SortComparator mode, 6 or 7.
        if (StringsKt.startsWith(languageCode, "en-", false)) {
            List<Deck> filtered = new ArrayList<>();
            for (Deck deck : allDecks) {
                if (languageCode.equals(deck.Language) || "en".equals(deck.Language))
                    filtered.add(deck);
            }
            languageDecks = CollectionsKt.sortedWith(filtered, new SortComparator(6));
        } else {
            List<Deck> filtered = new ArrayList<>();
            for (Deck deck : allDecks) {
                if (languageCode.equals(deck.Language))
                    filtered.add(deck);
            }
            languageDecks = CollectionsKt.sortedWith(filtered, new SortComparator(7));
        }

        // Decks are split by Category: 1 goes to the vocabulary row and 2 to the level row, and
        // any other category is dropped. The sorted order is kept within each row.
        for (Deck deck:languageDecks) {
            if(deck.Category==1){
                if(deck.IsFree && deck.ParentDeckId>-1)//دکه های ضمیمه
                    continue;

                decks2.add(deck);
            }
            else if(deck.Category==2)
                words6000.add(deck);
        }

       // replaceData swaps out the whole list, so after a language change no decks from the
       // previous language remain.
       vocabularyAdapter.replaceData(decks2);
        words6000Adapter.replaceData(words6000);

        // A row's heading is hidden when that row is empty.
        lblVocabulary.setVisibility(decks2.size()>0?View.VISIBLE:View.GONE);
        lbl6000Words.setVisibility(words6000.size()>0?View.VISIBLE:View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Relies on onViewCreated having set up languagePicker, the adapters and the labels, which
        // onLanguageChange below needs. btnSelectLanguage lives in the menu's action view, so it
        // only exists from this point on.
        inflater.inflate(R.menu.menu_fragment_learning,menu);
        MenuItem mnuItem = menu.findItem(R.id.btnLanguage);

        FrameLayout layot = (FrameLayout)mnuItem.getActionView();
        btnSelectLanguage = layot.findViewById(R.id.btnSelectLanguage);
        btnSelectLanguage.setOnClickListener(btnSelectLanguage_OnClick);

        // The saved unique code defaults to UK English. An unknown code also falls back to UK
        // English, so defaultLanguage is never null below.
        String savedCode = AppDbUtils.getPrefString(getActivity(), "pref_fragmentlearn_selectedLanguage", Language.ENGLISH_UK.getUniqueCode());

        Language defaultLanguage = LanguageChecker.getLanguageByUniqueCode(savedCode);
        if(defaultLanguage==null)
            defaultLanguage=Language.ENGLISH_UK;

        languagePicker.setSelectedLanguage(defaultLanguage);


        languagePicker.setTitle("انتخاب زبان");
        // Applies the language directly, so both rows are filled before the user picks anything.
        onLanguageChange(defaultLanguage);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Opens the profile screen with type 1 under request 1240, the same code FragmentAccount
        // treats as a profile refresh. This fragment's own onActivityResult only calls super.
        if (id == R.id.btnBackup) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            AppUtils.startActivityForResultSafely(getActivity(), ActivityProfile.class, intent, 1240);
        }
        // Returns true for every item, including ones not handled above, so the selection is
        // reported as consumed.
        return true;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Asks for an options menu here; the menu callback is where the language is first applied.
        setHasOptionsMenu(true);
        setTitle("آموزش");

        // Decks are loaded before any filtering, since onLanguageChange reads DeckDao.decks.
        DeckDao.loadDecks(getActivity());

        RecyclerView rvBooks = (RecyclerView) view.findViewById(R.id.rvBooks);
        RecyclerView rv6000Words = (RecyclerView) view.findViewById(R.id.rv6000Words);

        lblVocabulary = (PersianTextView) view.findViewById(R.id.lblVocabulary);
        lbl6000Words = (PersianTextView) view.findViewById(R.id.lbl6000Words);

        vocabularyAdapter = new VocabularyAdapter(this);
        rvBooks.setAdapter(vocabularyAdapter);
        // Horizontal with reverseLayout set to true, so items start from the opposite edge
        // compared with a normal layout; the same holds for the level row.
        rvBooks.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        vocabularyAdapter.setOnItemClickListener(adapter_OnItemClickListener);

        words6000Adapter = new DeckLevelAdapter(this);
        rv6000Words.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        rv6000Words.setAdapter(words6000Adapter);
        words6000Adapter.setOnItemClickListener(adapter_OnItemClickListener);

        languagePicker = (LanguageDialectPicker) view.findViewById(R.id.languagePicker);

        FrameLayout bottomSheetLanguagesView = (FrameLayout) view.findViewById(R.id.bottom_sheet_languages);
        bottomSheetLanguages = BottomSheetBehavior.from(bottomSheetLanguagesView);
        // The language sheet starts hidden.
        bottomSheetLanguages.setState(BottomSheetBehavior.STATE_HIDDEN);

        languagePicker.setLanguageDialectSelectListener(languagePicker_OnLanguageSelect);
        languagePicker.setShowDialectName(true);

        // Thirteen languages are offered, in this display order.
        List<Language> langs = Arrays.asList(
                Language.ENGLISH_UK, Language.ENGLISH_USA
                , Language.ChinsesSimplified
                , Language.Russian
                , Language.HINDI
                , Language.JAPANESE
                , Language.KOREAN
                , Language.SPANISH_Spain, Language.ITALIAN, Language.TURKISH, Language.GERMAN, Language.FRENCH_France
                , Language.ARABIC
        );
        languagePicker.loadData(langs, false, "", false);

        Preconditions2.setupActivity(getActivity());
    }

}
