/*
 * Shows all vocabularies in a list and opens one of them in FragmentVocabularyEntries.
 * onCreateView loads the vocabularies from AppUtils into a VocabularyListAdapter, adds a bottom
 * padding decoration and wires the add button. showEntries passes the chosen VocabularyItem as the
 * "vocab" argument that the entries fragment reads. On a first run, if the list is not empty, item
 * clicks are turned off and a VocabularyTutorial is posted.
 */
package com.calrirel.picodic.vocabulary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.R;
import com.calrirel.picodic.VocabularyItem;
import com.calrirel.utils.decorations.BottomPaddingDecoration;

import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.VocabularyTutorial;
import ir.tapsell.plus.VocabularyListAdapter;
import ir.tapsell.plus.ClickHandler;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.PermissionHelper;

public class FragmentVocabularyList extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback
{

    public VocabularyListAdapter adapter;
    private View.OnClickListener btnAdd_OnClick = new ClickHandler(3,this);
    public FloatingActionButton btnAdd;
    private RecyclerView rvVocabulary;


    /**
     * Replaces this fragment in list_container with slide animations and adds the transaction to
     * the back stack, so pressing back returns to this list. The "vocab" key must match the one
     * FragmentVocabularyEntries reads in onCreateView.
     */
    public final void showEntries(VocabularyItem vocab)
    {
        Fragment newFragment = new FragmentVocabularyEntries();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vocab", vocab);
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.list_container, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_vocabularylist, container, false);

        rvVocabulary = root.findViewById(R.id.lstVocabulary);
        btnAdd = root.findViewById(R.id.btnAdd);
        rvVocabulary.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VocabularyListAdapter(this, (AppCompatActivity) getActivity(), AppUtils.INSTANCE.getVocabularyList(getActivity()));
        rvVocabulary.setAdapter(adapter);
        adapter.bindToRecyclerView(rvVocabulary);
        btnAdd.setOnClickListener(btnAdd_OnClick);
        adapter.setEmptyView(R.layout.view_empty_favorites, rvVocabulary);

        // The decoration adds padding below the list, converted from 32 dp to pixels.
        int padding = ErrorLogger.dpToPx(32.0F);
        BottomPaddingDecoration decoration = new BottomPaddingDecoration(padding);
        rvVocabulary.addItemDecoration(decoration);
        // Posted to btnAdd, so DispatchTask runs later on the UI thread rather than during
        // onCreateView.
        btnAdd.post(new DispatchTask(28,this));
        getActivity().setTitle(R.string.title_activity_vocabulary);
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // This check uses key 0 for this class. The tutorial needs at least one row and starts 500
        // ms after item clicks are turned off.
        if (AppDbUtils.isFirstActivity(getActivity(), FragmentVocabularyList.class, 0))
        {
            if (adapter.getDataSize() > 0)
            {
                adapter.setEnableItemClick(false);
                new Handler(Looper.getMainLooper()).postDelayed(new VocabularyTutorial(this), 500);
            }
        }
    }
}
