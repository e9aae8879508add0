/*
 * Applies the font picked in the dialog. The tag of the first checked radio button becomes
 * HtmlBuilder.textFont and is saved, then the current word's page is rebuilt and reloaded into the
 * WebView.
 */
package com.calrirel.picodic;

import android.content.DialogInterface;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ir.tapsell.plus.HtmlBuilder;

public final class TypefaceSelectListener implements DialogInterface.OnClickListener {
    public final TypefaceDialogClickListener dialogListener;
    public final MaterialRadioButton[] radioButtons;

    public TypefaceSelectListener(TypefaceDialogClickListener dialogListener, MaterialRadioButton[] materialRadioButtonArr) {
        this.dialogListener = dialogListener;
        this.radioButtons = materialRadioButtonArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TypefaceDialogClickListener typefaceDialogClickListener = this.dialogListener;
        MaterialRadioButton[] materialRadioButtonArr = this.radioButtons;
        int i2 = 0;
        while (true) {
            // When nothing is checked the font stays as it was, but the page is still rebuilt and
            // reloaded.
            if (i2 >= 3) {
                break;
            }
            MaterialRadioButton materialRadioButton = materialRadioButtonArr[i2];
            int intValue = ((Integer) materialRadioButton.getTag()).intValue();
            if (materialRadioButton.isChecked()) {
                HtmlBuilder.textFont = intValue;
                typefaceDialogClickListener.activity.saveTextFont(intValue);
                break;
            }
            i2++;
        }
        ActivityWordMean activityWordMean = typefaceDialogClickListener.activity;
        DictionaryEntry dictionaryEntry = activityWordMean.currentWord;
        // The static field is set before buildPage runs, so checking rdbRoboto has already stored
        // 16 by the time the page is built.
        String html = HtmlBuilder.buildPage(activityWordMean, dictionaryEntry.dictionaryId, dictionaryEntry.getStyledHtml(true), true, true);
        typefaceDialogClickListener.activity.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }
}
