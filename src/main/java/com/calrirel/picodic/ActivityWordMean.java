package com.calrirel.picodic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.webkit.WebView;

import com.calrirel.BaseActivity;

import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ToastUtil;

import java.util.Date;

/**
 * Shows the meaning of one dictionary entry, given as the "entry" extra. Words tapped inside the
 * meaning open in the same screen.
 */
public class ActivityWordMean extends BaseActivity {
    public Date lastClickTime;
    public DictionaryEntry currentWord;
    private WebView web;

    public static void show(Context context, DictionaryEntry entry) {
        show(context, entry, false);
    }

    /**
     * newTask is set by callers outside an activity (the floating window service), which need a
     * new task to start a screen.
     */
    public static void show(Context context, DictionaryEntry entry, boolean newTask) {
        try {
            Intent intent = new Intent(context, ActivityWordMean.class);
            intent.putExtra("entry", entry);
            if (newTask || !(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.logException("AWM-show", e);
        }
    }

    /**
     * Removes the given characters from both ends of text, e.g. trimChars("(word),", "(),")
     * gives "word".
     */
    public static String trimChars(String text, String chars) {
        int start = 0;
        int end = text.length();
        while (start < end && chars.indexOf(text.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && chars.indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(start, end);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        setContentView(R.layout.activity_word_mean);
        setToolbar(R.id.toolbar);
        web = findViewById(R.id.web);
        DictionaryEntry entry = getIntent().getParcelableExtra("entry");
        if (entry == null) {
            finish();
            return;
        }
        showEntry(entry);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DictionaryEntry entry = intent.getParcelableExtra("entry");
        if (entry != null) {
            showEntry(entry);
        }
    }

    private void showEntry(DictionaryEntry entry) {
        currentWord = entry;
        setTitle(entry.trimPrefix);
        web.loadDataWithBaseURL(null, entry.html != null ? entry.html : "", "text/html", "UTF-8", null);
    }

    /**
     * Opens word from a dictionary whose source language is lang: the current one when it fits,
     * else the first active one that does.
     */
    public void showInnerWord(String word, String lang) {
        lastClickTime = new Date();
        Dictionary dictionary = currentWord != null ? currentWord.getDictionary() : null;
        if (dictionary == null || !lang.equalsIgnoreCase(dictionary.getLangFrom())) {
            dictionary = null;
            for (Dictionary d : DictionaryDao.getAll(this, true)) {
                if (lang.equalsIgnoreCase(d.getLangFrom())) {
                    dictionary = d;
                    break;
                }
            }
        }
        DictionaryEntry entry = dictionary == null ? null : DictionaryEntryLoader.findEntry(this, dictionary, word);
        if (entry == null) {
            ToastUtil.showToast(this, "واژه در دیکشنری پیدا نشد", 0);
            return;
        }
        showEntry(entry);
    }

    /**
     * Opens the actions sheet (speak, copy, share) for an example sentence of the shown word, in
     * the languages of its dictionary. This screen holds no TTS engine, so the sheet's speak
     * buttons do nothing here.
     */
    public void showExampleOptions(SpannableString content, Sentence sentence) {
        Dictionary dictionary = currentWord.getDictionary();
        BottomSheetExampleOptions.show(this, content, sentence, dictionary.getLangFrom(), dictionary.getLangTo(), null);
    }
}
