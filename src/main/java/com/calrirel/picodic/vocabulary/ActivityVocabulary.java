/*
 * Hosts the vocabulary screens. It sets the status bar, layout and toolbar, then on first creation
 * places FragmentVocabularyList in the list_container slot. FragmentVocabularyList.showEntries
 * later swaps FragmentVocabularyEntries into that slot with a back-stack entry.
 */
package com.calrirel.picodic.vocabulary;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;

import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.ServiceInitializer;

public class ActivityVocabulary extends BaseActivity
{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // setRepairMenu(true) runs before super.onCreate, so the flag is already set while
        // BaseActivity.onCreate runs.
        setRepairMenu(true);
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        setContentView(R.layout.activity_vocabulary);
        setToolbar(R.id.toolbar, new ColorClickListener(8, this));
        if (savedInstanceState == null)
        {
            FragmentVocabularyList newFragment = new FragmentVocabularyList();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added only on first creation; the fragment manager restores it from saved state.
            transaction.add(R.id.list_container, newFragment);
            transaction.commit();
        }
    }






}
