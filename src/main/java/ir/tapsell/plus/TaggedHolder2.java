/*
 * Serves many callback interfaces at once: an int tag records what the untyped value field holds,
 * and each callback casts value to the one type it expects. The int-only constructor fills value
 * with an empty collection chosen by tag, and the other constructors store a given object, a
 * view's overlay or a Bundle copy. The callbacks save an edited vocabulary title, restyle an edit
 * screen for a language, finish an activity, switch the search result type, open definitions or
 * play sounds from an entry sheet, or pass a result string on to a meaning view. Each callback
 * needs a holder built for it, because any other value type makes its cast throw
 * ClassCastException.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.BottomSheetDictionaryEntry;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.VocabularyItem;
import com.calrirel.picodic.flashcard.FragmentIdioms;
import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.v2.FragmentSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedHolder2 implements Listener, LanguageSelectionListener,
        DictionaryCallback, CompletionListener, CategoryListener,
        ChoiceListener, SearchCallback, AnimatorProvider {
    public Object value;
    public final int tag;


    public TaggedHolder2(int tag){
        this.tag = tag;
        // Tag 11 starts an ArrayList, 19 a HashMap of strings and 22 a SparseArray; any other tag
        // starts a HashSet, which getUnmodifiableSet depends on.
        switch (tag){
            case 11:
                value = new ArrayList<>();
                break;
            case 19:
                value = new HashMap<String, String>();
                new HashMap<Object, Object>();
                break;
            case 22:
                value = new SparseArray<Object>();
                break;
            default:
                value = new HashSet<>();
        }

    }

    /**
     * Leaves value null; the View and Bundle constructors call this one and then set value
     * themselves.
     */
    public TaggedHolder2(int tag, boolean b){
        this.tag = tag;
    }

    public TaggedHolder2(View value){
        this(24, false);
        this.value = value.getOverlay();
    }
    public TaggedHolder2(Bundle value){
        this(21, false);
        // The mappings are copied into a new Bundle, so later puts or removes on the caller's
        // bundle do not show up here.
        this.value = new Bundle(value);
    }

    public TaggedHolder2(int tag, Object value){
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void onScrollEvent(String tag) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The edited text becomes the item's title at once, and the list is refreshed before the
        // database write.
        VocabularyItemMenuClickListener vocabularyItemMenuClickListener = (VocabularyItemMenuClickListener) value;
        VocabularyItem vi = vocabularyItemMenuClickListener.item;
        vi.Title = editable.toString();
        VocabularyListAdapter owner = vocabularyItemMenuClickListener.host;
        owner.fragment.adapter.notifyDataSetChanged();

        FragmentActivity activity = owner.fragment.getActivity();
        // The title is written to the vocabulary row whose timestamp matches the item's; if no row
        // matches, nothing is changed.
        DatabaseHelper db = new DatabaseHelper(activity, 0);
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", vi.Title);
        String[] strings = {String.valueOf(vi.Timestamp)};
        database.update("vocabulary", values, "timestamp=?", strings);
        db.close();
    }


    @Override
    public void onComplete(Object object) {
        // Every tag goes to the default branch: value must be the application object, a boolean
        // preference is set to true, and the argument is ignored.
        switch (this.tag) {
            default: {
                PicodicApp app = (PicodicApp) this.value;
                AppDbUtils.putPrefBoolean(app, "pref_Firebase_AddedTopic", true);
                break;
            }
        }
    }

    @Override
    public void onLanguageSelected(Language language, boolean dlg) {
        // Only tag 3 reacts. It refreshes the edit activity's placeholders and, when the rich
        // editor is on, sets the editor's direction by whether the language's short name is
        // right-to-left.
        switch (this.tag) {
            case 3: {
                ActivityEditCard activityEditCard = (ActivityEditCard) this.value;
                activityEditCard.updatePlaceHolders();
                if (Settings2.isRichEditorEnabled(activityEditCard)) {
                    activityEditCard.richEditorWord.setRTL(LanguageChecker.isRightToLeft(language.getShortName()));
                }
                return;
            }
        }

    }

    /**
     * value must be an Activity, and it is finished.
     */
    @Override
    public void onDone() {
        ((Activity) this.value).finish();
    }


    @Override
    public void onItemSelected(int searchResultType) {
        // Choosing the type that is already active does nothing. Otherwise the type is saved as a
        // preference, the result adapter is rebuilt, and the wrapper, if one exists, is pointed at
        // the new adapter before the search runs again.
        FragmentSearch fragment = ((SearchSortClickListener) this.value).fragment;
        if (fragment.currentSearchType != searchResultType) {
            fragment.currentSearchType = searchResultType;
            AppDbUtils.putPrefString(fragment.getActivity(), "pref_setting_dic_search_result_type", String.valueOf(fragment.currentSearchType));
            fragment.createSearchResultAdapter(fragment.currentSearchType);
            if (fragment.searchWrapper != null) {
                fragment.searchWrapper.adapter = fragment.searchResultAdapter;
            }

            fragment.doSearch();
        }

    }

    @Override
    public void onReady() {
    }

    @Override
    public void showDefinition(String word, String language, boolean fromCache) {
        Intrinsics.checkNotNullParameter(language, "language");
        BottomSheetDictionaryEntry sheet = (BottomSheetDictionaryEntry) this.value;
        // A cached lookup searches the sheet's own dictionary and opens an entry sheet only if the
        // word is found; otherwise a meaning-list sheet opens for the word and the target
        // language.
        if (fromCache) {
            Context context = sheet.requireContext();
            DictionaryEntry entry = sheet.entry;
            // An entry that was never set makes the helper throw, so the lookup never runs without
            // a dictionary.
            if (entry == null) {
                Intrinsics.throwUninitializedPropertyAccessException("entry");
                throw null;
            }

            Dictionary dictionary = entry.getDictionary();
            Intrinsics.checkNotNull(word);
            DictionaryEntry found = DictionaryEntryLoader.findEntry(context, dictionary, word);
            if (found != null) {
                FragmentActivity activity = sheet.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                TtsEngine tts = sheet.ttsEngine;
                DictionaryEntrySheetLauncher.show(activity, found, tts);
            }
        } else {
            FragmentActivity activity = sheet.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            TtsEngine tts = sheet.ttsEngine;
            WordMeanListSheetLauncher.show(activity, word, language, tts);
        }
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onEntryChosen(String title, String word, DictionaryEntry entry) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Only the null checks run here; a null title or entry throws, and nothing else happens.
        Intrinsics.checkNotNullParameter(entry, "entry");
    }

    @Override
    public ValueAnimator createAnimator() {
        return (ValueAnimator) this.value;
    }

    public Set getUnmodifiableSet() {
        // value must be the HashSet made for the default tags. Only the wrapping happens under the
        // lock; reads through the returned view still see the live set and do not take the lock.
        synchronized ((HashSet) this.value) {
            return Collections.unmodifiableSet((HashSet) this.value);
        }
    }

    @Override
    public void playSound(String word) {
        BottomSheetDictionaryEntry sheet = (BottomSheetDictionaryEntry) this.value;
        Context context = sheet.requireContext();

        DictionaryEntry entry = sheet.entry;
        if (entry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entry");
            throw null;
        }

        // The call both checks and plays; only a missing file is reported.
        if (!AppUtil.playSoundFile(context, entry.getDictionary(), word)) {
            sheet.showSoundNotFoundAlert();
        }
    }

    @Override
    public void onResult(Object object) {
        // Tag 13 sends the string to the idioms fragment; any other tag expects value to be the
        // reading adapter and sends the string to that adapter's fragment.
        switch (tag) {
            case 13: {
                String s = (String) object;
                ((FragmentIdioms)this.value).showMean(s);
                return;
            }
            default: {
                String s = (String) object;
                ((ReadingAdapter)this.value).fragment.showMean(s);
                return;
            }
        }
    }

}
