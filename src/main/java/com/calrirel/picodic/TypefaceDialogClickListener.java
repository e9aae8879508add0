/*
 * Opens a font picker for the word page. Three radio buttons are tagged with font codes and each
 * is drawn in its own font. The one matching the saved font is pre-checked, and the select button
 * hands all three buttons to TypefaceSelectListener.
 */
package com.calrirel.picodic;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.FontLoader;

public final class TypefaceDialogClickListener implements View.OnClickListener {
    public final ActivityWordMean activity;

    public TypefaceDialogClickListener(ActivityWordMean activityWordMean) {
        this.activity = activityWordMean;
    }

    @Override
    public final void onClick(View view) {
        ActivityWordMean activityWordMean = this.activity;
        View inflate = activityWordMean.getLayoutInflater().inflate(R.layout.dialog_selecttypeface, null);
        MaterialRadioButton materialRadioButton = (MaterialRadioButton) inflate.findViewById(R.id.rdbComic);
        MaterialRadioButton materialRadioButton2 = (MaterialRadioButton) inflate.findViewById(R.id.rdbRoboto);
        MaterialRadioButton materialRadioButton3 = (MaterialRadioButton) inflate.findViewById(R.id.rdbdroidserif);
        MaterialRadioButton[] materialRadioButtonArr = {materialRadioButton, materialRadioButton2, materialRadioButton3};
        // The tags are the font codes passed to FontLoader.getTypeface and compared with
        // getTextFont, and TypefaceSelectListener saves the checked one.
        materialRadioButton.setTag(18);
        materialRadioButton2.setTag(16);
        materialRadioButton3.setTag(15);
        for (int i2 = 0; i2 < 3; i2++) {
            MaterialRadioButton materialRadioButton4 = materialRadioButtonArr[i2];
            materialRadioButton4.setTypeface(FontLoader.getTypeface(activityWordMean, ((Integer) materialRadioButton4.getTag()).intValue()));
        }
        int textFont = activityWordMean.getTextFont();
        // Only the first match is checked; a saved code other than 18, 16 or 15 leaves all three
        // unchecked.
        for (int i3 = 0; i3 < 3; i3++) {
            MaterialRadioButton materialRadioButton5 = materialRadioButtonArr[i3];
            if (textFont == ((Integer) materialRadioButton5.getTag()).intValue()) {
                materialRadioButton5.setChecked(true);
                break;
            }
        }
        DialogBuilder id = new DialogBuilder(activityWordMean, "انتخاب فونت", null);
        id.customView = inflate;
        id.setPositiveButton(R.string.select, new TypefaceSelectListener(this, materialRadioButtonArr));
        id.setNegativeButton(R.string.cancel, null);
        id.show();
    }
}
