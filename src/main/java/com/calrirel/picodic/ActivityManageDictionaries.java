package com.calrirel.picodic;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrirel.BaseActivity;

/**
 * Screen for the installed dictionaries, opened from the home tab's dictionaries card (request
 * 1310; the home tab recounts the installed dictionaries when it returns).
 */
public class ActivityManageDictionaries extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_dictionaries);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_manage_dictionaries);
    }
}
