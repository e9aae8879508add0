/*
 * Lists the words of one vocabulary in pages, lets the user sort them and starts a free review.
 * onCreateView reads the VocabularyItem from the "vocab" argument, takes its WordCount as
 * totalRecords and fills the adapter with the first page from getEntries. EntriesLoadMoreListener
 * then calls getEntries for each further page until offset reaches totalRecords, so offset, limit
 * and totalRecords are paging state shared by the two classes. On a first run with data, a
 * ReviewTutorial is posted once the view exists.
 */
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

import ir.tapsell.plus.VocabularyEntriesAdapter;
import ir.tapsell.plus.VocabularyEntryRecord;
import ir.tapsell.plus.VocabularySearchListener;
import ir.tapsell.plus.ClickHandler;
import ir.tapsell.plus.CoroutineCallUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.PermissionHelper;
import ir.tapsell.plus.PhoneticTextHelper;

public class FragmentVocabularyEntries extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback
{

    private RecyclerView rvVocabulary;
    public VocabularyEntriesAdapter entriesAdapter;
    /**
     * Counts the entries already requested. It grows only in getEntries.
     */
    int offset = 0;
    /**
     * The page size used by every getEntries call.
     */
    int limit = 50;
    int totalRecords = 0;
    public VocabularyItem vocabulary;
    ExtendedFloatingActionButton btnFreeReview;



    /**
     * Fetches the next page and advances offset by the count requested. take is capped by both the
     * remaining count and limit. For example, with totalRecords 120 and limit 50, successive calls
     * ask for 50, 50, then 20, leaving offset at 120, and EntriesLoadMoreListener then ends the
     * list.
     */
    final ArrayList<VocabularyEntryRecord> getEntries()
    {
        int take = Math.min(totalRecords - offset, limit);

        ArrayList<VocabularyEntryRecord> rs = AppUtils.INSTANCE.getVocabularyEntries(getActivity(), vocabulary.Timestamp, true, take, offset);
        offset += take;
        return rs;

    }


    /**
     * Ignores a null entry; otherwise it opens ActivityWordMean for it.
     */
    public final void showWord(DictionaryEntry entry)
    {

        if (entry == null)
            return;

        ActivityWordMean.show(getActivity(),entry);

    }


    /**
     * Sorts the adapter's list in place, redraws every row and jumps to the top. Only the pages
     * loaded so far are sorted; pages loaded later are appended after them in fetch order.
     */
    private void sortData(Comparator<? super VocabularyEntryRecord> comparator)
    {
        Collections.sort(entriesAdapter.getData(), comparator);
        entriesAdapter.notifyDataSetChanged();
        rvVocabulary.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only the row stored in the adapter's selectedPosition, then clears it to -1 so it is not
        // refreshed twice.
        if (requestCode == 6003 && resultCode == Activity.RESULT_OK)
        {
            if (entriesAdapter.selectedPosition > -1)
            {

                entriesAdapter.notifyItemChanged(entriesAdapter.selectedPosition);
                entriesAdapter.selectedPosition = -1;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Set before super.onCreate, so the flag is in place while BaseFragment.onCreate runs.
        setRTLMenu(true);

        super.onCreate(savedInstanceState);


    }

    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_vocabulary_entries, menu);
        // The dark-theme check decides how the menu icons are tinted.
        boolean tintColor = CoroutineCallUtils.isDarkTheme(getActivity());
        ParcelUtil.Companion.tintMenuByState(getActivity(), menu, tintColor);

        prepareSearchView(menu, R.id.action_search, new VocabularySearchListener(this));


        super.onCreateOptionsMenu(menu, inflater);

    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
         // Requests the options menu, so onCreateOptionsMenu adds the sort and search items.
         setHasOptionsMenu(true);
        //inflating fragment layout
        View root = inflater.inflate(R.layout.fragment_vocabulary_entries, container, false);


        //retrieve vocabulary object
        vocabulary = (VocabularyItem) getArguments().getSerializable("vocab");

        rvVocabulary = root.findViewById(R.id.lstVocabulary);
        rvVocabulary.setLayoutManager(new LinearLayoutManager(getActivity()));
        getActivity().setTitle(vocabulary.Title);
        // totalRecords must be set before getEntries runs on the next line. If it were still 0,
        // take would be 0 and offset would stay unchanged.
        totalRecords = (int) vocabulary.WordCount;
        entriesAdapter = new VocabularyEntriesAdapter(this, (AppCompatActivity) getActivity(), getEntries());
        rvVocabulary.setAdapter(entriesAdapter);
        entriesAdapter.bindToRecyclerView(rvVocabulary);
        // The empty layout is shown when the vocabulary has no entries.
        entriesAdapter.setEmptyView(R.layout.view_empty_favorites, rvVocabulary);

        entriesAdapter.setOnLoadMoreListener(new EntriesLoadMoreListener(this)
                , rvVocabulary);

        btnFreeReview = root.findViewById(R.id.btnFreeReview);
        PhoneticTextHelper.applyFont(getActivity(), btnFreeReview, 14, false);

        btnFreeReview.setOnClickListener(new ClickHandler(2, this));

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Alphabetical order ignores case, so "apple" and "Apple" compare equal and keep their
        // relative order, because Collections.sort is stable.
        Comparator<VocabularyEntryRecord> comparator = (a, b) -> a.word.compareToIgnoreCase(b.word);
        switch (id)
        {
            case R.id.action_AlphaAsc:
                sortData(comparator);
                break;
            case R.id.btnRecent_history:
                // Recent history puts the newest word first.
                sortData((a, b) -> Long.compare(b.timestamp, a.timestamp));
                break;
            case R.id.action_AlphaDesc:
                // Descending order swaps the arguments of the same case-insensitive comparison.
                sortData((a, b) -> b.word.compareToIgnoreCase(a.word));
                break;

        }

        // Returns true for every item, including ids not handled above.
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Shows the tutorial only when the first-activity check for this class with key 2 passes
        // and there is at least one row, since ReviewTutorial points at views of row 0. Item
        // clicks are turned off first, and the tutorial starts 500 ms later.
        if (AppDbUtils.isFirstActivity(getActivity(), FragmentVocabularyEntries.class, 2))
        {
            if (entriesAdapter.getDataSize() > 0)
            {
                entriesAdapter.setEnableItemClick(false);
                new Handler(Looper.getMainLooper()).postDelayed(new ReviewTutorial(this), 500);
            }
        }
    }
}
