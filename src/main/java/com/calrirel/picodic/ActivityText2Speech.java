package com.calrirel.picodic;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrirel.BaseActivity;

/**
 * Text-to-speech screen, opened from the home tab's human-voice card.
 */
public class ActivityText2Speech extends BaseActivity {
    /** The speak button; OnlineSpeechRequest turns its progress animation off when the server answers. */
    public com.calrirel.picodic.view.loadingbutton.CircularProgressButton2 btnAction;
    /**
     * The list of spoken texts (TtsHistoryItem rows of ttshistory); ClearHistoryClickListener,
     * HistoryItemClickListener and HistorySwipeListener act on it. Unbound: this stand-in screen has
     * no history list yet.
     */
    public com.chad.library.adapter.base.BaseQuickAdapter historyAdapter;

    /**
     * Called after history rows were removed. The stand-in screen shows nothing that depends on
     * the history, so there is nothing to refresh yet.
     */
    public void historyDataChanged() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text2speech);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_text2speech);
    }

    /**
     * Plays a downloaded speech file (voice is the voice it was made with; the file name already
     * says it). Respects the app's mute setting.
     */
    public void playAudio(String path, String voice) {
        ir.tapsell.plus.AppUtil.playAudio(this, path, true);
    }

    /**
     * Saves spoken text in the text-to-speech history (ttshistory): its language, engine and text.
     */
    public void addHistory(com.calrirel.picodic.translate.Language language, String text, ir.tapsell.plus.SpeechSource engine) {
        android.database.sqlite.SQLiteOpenHelper helper = new ir.tapsell.plus.DatabaseHelper(this, 0);
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("created", System.currentTimeMillis());
        values.put("lang", language.getLocaleCode());
        values.put("engine", engine.origin);
        values.put("content", text);
        helper.getWritableDatabase().insert("ttshistory", null, values);
        helper.close();
    }
}
