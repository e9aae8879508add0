/*
 * Runs one of two deferred actions, chosen by action, and owner and payload change type with it.
 * Action 0 finishes the language swap started by SwapLanguageClickListener, using that listener
 * and the swap ImageButton. Any other value takes a tapped word and its two neighbours from
 * ActivityWordMean, passed as a URI-encoded JSON string, and turns them into dictionary lookups.
 */
package com.calrirel.picodic;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.DictionaryEntryLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;

import org.json.JSONArray;

public final class ConversationTaskRunnable implements Runnable {
    public final int action;
    public final Object owner;
    public final Object payload;

    public ConversationTaskRunnable(int i, Object obj, Object obj2) {
        this.action = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                View view = (ImageButton) this.payload;
                view.animate().rotation(360.0f).setDuration(300L).setStartDelay(10L).start();
                // The spinners are swapped before the recognizer intent is rebuilt, so the rebuild
                // uses the new source language.
                ActivityConversation activity = ((SwapLanguageClickListener) this.owner).activity;
                Language selectedLanguage = activity.spnFrom.getSelectedLanguage();
                Language selectedLanguage2 = activity.spnTo.getSelectedLanguage();
                activity.spnTo.setSelectedLanguage(selectedLanguage, true);
                activity.spnFrom.setSelectedLanguage(selectedLanguage2, true);
                activity.initRecognizerIntent(activity.getFromLang());
                view.setRotation(180.0f);
                return;
            default:
                ActivityWordMean activity3 = (ActivityWordMean) this.owner;
                // Ignore clicks that come within a second of the last one
                if (activity3.lastClickTime != null && Math.abs(new Date().getTime() - activity3.lastClickTime.getTime()) < 1000) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                try {
                    // The payload decodes to a JSON array of words, and each word goes through
                    // trimChars with the listed punctuation; a parse failure is only logged.
                    JSONArray jSONArray = new JSONArray(Uri.decode((String) this.payload));
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        String optString = jSONArray.optString(i2);
                        if (optString != null) {
                            arrayList.add(ActivityWordMean.trimChars(optString, ".,?'\";:!|/()[]{}-_"));
                        }
                    }
                } catch (Exception e) {
                    Log.v("", "exc: " + e.toString());
                }
                // Exactly three entries are needed, with index 1 as the centre word; a failed
                // parse leaves fewer and ends the run here.
                if (arrayList.size() != 3) {
                    return;
                }
                // For [the, ice, cream] the candidates, in order, are ice, the ice, ice cream and
                // the ice cream; the set drops repeats, as when an empty neighbour trims a pair
                // back to the centre word.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                linkedHashSet.add((String) arrayList.get(1));
                linkedHashSet.add(String.format("%s %s", arrayList.get(0), arrayList.get(1)).trim());
                linkedHashSet.add(String.format("%s %s", arrayList.get(1), arrayList.get(2)).trim());
                linkedHashSet.add(String.format("%s %s %s", arrayList.get(0), arrayList.get(1), arrayList.get(2)).trim());
                ArrayList arrayList2 = new ArrayList(linkedHashSet);
                Dictionary dictionary = activity3.currentWord.getDictionary();
                // The loop walks backwards so that removing a candidate with no lookup hit never
                // shifts an index still to be checked.
                for (int i = arrayList2.size() - 1; i >= 0; i--) {
                    if (DictionaryEntryLoader.lookupWords(activity3, dictionary, (String) arrayList2.get(i), 1).size() == 0) {
                        arrayList2.remove(i);
                    }
                }
                // Several hits open a choice dialog, and a single hit opens directly unless it
                // equals the current trimPrefix, ignoring case; with no hits nothing happens.
                if (arrayList2.size() > 1) {
                    DialogFactory.showChoiceDialog(activity3, "", arrayList2, new NavigationListener(this, arrayList2));
                    return;
                } else if (arrayList2.size() <= 0) {
                    return;
                } else {
                    String str2 = (String) arrayList2.get(0);
                    String str3 = activity3.currentWord.trimPrefix;
                    if (str3 != null && str3.equalsIgnoreCase(str2)) {
                        return;
                    }
                    activity3.showInnerWord(str2, activity3.currentWord.getDictionary().getLangTo());
                    return;
                }
        }
    }
}
