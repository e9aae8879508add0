package com.calrirel.picodic;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrirel.BaseActivity;

/**
 * Text-to-speech screen, opened from the home tab's human-voice card.
 */
public class ActivityText2Speech extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text2speech);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_text2speech);
    }
}
