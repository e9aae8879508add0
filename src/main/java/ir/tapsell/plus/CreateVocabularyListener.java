/*
 * Serves two unrelated buttons chosen by kind. For kind 2 it speaks an example sentence and
 * animates its icon, marking the row in the adapter's checkedStates while it plays. Otherwise it
 * builds a VocabularyItem from the dialog's text, writes it as a row of the vocabulary table
 * through a fresh DatabaseHelper, closes the dialog and then notifies the listener. Each
 * constructor fills only the fields its mode reads and leaves the others null.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.VocabularyItem;
import com.calrirel.picodic.view.PhoneticIcon;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The yes button of the create-list dialog: stores a new, empty vocabulary list under the typed
 * title (its creation time is its id), closes the dialog and tells the listener.
 */
public final class CreateVocabularyListener implements View.OnClickListener {
    public final Context context;
    public final EditText input;
    public final VocabularyCreatedListener listener;
    public final AlertDialog dialog;
    /**
     * 0: the create-list dialog (fields above). 2: the speak button of an example sentence of
     * FlashcardExampleAdapter (fields below): the sentence is spoken in the deck's language while
     * its icon animates.
     */
    public int kind;
    public FlashcardExampleAdapter exampleAdapter;
    public PhoneticIcon speakIcon;
    public BaseViewHolder holder;
    public HeaderEntry example;

    public CreateVocabularyListener(FlashcardExampleAdapter adapter, PhoneticIcon speakIcon, BaseViewHolder holder, HeaderEntry example, int kind) {
        this.context = null;
        this.input = null;
        this.listener = null;
        this.dialog = null;
        this.kind = kind;
        this.exampleAdapter = adapter;
        this.speakIcon = speakIcon;
        this.holder = holder;
        this.example = example;
    }

    private void speakExample() {
        // The position is read once and captured, so the delayed reset clears the same row that
        // started speaking.
        int position = holder.getAdapterPosition();
        // Without a speech engine the sentence stays silent, but the row is still marked and the
        // icon still animates.
        if (exampleAdapter.fragment.ttsEngine != null) {
            exampleAdapter.fragment.ttsEngine.speakInLanguage(example.name, example.source.chapter.deck.Language);
        }
        exampleAdapter.checkedStates.put(position, true);
        speakIcon.start();
        // The engine gives no end callback here, so the icon rests after about the speaking time.
        long duration = 1500L + 60L * (example.name == null ? 0 : example.name.length());
        speakIcon.postDelayed(() -> {
            exampleAdapter.checkedStates.put(position, false);
            speakIcon.stop();
        }, duration);
    }

    /**
     * kind keeps its default 0 here, so onClick takes the create path.
     */
    public CreateVocabularyListener(Context context, EditText input, VocabularyCreatedListener listener, AlertDialog dialog) {
        this.context = context;
        this.input = input;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            speakExample();
            return;
        }
        VocabularyItem item = new VocabularyItem();
        // The same millis value fills both the timestamp and lastchange columns, so a new list's
        // last change equals its creation.
        item.Timestamp = System.currentTimeMillis();
        item.Title = input.getText().toString();
        item.WordCount = 0;
        // The helper is opened and closed on each click; the insert's return value is not checked,
        // so the dialog closes and the listener is told either way.
        DatabaseHelper dbHelper = new DatabaseHelper(context, 0);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("timestamp", item.Timestamp);
        values.put("title", item.Title);
        values.put("wordcount", item.WordCount);
        values.put("lastchange", item.Timestamp);
        database.insert("vocabulary", null, values);
        dbHelper.close();
        // The dialog closes before the listener runs, and the row is already stored when the
        // listener sees the item.
        dialog.dismiss();
        if (listener != null) {
            listener.onVocabularyCreated(item);
        }
    }
}
