package com.calrirel.picodic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.LanguageDialectPicker;

import ir.tapsell.plus.CollatorComparator;
import ir.tapsell.plus.LanguageChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Language chooser opened by LanguagePicker and LanguagePickerButton. Extras: "selected" (unique
 * code), "customLanguages" (tab-separated codes, type 3), "showDetect", "ShowLanguageType" (0 all
 * languages, 1 popular, 2 featured, 3 custom), "prefKey" (recent picks) and "ViewID". The pick is
 * returned as "selected" with the same "ViewID".
 */
public class ActivityLanguagePicker extends BaseActivity {
    public LanguageDialectPicker langPicker;
    public int viewID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_picker);
        setToolbar(R.id.toolbar);
        setTitle("انتخاب زبان");

        Intent intent = getIntent();
        viewID = intent.getIntExtra("ViewID", 0);
        boolean showDetect = intent.getBooleanExtra("showDetect", false);
        String prefKey = intent.getStringExtra("prefKey");
        List<Language> languages = getLanguages(intent.getIntExtra("ShowLanguageType", 0), intent.getStringExtra("customLanguages"));

        langPicker = findViewById(R.id.langPicker);
        langPicker.showTitle(false);
        langPicker.loadData(languages, showDetect, prefKey == null ? "" : prefKey, true);
        langPicker.setLanguageDialectSelectListener(new SelectionCallback(0, this));

        Language selected = LanguageChecker.getLanguageByUniqueCode(intent.getStringExtra("selected"));
        // scrollToCurrent needs a row for the language, so only a listed language is scrolled to.
        if (selected != null && (languages.contains(selected) || (showDetect && selected == Language.AutoDetect))) {
            langPicker.setSelectedLanguage(selected);
            langPicker.post(new ScrollRunnable(1, this));
        }
    }

    private static List<Language> getLanguages(int type, String customLanguages) {
        ArrayList<Language> list = new ArrayList<>();
        switch (type) {
            case 1:
                list.addAll(LanguageChecker.popularLanguages);
                Collections.sort(list, new CollatorComparator(1));
                break;
            case 2:
                list.addAll(LanguageChecker.featuredLanguages);
                Collections.sort(list, new CollatorComparator(1));
                break;
            case 3:
                if (!TextUtils.isEmpty(customLanguages)) {
                    for (String code : customLanguages.split("\t")) {
                        Language language = LanguageChecker.getLanguageByUniqueCode(code);
                        if (language != null)
                            list.add(language);
                    }
                }
                break;
            default:
                list.addAll(LanguageChecker.allLanguages);
        }
        return list;
    }
}
