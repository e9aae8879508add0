package com.calrirel.picodic.vocabulary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calrirel.BaseFragment;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.VocabularyItem;

import ir.tapsell.plus.Cw;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.Nq;
import ir.tapsell.plus.Qc;
import ir.tapsell.plus.Tm;
import ir.tapsell.plus.Um;
import ir.tapsell.plus.XK;
import ir.tapsell.plus.am;
import ir.tapsell.plus.dL;
import ir.tapsell.plus.eL;
import ir.tapsell.plus.qq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists one vocabulary's words in pages of 50, loaded as the user scrolls.
 */
public class FragmentVocabularyEntries extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback
{

    private RecyclerView rvVocabulary;
    public Um entriesAdapter;
    int offset = 0;
    int limit = 50;
    int totalRecords = 0;
    public VocabularyItem vocabulary;
    ExtendedFloatingActionButton btnFreeReview;



    /**
     * Fetches the next page and advances offset by the amount requested. With 120 words the pages
     * are 50, 50 then 20, and offset ends at 120.
     */
    final ArrayList<eL> getEntries()
    {
        // Clamped so the last page never asks past totalRecords.
        int take = Math.min(totalRecords - offset, limit);

        ArrayList<eL> rs = Nq.m(getActivity(), vocabulary.Timestamp, true, take, offset);
        offset += take;
        return rs;

    }


    public final void showWord(DictionaryEntry entry)
    {

        if (entry == null)
            return;

        ActivityWordMean.show(getActivity(),entry);

    }


    /**
     * Sorts only the pages loaded so far, in place, then jumps back to the top.
     */
    private void sortData(Comparator<? super eL> comparator)
    {
        Collections.sort(entriesAdapter.getData(), comparator);
        entriesAdapter.notifyDataSetChanged();
        rvVocabulary.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only the row stored in the adapter's b, then clears it to -1 so it is not
        // refreshed twice.
        if (requestCode == 6003 && resultCode == Activity.RESULT_OK)
        {
            if (entriesAdapter.b > -1)
            {

                entriesAdapter.notifyItemChanged(entriesAdapter.b);
                entriesAdapter.b = -1;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        setRTLMenu(true);

        super.onCreate(savedInstanceState);


    }

    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_vocabulary_entries, menu);
        int tintColor = qq.q(getActivity());
        Qc.L(getActivity(), menu, tintColor);

        prepareSearchView(menu, R.id.action_search, new Tm(this));


        super.onCreateOptionsMenu(menu, inflater);

    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
         setHasOptionsMenu(true);
        //inflating fragment layout
        View root = inflater.inflate(R.layout.fragment_vocabulary_entries, container, false);


        //retrieve vocabulary object
        vocabulary = (VocabularyItem) getArguments().getSerializable("vocab");

        rvVocabulary = root.findViewById(R.id.lstVocabulary);
        rvVocabulary.setLayoutManager(new LinearLayoutManager(getActivity()));
        getActivity().setTitle(vocabulary.Title);
        // Must be set before getEntries, which uses it to size the first page.
        totalRecords = (int) vocabulary.WordCount;
        entriesAdapter = new Um(this, (AppCompatActivity) getActivity(), getEntries());
        rvVocabulary.setAdapter(entriesAdapter);
        entriesAdapter.bindToRecyclerView(rvVocabulary);
        entriesAdapter.setEmptyView(R.layout.view_empty_favorites, rvVocabulary);

        entriesAdapter.setOnLoadMoreListener(new EntriesLoadMoreListener(this)
                , rvVocabulary);

        btnFreeReview = root.findViewById(R.id.btnFreeReview);
        XK.f(getActivity(), btnFreeReview, 14, false);

        btnFreeReview.setOnClickListener(new am(2, this));

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Alphabetical ascending and recent history share the same comparator.
        dL comparator=eL.i;
        switch (id)
        {
            case R.id.action_AlphaAsc:
            case R.id.btnRecent_history:
                sortData(comparator);
                break;
            case R.id.action_AlphaDesc:
                sortData(eL.h);
                break;

        }

        // Returns true even for items that were not handled here.
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Cw.d(requestCode, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The tutorial needs a first row to point at, so it only runs when data exists; item
        // clicks stay off while it shows.
        if (Dz.A(getActivity(), FragmentVocabularyEntries.class, 2))
        {
            if (entriesAdapter.getDataSize() > 0)
            {
                entriesAdapter.setEnableItemClick(false);
                new Handler(Looper.getMainLooper()).postDelayed(new ReviewTutorial(this), 500);
            }
        }
    }
}
