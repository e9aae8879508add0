/*
 * Turns typed text into a played voice file and keeps a list of spoken texts. onCreate builds one
 * radio button per SpeechSource, restores the saved source and language, and loads the saved rows
 * into the history adapter. speakOnlineText reuses a voice file already on disk or fetches one,
 * Google's through Scheduler and the others through a web request, and playAudio plays the result
 * with the shared AudioPlayer. addHistory writes each row both to the ttshistory table and to the
 * front of the adapter, keeping the newest-first order that loadHistory reads. fillBtnReference
 * walks the source buttons, so it must run after they exist.
 */
package com.calrirel.picodic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.LanguageDialectPicker;
import com.calrirel.picodic.view.SpeakButton;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.calrirel.view.PersianButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.AudioPlayer;
import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.SpeechReferenceListener;
import ir.tapsell.plus.SpeechSource;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.TtsEngineInfo;
import ir.tapsell.plus.TtsHistoryItem;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Text to speech with recorded and online voices, opened from the home tab's human-voice card: a
 * typed text in the chosen language is fetched as a voice from the chosen source (Google's
 * through its voice address, the dictionaries' recorded voices through pronounce/getvoicev2),
 * played, and kept in the history (ttshistory) with its voice file, to play again.
 */
public class ActivityText2Speech extends BaseActivity {
    /** The speak button; the download's callbacks turn its progress animation off. */
    public CircularProgressButton2 btnAction;
    /** Plays the last voice again, or stops it (state 10 while playing). */
    public SpeakButton btnPlay;
    public AutoCompleteTextView txtInput;
    /**
     * One player serves the whole screen: playAudio reuses it for every file, and onDestroy stops
     * it.
     */
    public final AudioPlayer audioPlayer = new AudioPlayer(this);
    /** The spoken texts, newest first (TtsHistoryItem rows of ttshistory). */
    public BaseItemDraggableAdapter<TtsHistoryItem, BaseViewHolder> historyAdapter;
    /** Shows the chosen language; opens the language sheet (ButtonClickHandler). */
    public PersianButton btnSelectLanguage;
    /**
     * getSelectedLanguage reads the choice from this picker, not from preferences.
     */
    public LanguageDialectPicker languagePicker;
    /**
     * Hidden when the screen opens; nothing in this class opens it.
     */
    public BottomSheetBehavior<FrameLayout> bottomSheetLanguages;
    /**
     * Holds one generated RadioButton per SpeechSource, each tagged with its source;
     * fillBtnReference walks these children by index.
     */
    private RadioGroup sources;
    /**
     * Hidden while the history is empty (historyDataChanged).
     */
    private View lblHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text2speech);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_text2speech);
        txtInput = findViewById(R.id.txtInput);
        btnAction = findViewById(R.id.btnAction);
        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setVisibility(View.GONE);
        // The keyboard's action key on the input and the speak button both start speaking, through
        // their own listeners.
        txtInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
        btnAction.setOnClickListener(new SpeakClickListener(this));
        ((NestedScrollView) findViewById(R.id.scrollView)).setOnScrollChangeListener(new TextToSpeechScrollListener(this));

        // The voice sources, the chosen one kept for the next time.
        sources = findViewById(R.id.grpSource);
        SpeechReferenceListener referenceListener = new SpeechReferenceListener(this);
        // The saved source origin. When nothing is saved, Google's origin is used, so Google
        // starts checked; getSelectedEngine reads the same key with the same default.
        int selected = AppDbUtils.getPrefInt(this, SpeechSource.GOOGLE.origin, "pref_Text2Speech_selectedReference");
        for (SpeechSource source : SpeechSource.values()) {
            RadioButton button = new RadioButton(this);
            // Each button gets its own id, which the RadioGroup uses to track its checked child.
            button.setId(View.generateViewId());
            button.setTag(source);
            // The label is the enum name with only its first letter upper case; for example,
            // GOOGLE shows as "Google".
            button.setText(source.name().charAt(0) + source.name().substring(1).toLowerCase(Locale.ROOT));
            // The saved choice is checked before the listener below is attached, so restoring it
            // does not report a selection.
            button.setChecked(source.origin == selected);
            // Both checking and unchecking are reported, with the source's origin and the new
            // state.
            button.setOnCheckedChangeListener((b, checked) -> referenceListener.onReferenceSelected(source.origin, checked));
            sources.addView(button);
        }

        // The language sheet: a pick is shown on the button, kept, and decides the sources
        // (SelectionCallback).
        btnSelectLanguage = findViewById(R.id.btnSelectLanguage);
        btnSelectLanguage.setOnClickListener(new ButtonClickHandler(this, 2));
        languagePicker = findViewById(R.id.languagePicker);
        bottomSheetLanguages = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.bottom_sheet_languages));
        bottomSheetLanguages.setState(BottomSheetBehavior.STATE_HIDDEN);
        languagePicker.setTitle("انتخاب زبان");
        languagePicker.setShowDialectName(true);
        languagePicker.setLanguageDialectSelectListener(new SelectionCallback(1, this));
        // The language is stored by its unique code, and English (USA) is the default when nothing
        // is saved.
        Language language = LanguageChecker.getLanguageByUniqueCode(AppDbUtils.getPrefString(this,
                "pref_Text2Speech_selectedLanguage", Language.ENGLISH_USA.getUniqueCode()));
        // A saved code that no longer matches a known language also falls back to English (USA).
        if (language == null)
            language = Language.ENGLISH_USA;
        languagePicker.setSelectedLanguage(language);
        fillBtnLanguage(language);
        // Must follow the loop above, because it enables and checks the buttons that loop created.
        fillBtnReference(language);

        lblHistory = findViewById(R.id.lblHistory);
        findViewById(R.id.btnClearHistory).setOnClickListener(new ClearHistoryClickListener(this));
        // The history is read from the database once, here. Later rows arrive through addHistory.
        historyAdapter = new LanguageItemAdapter(R.layout.list_item_text2speech_history_item, loadHistory());
        historyAdapter.setOnItemClickListener(new HistoryItemClickListener(this));
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(historyAdapter);
        // A swiped row leaves the history with its voice file.
        historyAdapter.enableSwipeItem();
        historyAdapter.setOnItemSwipeListener(new HistorySwipeListener(this));
        // ItemDragAndSwipeCallback turns swipe gestures on the list into the adapter's swipe
        // events, which reach HistorySwipeListener.
        new ItemTouchHelper(new ItemDragAndSwipeCallback(historyAdapter)).attachToRecyclerView(rvHistory);
        // Sets the history title's visibility for the rows just loaded.
        historyDataChanged();
    }

    public Language getSelectedLanguage() {
        return languagePicker.getSelectedLanguage();
    }

    /** The language button shows the language with its dialect and its flag. */
    public void fillBtnLanguage(Language language) {
        btnSelectLanguage.setText(language.getDisplayNameWithDialect());
        btnSelectLanguage.setIconResource(language.getIcon());
    }

    /**
     * The dictionaries' recorded voices are English only: for another language only Google's
     * voice can be chosen, and it is chosen (as the human-voice sheet does).
     */
    public void fillBtnReference(Language language) {
        // Only the short name "en" counts as English, so every English dialect enables all
        // sources.
        boolean english = language.getShortName().equals("en");
        for (int i = 0; i < sources.getChildCount(); i++) {
            RadioButton button = (RadioButton) sources.getChildAt(i);
            // For any other language, every source except Google is disabled. The tag is compared
            // by identity, which works because each enum constant is a single instance.
            button.setEnabled(english || button.getTag() == SpeechSource.GOOGLE);
            // If Google was not already checked, checking it here fires its check listener, so the
            // forced choice is reported like a tap.
            if (!english && button.getTag() == SpeechSource.GOOGLE)
                button.setChecked(true);
        }
    }

    public SpeechSource getSelectedEngine() {
        // The engine is read back from the preference key restored in onCreate, not from the radio
        // buttons, with Google's origin as the default.
        return SpeechSource.of(AppDbUtils.getPrefInt(this, SpeechSource.GOOGLE.origin, "pref_Text2Speech_selectedReference"));
    }

    /**
     * Speaks text in language with the voice of engine: a voice file made before is played at once;
     * otherwise it is fetched (a network connection is needed) and, when addToHistory is set, the
     * text joins the history once it plays.
     */
    public void speakOnlineText(String text, Language language, SpeechSource engine, boolean addToHistory) {
        // The cached file is looked up by engine origin, text and locale code together.
        File file = AppUtil.ttsFile(this, engine.origin, text, language.getLocaleCode());
        if (file.exists()) {
            // Speaking a cached text again adds another history row; nothing here looks for an
            // existing one.
            if (addToHistory) {
                addHistory(language, text, engine);
            }
            playAudio(file.getAbsolutePath(), language.getLocaleCode());
            return;
        }
        // Only a fetch needs the network; a cached file has already played and returned above.
        if (!Preconditions2.isNetworkAvailable(this)) {
            ToastUtil.showLongToast(this, R.string.no_internet);
            return;
        }
        // The progress animation starts only when a fetch is really made, because the cached and
        // offline paths return before this line.
        btnAction.startAnimation();
        if (engine == SpeechSource.GOOGLE) {
            // The callback gets the same path the cache check used, plus what addHistory needs
            // once the voice arrives.
            Scheduler.getDefault().getVoiceFile(this, 5, text, language.getShortName(), 1.0,
                    new OnlineSpeechCallback(this, file.getAbsolutePath(), addToHistory, language, text, engine, language.getLocaleCode()));
        } else {
            WebServiceTask request = WebServiceUtils.buildRequest(this, "pronounce/getvoicev2");
            request.addField("word", text);
            request.addField("source", String.valueOf(engine.origin));
            // Codes are lower-cased with Locale.ROOT so the device's locale cannot change the
            // letters; in Turkish, for example, "I" would otherwise become a dotless i.
            request.addField("sl", language.getShortName().toLowerCase(Locale.ROOT));
            request.addField("sd", language.getCountryCode().toLowerCase(Locale.ROOT));
            request.addTrackingInfo(5);
            // This request's callback gets the File itself, where the Google callback gets only
            // its path.
            request.executeAsync(new OnlineSpeechRequest(this, file, addToHistory, language, text, engine, language.getLocaleCode()));
        }
    }

    /** Plays a voice file (voice is the voice it was made with); the play button plays it again. */
    public void playAudio(String path, String voice) {
        // The play button appears from the first play on. Because each call replaces its listener,
        // it only ever replays the latest file.
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.setOnButtonClickListener(new PlayAudioClickListener(this, path, voice));
        // A path that does not exist still shows the button but plays nothing.
        if (new File(path).exists()) {
            btnPlay.setState(10);
            // On a muted device the file is prepared but does not start on its own.
            audioPlayer.playOnPrepared = !AppUtil.isMuted(this);
            audioPlayer.play(path, new PlaybackStateCallback(this));
        }
    }

    /** Saves spoken text at the top of the history (ttshistory): its language, engine and text. */
    public void addHistory(Language language, String text, SpeechSource engine) {
        TtsHistoryItem item = new TtsHistoryItem();
        // The in-memory item and the saved row share this timestamp, so the list keeps the same
        // order after a reload.
        item.created = System.currentTimeMillis();
        item.voice = language;
        item.sampleText = text;
        item.dictionaryInfo = new TtsEngineInfo(engine.name(), engine.origin);
        // A helper is opened for this single insert and closed right after it.
        SQLiteOpenHelper helper = new DatabaseHelper(this, 0);
        ContentValues values = new ContentValues();
        values.put("created", item.created);
        // The language is stored by unique code, the form that loadHistory looks up again.
        values.put("lang", language.getUniqueCode());
        values.put("engine", engine.origin);
        values.put("content", text);
        helper.getWritableDatabase().insert("ttshistory", null, values);
        helper.close();
        // Inserting at index 0 keeps the list newest first, matching loadHistory's "created DESC"
        // order.
        historyAdapter.addData(0, item);
        historyDataChanged();
    }

    /** The history's title and clear button show only while there are rows. */
    public void historyDataChanged() {
        lblHistory.setVisibility(historyAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private ArrayList<TtsHistoryItem> loadHistory() {
        ArrayList<TtsHistoryItem> items = new ArrayList<>();
        SQLiteOpenHelper helper = new DatabaseHelper(this, 0);
        // The columns are read by index below, so their order here must stay: created 0, lang 1,
        // engine 2, content 3.
        Cursor cursor = helper.getReadableDatabase().query("ttshistory", new String[]{"created", "lang", "engine", "content"}, null, null, null, null, "created DESC");
        while (cursor.moveToNext()) {
            Language language = LanguageChecker.getLanguageByUniqueCode(cursor.getString(1));
            // Rows whose language code is no longer known are left out of the list but stay in the
            // table.
            if (language == null) {
                continue;
            }
            TtsHistoryItem item = new TtsHistoryItem();
            item.created = cursor.getLong(0);
            item.voice = language;
            SpeechSource engine = SpeechSource.of(cursor.getInt(2));
            item.dictionaryInfo = new TtsEngineInfo(engine.name(), engine.origin);
            item.sampleText = cursor.getString(3);
            items.add(item);
        }
        cursor.close();
        helper.close();
        return items;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback so audio does not go on after the screen is gone.
        audioPlayer.stop();
    }
}
