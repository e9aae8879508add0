/*
 * Lists flashcards for searching in a CardListAdapter placed under a SearchView. The list holds
 * either every word of a deck passed as the "deck" argument or the cards of the current chapter.
 * onViewCreated fills it once, and typing is handled by SearchQueryListener, which gets this
 * fragment and the RecyclerView.
 */
package com.calrirel.picodic.flashcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.picodic.utils.SearchableBaseQuickAdapter;

import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.CardLoader;

import java.util.ArrayList;

public class FragmentSearchCard extends BaseChapterFragment {
    CardListAdapter cardListAdapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_flash_card_search;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvSearchList = view.findViewById(R.id.rvSearchList);
        FragmentActivity activity = getActivity();
        rvSearchList.setLayoutManager(new LinearLayoutManager(activity));
        Chapter chapter = getChapter();
        Deck deck = null;
        // getArguments() must be non-null here. With neither a deck nor a chapter, cardListAdapter
        // stays null and no cards load.
        if (getArguments().containsKey("deck")) {
            Deck d = getArguments().getParcelable("deck");
            deck = d;
            DeckInfo deckInfo = deck.getInfo(getActivity());
            cardListAdapter = new CardListAdapter(this, null, deckInfo, true,
                false);
        } else if (chapter != null) {
            DeckInfo deckInfo = chapter.deck.getInfo(getActivity());
            cardListAdapter = new CardListAdapter(this, null, deckInfo, false,
                false);
        }
        setTitle(R.id.toolbar, "");
        rvSearchList.setAdapter(this.cardListAdapter);
        // Deck is checked first, so when both a chapter and a deck are present every word in
        // the deck loads.
        if (deck == null && chapter != null) {
            cardListAdapter.replaceData(CardLoader.loadChapterCards(getActivity(), chapter, false));
        } else if (deck != null) {
            final SearchableBaseQuickAdapter quickAdapter = cardListAdapter;
            final FragmentActivity context = getActivity();
            SQLiteDatabase database = CardLoader.openDatabase(deck);
            final DeckInfo deckInfo = deck.getInfo(context);
            // Reads every row of tblwords, not a single chapter; column 1 is chapterid, which is
            // read below by index.
            Cursor cursor = database.rawQuery("select id,chapterid,word as word1,pronounce,mean,translate,brieftranslate,pronounce2,pos from tblwords", null);
            ArrayList<FlashcardItem> flashcardItems = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Looks up the chapter once per word row, so each item carries its own chapter.
                Chapter ch = CardLoader.loadChapter(database, deck, cursor.getInt(1));
                FlashcardItem flashcardItem = new FlashcardItem(ch);
                CardLoader.fillItem(cursor, flashcardItem, deckInfo);
                flashcardItems.add(flashcardItem);
            }
            // The cursor and database are closed after the loop, before the adapter receives the
            // list.
            cursor.close();
            database.close();
            quickAdapter.replaceData(flashcardItems);
        }
        final SearchView searchView = view.findViewById(R.id.searchview);

        FragmentActivity context = getActivity();
        searchView.setQueryHint("جستجو...");
        // The SearchView's inner text field gets the app font; the lookup can return null, hence
        // the check.
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (editText != null)
            editText.setTypeface(FontLoader.getTypeface(context, 10));
        searchView.setOnQueryTextListener(new SearchQueryListener(this, rvSearchList));
    }

}
