package com.calrirel.picodic;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.LanguagePickerButton;
import com.calrirel.picodic.view.SpeakButton;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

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
    public final AudioPlayer audioPlayer = new AudioPlayer(this);
    /** The spoken texts, newest first (TtsHistoryItem rows of ttshistory). */
    public BaseItemDraggableAdapter<TtsHistoryItem, BaseViewHolder> historyAdapter;
    LanguagePickerButton btnLang;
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
        btnLang = findViewById(R.id.btnLang);
        btnLang.setParentActivity(this);
        btnLang.setPrefKey("pref_Text2Speech_language");
        btnLang.setDefaultLanguage(Language.ENGLISH_USA);
        btnAction.setOnClickListener(new SpeakClickListener(this));
        ((NestedScrollView) findViewById(R.id.scrollView)).setOnScrollChangeListener(new TextToSpeechScrollListener(this));

        // The voice sources, the chosen one kept for the next time.
        RadioGroup sources = findViewById(R.id.grpSource);
        SpeechReferenceListener referenceListener = new SpeechReferenceListener(this);
        int selected = AppDbUtils.getPrefInt(this, SpeechSource.GOOGLE.origin, "pref_Text2Speech_selectedReference");
        for (SpeechSource source : SpeechSource.values()) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(source);
            button.setText(source.name().charAt(0) + source.name().substring(1).toLowerCase(Locale.ROOT));
            button.setChecked(source.origin == selected);
            button.setOnCheckedChangeListener((b, checked) -> referenceListener.onReferenceSelected(source.origin, checked));
            sources.addView(button);
        }

        lblHistory = findViewById(R.id.lblHistory);
        findViewById(R.id.btnClearHistory).setOnClickListener(new ClearHistoryClickListener(this));
        historyAdapter = new BaseItemDraggableAdapter<TtsHistoryItem, BaseViewHolder>(android.R.layout.simple_list_item_2, loadHistory()) {
            @Override
            protected void convert(BaseViewHolder helper, TtsHistoryItem item) {
                helper.setText(android.R.id.text1, item.sampleText);
                helper.setText(android.R.id.text2, item.voice.getDisplayName() + " - " + item.dictionaryInfo.name);
            }
        };
        historyAdapter.setOnItemClickListener(new HistoryItemClickListener(this));
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(historyAdapter);
        // A swiped row leaves the history with its voice file.
        historyAdapter.enableSwipeItem();
        historyAdapter.setOnItemSwipeListener(new HistorySwipeListener(this));
        new ItemTouchHelper(new ItemDragAndSwipeCallback(historyAdapter)).attachToRecyclerView(rvHistory);
        historyDataChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        btnLang.onActivityResult(requestCode, resultCode, data);
    }

    public Language getSelectedLanguage() {
        return btnLang.getSelectedLanguage();
    }

    public SpeechSource getSelectedEngine() {
        return SpeechSource.of(AppDbUtils.getPrefInt(this, SpeechSource.GOOGLE.origin, "pref_Text2Speech_selectedReference"));
    }

    /**
     * Speaks text in language with the voice of engine: a voice file made before is played at once;
     * otherwise it is fetched (a network connection is needed) and, when addToHistory is set, the
     * text joins the history once it plays.
     */
    public void speakOnlineText(String text, Language language, SpeechSource engine, boolean addToHistory) {
        File file = AppUtil.ttsFile(this, engine.origin, text, language.getLocaleCode());
        if (file.exists()) {
            if (addToHistory) {
                addHistory(language, text, engine);
            }
            playAudio(file.getAbsolutePath(), language.getLocaleCode());
            return;
        }
        if (!Preconditions2.isNetworkAvailable(this)) {
            ToastUtil.showLongToast(this, R.string.no_internet);
            return;
        }
        btnAction.startAnimation();
        if (engine == SpeechSource.GOOGLE) {
            Scheduler.getDefault().getVoiceFile(this, 5, text, language.getShortName(), 1.0,
                    new OnlineSpeechCallback(this, file.getAbsolutePath(), addToHistory, language, text, engine, language.getLocaleCode()));
        } else {
            WebServiceTask request = WebServiceUtils.buildRequest(this, "pronounce/getvoicev2");
            request.addField("word", text);
            request.addField("source", String.valueOf(engine.origin));
            request.addField("sl", language.getShortName().toLowerCase(Locale.ROOT));
            request.addField("sd", language.getCountryCode().toLowerCase(Locale.ROOT));
            request.addTrackingInfo(5);
            request.executeAsync(new OnlineSpeechRequest(this, file, addToHistory, language, text, engine, language.getLocaleCode()));
        }
    }

    /** Plays a voice file (voice is the voice it was made with); the play button plays it again. */
    public void playAudio(String path, String voice) {
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.setOnButtonClickListener(new PlayAudioClickListener(this, path, voice));
        if (new File(path).exists()) {
            btnPlay.setState(10);
            audioPlayer.playOnPrepared = !AppUtil.isMuted(this);
            audioPlayer.play(path, new PlaybackStateCallback(this));
        }
    }

    /** Saves spoken text at the top of the history (ttshistory): its language, engine and text. */
    public void addHistory(Language language, String text, SpeechSource engine) {
        TtsHistoryItem item = new TtsHistoryItem();
        item.created = System.currentTimeMillis();
        item.voice = language;
        item.sampleText = text;
        item.dictionaryInfo = new TtsEngineInfo(engine.name(), engine.origin);
        SQLiteOpenHelper helper = new DatabaseHelper(this, 0);
        ContentValues values = new ContentValues();
        values.put("created", item.created);
        values.put("lang", language.getUniqueCode());
        values.put("engine", engine.origin);
        values.put("content", text);
        helper.getWritableDatabase().insert("ttshistory", null, values);
        helper.close();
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
        Cursor cursor = helper.getReadableDatabase().query("ttshistory", new String[]{"created", "lang", "engine", "content"}, null, null, null, null, "created DESC");
        while (cursor.moveToNext()) {
            Language language = LanguageChecker.getLanguageByUniqueCode(cursor.getString(1));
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
        audioPlayer.stop();
    }
}
