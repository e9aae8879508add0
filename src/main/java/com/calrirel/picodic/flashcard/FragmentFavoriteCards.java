/*
 * Lists the current deck's favorite cards. getData reads the favorite word ids for the deck from
 * the metadata database, then loads each card from the deck's own database. Rows bind through
 * CardListAdapter.convertLayout, and a tap opens the loaded card through FragmentReviewWords.
 */
package com.calrirel.picodic.flashcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Deck;

import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.DeckSelection;
import ir.tapsell.plus.CardLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * display cards data in for of recyclerview flash cards list
 */
public class FragmentFavoriteCards extends BaseRecyclerFragment<DeckSelection>
{

    /**
     * Set from the deckId argument before the superclass setup runs; getData and bindListItem both
     * read it.
     */
    private Deck deck;

    @Override
    public List<DeckSelection> getData()
    {
        FragmentActivity context = getActivity();
        Deck deck = this.deck;
        SQLiteOpenHelper helper = DeckDao.openHelper(context);
        SQLiteDatabase metaDb = helper.getReadableDatabase();
        // Only rows whose deckid matches this deck are returned, in table order since no sort is
        // given.
        Cursor cursor = metaDb.query("tblfavorite", new String[]{"timestamp", "wordid"}, "deckid=?",
                new String[]{String.valueOf(deck.Id)}, null, null, null);
        ArrayList<DeckSelection> favorites = new ArrayList<>();
        while (cursor.moveToNext())
        {
            DeckSelection favorite = new DeckSelection();
            favorite.deck = deck;
            cursor.getLong(0);
            // position holds the favorite's word id, which is later used to fetch its card.
            favorite.position = cursor.getInt(1);
            favorites.add(favorite);
        }

        // load the card of each favorite from the deck database
        if (favorites.size() != 0)
        {
            Deck cardDeck = favorites.get(0).deck;
            SQLiteDatabase cardDb = CardLoader.openDatabase(cardDeck);
            for (int i = 0; i < favorites.size(); i++)
            {
                favorites.get(i).config = CardLoader.getFavoriteCard(context, cardDb, cardDeck, favorites.get(i).position);
            }
            cardDb.close();
        }
        cursor.close();
        metaDb.close();
        helper.close();
        return favorites;
    }


    @Override
    public int getItemLayout()
    {
        return R.layout.list_item_briefcard;
    }

    @Override
    public void bindListItem(BaseViewHolder item, DeckSelection data)
    {
        CardListAdapter.convertLayout(this, item, data.config, deck.getInfo(getActivity()),true,false);
    }

    @Override
    public boolean showToolbar()
    {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Bundle args=getArguments();
        if(args!=null) {
            int deckId = args.getInt("deckId");
            deck = DeckDao.getDeck(deckId);
        }
        // The empty view and the title are set after super.onViewCreated; an empty favorites list
        // shows view_empty_list.
        super.onViewCreated(view, savedInstanceState);
        getAdapter().setEmptyView(R.layout.view_empty_list,getRecyclerView());
        this.setTitle(R.id.toolbar,"واژه های محبوب");
    }

    @Override
    public void OnItemClick(int position, DeckSelection data)
    {
        // Opens the tapped favorite's card, as loaded in getData, through
        // FragmentReviewWords.showCard.
        FragmentReviewWords.showCard(this, data.config, true);
    }

}
