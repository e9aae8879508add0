/*
 * Declares an activity whose only member is a public text field, with no layout or lifecycle code
 * of its own.
 */
package com.calrirel.picodic;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that ButtonClickHandler's kind 1 casts to (it reads the name of a dictionary file
 * from txtFile); no file of the first commit holds it and nothing opens it. Only what that kind
 * reads; it is not in the manifest, so it can't be started.
 */
public class ActivityTest extends AppCompatActivity {
    public EditText txtFile;
}
