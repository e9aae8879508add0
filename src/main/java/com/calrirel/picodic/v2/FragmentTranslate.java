/*
 * Wires the translate screen: onViewCreated finds the views, sets up the two language pickers, the
 * history list and a TtsEngine, then may translate shared text at once. doTranslate sends the text
 * through the shared Co instance. Its callbacks are posted to mainHandler so view work runs on the
 * main looper; they then show the reply with setTranslateResult and store it with saveHistory.
 * lastTranslateResult is the shared current result read by speak, copy and swap, and each
 * replacement pushes the previous one onto queueTranslates. Saved rows come back through
 * convertHistory2Result and showHistoryItem.
 */
package com.calrirel.picodic.v2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityTranslateHistory;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.translate.TranslateDictEntry;
import com.calrirel.picodic.translate.TranslateHistoryItem;
import com.calrirel.picodic.translate.TranslateResult;
import com.calrirel.picodic.view.LanguagePickerButton;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import ir.tapsell.plus.Co;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.HistorySwipeListener;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.OcrHost;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.TranslateCallback;
import ir.tapsell.plus.TranslateHistoryAdapter;
import ir.tapsell.plus.TranslateHistoryClickListener;
import ir.tapsell.plus.UserDbHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

/**
 * Translate tab of ActivityHub: text from a source language (or auto-detect) into a target
 * language through the translator Co, with the result's transliteration and dictionary entries,
 * and the recent translations below it (saved in translatehistory). Text shared with the app
 * arrives as the Intent.EXTRA_TEXT argument and is translated at once.
 */
public class FragmentTranslate extends BaseNavigationFragment {
    /**
     * The translator callbacks post through this handler so they can touch views and the adapter
     * safely from the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EditText txtSearch;
    public RecyclerView rvHistory;
    public TranslateHistoryAdapter historyAdapter;
    /**
     * Null until the first translation or history row is shown; speak, copy and swap all check for
     * that.
     */
    public TranslateResult lastTranslateResult;
    /** Results replaced by a newer one, oldest first. */
    public final ArrayDeque<TranslateResult> queueTranslates = new ArrayDeque<>();
    /**
     * Created in onViewCreated and shut down in onDestroyView, so each view instance gets its own
     * engine.
     */
    public TtsEngine tts;

    LanguagePickerButton btnFromLang;
    LanguagePickerButton btnToLang;
    View cardResult;
    View prgTranslate;
    View lblHistory;
    TextView txtOutput;
    TextView txtTranslit;
    TextView txtDictionary;
    TextView txtSpell;

    @Override
    public int getLayout() {
        return R.layout.fragment_translate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtSearch = view.findViewById(R.id.txtSearch);
        rvHistory = view.findViewById(R.id.rvHistory);
        cardResult = view.findViewById(R.id.cardResult);
        prgTranslate = view.findViewById(R.id.prgTranslate);
        lblHistory = view.findViewById(R.id.lblHistory);
        txtOutput = view.findViewById(R.id.txtOutput);
        txtTranslit = view.findViewById(R.id.txtTranslit);
        txtDictionary = view.findViewById(R.id.txtDictionary);
        txtSpell = view.findViewById(R.id.txtSpell);

        btnFromLang = view.findViewById(R.id.btnFromLang);
        btnFromLang.setParentFragment(this);
        btnFromLang.setShowAutoDetect(true);
        btnFromLang.setShowLanguageIcon(true);
        // The two pickers differ in preference key and default language, and only the source
        // picker offers auto-detect.
        btnFromLang.setPrefKey("pref_translate_from");
        btnFromLang.setDefaultLanguage(Language.AutoDetect);
        btnToLang = view.findViewById(R.id.btnToLang);
        btnToLang.setParentFragment(this);
        btnToLang.setShowLanguageIcon(true);
        btnToLang.setPrefKey("pref_translate_to");
        btnToLang.setDefaultLanguage(Language.PERSIAN);
        // A language chosen in the picker translates the text again.
        btnFromLang.setOnItemSelectedListener((language, fromPicker) -> {
            if (fromPicker) doTranslate();
        });
        btnToLang.setOnItemSelectedListener((language, fromPicker) -> {
            if (fromPicker) doTranslate();
        });

        view.findViewById(R.id.btnSwap).setOnClickListener(v -> swapLanguages());
        view.findViewById(R.id.btnTranslate).setOnClickListener(v -> doTranslate());
        view.findViewById(R.id.btnHistory).setOnClickListener(v -> ActivityTranslateHistory.showForResult(this));
        view.findViewById(R.id.btnSpeak).setOnClickListener(v -> {
            if (lastTranslateResult != null)
                tts.speakInLanguage(lastTranslateResult.outputText, lastTranslateResult.destLang);
        });
        view.findViewById(R.id.btnCopy).setOnClickListener(v -> {
            if (lastTranslateResult != null)
                Preconditions2.copyToClipboard(getContext(), lastTranslateResult.outputText, "ترجمه کپی شد");
        });

        tts = new TtsEngine(getActivity(), null);
        tts.anchorView = view;

        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        // requireActivity throws if the fragment is not attached; at this point in onViewCreated
        // it is attached.
        historyAdapter = new TranslateHistoryAdapter(R.layout.list_item_translate_history_main, OcrHost.loadTranslateHistory(requireActivity()));
        historyAdapter.setOnItemClickListener(new TranslateHistoryClickListener(this));
        rvHistory.setAdapter(historyAdapter);
        // A swiped row leaves the history.
        historyAdapter.enableSwipeItem();
        historyAdapter.setOnItemSwipeListener(new HistorySwipeListener(this));
        // The touch helper attached to the list turns swipe gestures into the adapter's swipe
        // events, which HistorySwipeListener then handles.
        new ItemTouchHelper(new ItemDragAndSwipeCallback(historyAdapter)).attachToRecyclerView(rvHistory);
        // Makes the history label match the rows just loaded, hiding it when the list is empty.
        historyDataChanged();

        Bundle args = getArguments();
        // The shared text is removed from the arguments after use. Arguments survive a view
        // recreation, so without the removal a rebuilt view would translate the same text again.
        if (args != null && !TextUtils.isEmpty(args.getString(Intent.EXTRA_TEXT))) {
            txtSearch.setText(args.getString(Intent.EXTRA_TEXT));
            args.remove(Intent.EXTRA_TEXT);
            doTranslate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if the view was destroyed before onViewCreated created the engine.
        if (tts != null) {
            tts.shutdownTts();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the history screen's code is handled here. The list is reloaded whatever the result
        // code.
        if (requestCode == ActivityTranslateHistory.RequestCode_History) {
            // Rows may have been deleted there; a chosen row is shown as the current translation.
            historyAdapter.setNewData(OcrHost.loadTranslateHistory(requireActivity()));
            historyDataChanged();
            // The chosen row comes back as a serializable extra named record.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("record")) {
                showHistoryItem((TranslateHistoryItem) data.getSerializableExtra("record"));
            }
            return;
        }
        // Any other result goes to both pickers, either of which may have started the activity
        // that returned.
        btnFromLang.onActivityResult(requestCode, resultCode, data);
        btnToLang.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a saved row with no network call: both languages are set with translate false, and
     * nothing is saved again. If either short name is unknown, the method returns early and leaves
     * the screen unchanged.
     */
    final void showHistoryItem(TranslateHistoryItem item) {
        TranslateResult tr = convertHistory2Result(item);
        Language toLang = LanguageChecker.getLanguageByShortName(tr.destLang);
        Language fromLang = LanguageChecker.getLanguageByShortName(tr.getComputedSrcLang());
        if (toLang == null || fromLang == null) return;
        setNewLanguage(toLang, false, false);
        setNewLanguage(fromLang, true, false);
        txtSearch.setText(tr.inputText);
        // The displayed result is queued before being replaced, the same way doTranslate does it.
        if (lastTranslateResult != null) {
            queueTranslates.add(lastTranslateResult);
        }
        lastTranslateResult = tr;
        setTranslateResult(tr, toLang);
    }

    /** Sets the source (isSource) or target language; translate runs the translation again. */
    public void setNewLanguage(Language language, boolean isSource, boolean translate) {
        (isSource ? btnFromLang : btnToLang).setSelectedLanguage(language);
        if (translate) {
            doTranslate();
        }
    }

    /** Source and target change places; an auto-detected source takes the detected language. */
    final void swapLanguages() {
        Language from = btnFromLang.getSelectedLanguage();
        if (from == Language.AutoDetect) {
            // An auto-detected source with no result yet has no concrete language to move into the
            // target, so nothing is swapped.
            if (lastTranslateResult == null) return;
            from = LanguageChecker.getLanguageByShortName(lastTranslateResult.getComputedSrcLang());
            if (from == null) return;
        }
        Language to = btnToLang.getSelectedLanguage();
        setNewLanguage(from, false, false);
        setNewLanguage(to, true, false);
        // The old output becomes the new input, so translating English to Persian and then
        // swapping translates the Persian output back to English.
        if (lastTranslateResult != null && !TextUtils.isEmpty(lastTranslateResult.outputText)) {
            txtSearch.setText(lastTranslateResult.outputText);
        }
        // Runs even when no output was carried over; doTranslate returns by itself on empty text.
        doTranslate();
    }

    /** Translates the text of txtSearch; the result is shown and saved in the history. */
    public void doTranslate() {
        // Trimmed text is sent, so input made only of whitespace does nothing.
        final String text = txtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        if (!Preconditions2.isNetworkAvailable(getContext())) {
            ToastUtil.showLongToast(getContext(), R.string.no_internet);
            return;
        }
        // The target language is captured when the request is sent, so the reply is laid out for
        // that language even if the picker changes before the reply arrives.
        final Language toLang = btnToLang.getSelectedLanguage();
        Preconditions2.hideKeyboard(getContext(), txtSearch);
        prgTranslate.setVisibility(View.VISIBLE);
        // One translator instance is created lazily and shared through the static field Co.g.
        if (Co.g == null)
            Co.g = new Co();
        Co.g.W(getActivity(), 1, text, btnFromLang.getSelectedLanguage().getShortName(), toLang.getShortName(), true, 0, false, new TranslateCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                mainHandler.post(() -> {
                    // A reply can arrive after the fragment is detached, when its views and
                    // context are gone. Each callback therefore drops its work unless the fragment
                    // is still added.
                    if (!isAdded()) return;
                    prgTranslate.setVisibility(View.GONE);
                    NetworkManager.reportError(getActivity(), call, e, "FT-doTranslate", true, true);
                });
            }

            @Override
            public void onResult(TranslateResult result) {
                mainHandler.post(() -> {
                    if (!isAdded()) return;
                    prgTranslate.setVisibility(View.GONE);
                    // A null reply only shows the server error toast: nothing is displayed, queued
                    // or saved.
                    if (result == null) {
                        ToastUtil.showLongToast(getContext(), R.string.server_respose_error);
                        return;
                    }
                    // The stored input is the trimmed text captured when the request was sent, not
                    // the field's current content.
                    result.inputText = text;
                    if (lastTranslateResult != null) {
                        queueTranslates.add(lastTranslateResult);
                    }
                    lastTranslateResult = result;
                    setTranslateResult(result, toLang);
                    saveHistory(result);
                });
            }

            @Override
            public void onStatus(int code, String message, boolean hasInternet) {
                mainHandler.post(() -> {
                    if (!isAdded()) return;
                    prgTranslate.setVisibility(View.GONE);
                    // The snackbar offers a retry only when hasInternet is true; otherwise only
                    // the progress bar is hidden.
                    if (hasInternet)
                        SnackbarHelper.showWithAction(getContext(), getView(), message, v -> doTranslate());
                });
            }
        });
    }

    /** Shows a translation: the text, its transliteration, a spelling hint and the dictionary entries. */
    public void setTranslateResult(TranslateResult tr, Language toLang) {
        cardResult.setVisibility(View.VISIBLE);
        txtOutput.setText(tr.outputText);
        // The text direction follows the target language's short name, not the characters of the
        // output.
        txtOutput.setTextDirection(LanguageChecker.isRightToLeft(toLang.getShortName()) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        // The target-side transliteration is preferred; the source-side one fills in when the
        // target side is empty, and the line hides when both are empty.
        txtTranslit.setText(TextUtils.isEmpty(tr.destTranslit) ? tr.srcTranslit : tr.destTranslit);
        txtTranslit.setVisibility(TextUtils.isEmpty(txtTranslit.getText()) ? View.GONE : View.VISIBLE);

        // A spelling suggestion takes precedence over the detected-language hint. Tapping it
        // replaces the input with the suggestion and translates again.
        if (!TextUtils.isEmpty(tr.spell_SpellRes)) {
            final String spelling = tr.spell_SpellRes;
            txtSpell.setText("منظور شما: " + spelling);
            txtSpell.setVisibility(View.VISIBLE);
            txtSpell.setOnClickListener(v -> {
                txtSearch.setText(spelling);
                doTranslate();
            });
        } else if (tr.detection_ChangeLang && LanguageChecker.getLanguageByShortName(tr.detection_SrcLang) != null) {
            final Language detected = LanguageChecker.getLanguageByShortName(tr.detection_SrcLang);
            txtSpell.setText("ترجمه از " + detected.getDisplayName());
            txtSpell.setVisibility(View.VISIBLE);
            txtSpell.setOnClickListener(v -> setNewLanguage(detected, true, true));
        } else {
            txtSpell.setVisibility(View.GONE);
        }

        // Groups with two entries (a with reverse b) and one entry (c with no reverse) under the
        // keys noun and verb produce "noun", "• a: b", a blank line, "verb", "• c". A group with
        // an empty key gets no heading line.
        StringBuilder dictionary = new StringBuilder();
        for (Map.Entry<String, ArrayList<TranslateDictEntry>> group : tr.dictionary.entrySet()) {
            if (dictionary.length() > 0) dictionary.append('\n');
            if (!TextUtils.isEmpty(group.getKey())) dictionary.append(group.getKey()).append('\n');
            for (TranslateDictEntry entry : group.getValue()) {
                dictionary.append("• ").append(entry.Word);
                if (!TextUtils.isEmpty(entry.ReverseTranslation))
                    dictionary.append(": ").append(entry.ReverseTranslation);
                dictionary.append('\n');
            }
        }
        // trim removes the newline left after the last entry.
        txtDictionary.setText(dictionary.toString().trim());
        txtDictionary.setVisibility(dictionary.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** A history row as a translation result, with its dictionary entries read back. */
    public TranslateResult convertHistory2Result(TranslateHistoryItem item) {
        TranslateResult tr = new TranslateResult();
        tr.inputText = item.input;
        tr.outputText = item.output;
        tr.srcLang = item.inputLanguage;
        tr.destLang = item.outputLanguage;
        // Missing columns become empty strings, so the emptiness checks in setTranslateResult and
        // a later save see strings rather than null.
        tr.srcTranslit = item.srcTranslit == null ? "" : item.srcTranslit;
        tr.destTranslit = item.destTranslit == null ? "" : item.destTranslit;
        tr.dictionaryJSON = item.textDictionary == null ? "" : item.textDictionary;
        if (!TextUtils.isEmpty(tr.dictionaryJSON)) {
            // Co.R parses the stored JSON into tr. If the JSON is malformed, the error is logged
            // and tr is still returned with the fields set above.
            try {
                Co.R(new org.json.JSONArray(tr.dictionaryJSON), tr, tr.srcLang);
            } catch (org.json.JSONException e) {
                ErrorLogger.logException("FT-convertHistory2Result", e);
            }
        }
        return tr;
    }

    /** Saves a translation at the top of the history (table translatehistory). */
    final void saveHistory(TranslateResult tr) {
        long now = System.currentTimeMillis();
        TranslateHistoryItem item = new TranslateHistoryItem();
        item.created = now;
        item.accessed = now;
        // The computed source language is stored rather than the auto-detect choice, so
        // showHistoryItem can later resolve it through getLanguageByShortName.
        item.inputLanguage = tr.getComputedSrcLang();
        item.outputLanguage = tr.destLang;
        item.input = tr.inputText;
        item.output = tr.outputText;
        item.srcTranslit = tr.srcTranslit;
        item.destTranslit = tr.destTranslit;
        item.textDictionary = tr.dictionaryJSON;
        // The keys are the translatehistory column names and must match what
        // OcrHost.loadTranslateHistory reads back.
        ContentValues values = new ContentValues();
        values.put("created", item.created);
        values.put("accessed", item.accessed);
        values.put("langfrom", item.inputLanguage);
        values.put("langto", item.outputLanguage);
        values.put("textfrom", item.input);
        values.put("textto", item.output);
        values.put("srcTranslit", item.srcTranslit);
        values.put("destTranslit", item.destTranslit);
        values.put("textdictionary", item.textDictionary);
        // The helper is opened for this single insert and closed right after it.
        SQLiteOpenHelper helper = new UserDbHelper(getActivity(), 3);
        // CONFLICT_REPLACE makes an insert that breaks a uniqueness constraint of the table
        // replace the existing row instead of failing.
        helper.getWritableDatabase().insertWithOnConflict("translatehistory", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        helper.close();
        // The newest row goes to position 0 and the list scrolls to the top to show it.
        historyAdapter.addData(0, item);
        rvHistory.scrollToPosition(0);
        historyDataChanged();
    }

    /** The recent-translations title shows only while there are rows. */
    public void historyDataChanged() {
        // Called after every change to the adapter's rows: load, reload, insert and swipe.
        lblHistory.setVisibility(historyAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
