package ir.tapsell.plus;

import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.floatwindow.BaseWindowHelper$StandOutLayoutParams;

/**
 * Floating window of the clipboard translation service: shows the word given by the "wordid" and
 * "dicid" extras with its meaning; a tap on the meaning opens the full entry.
 */
public final class ClipboardMeaningWindow extends TouchEventHandler {
    private TextView txtWord;
    private TextView txtMeaning;
    private DictionaryEntry entry;

    public ClipboardMeaningWindow(Service service) {
        super(service);
    }

    @Override
    public void createContent(int id, FrameLayout frame) {
        View view = layoutInflater.inflate(R.layout.toast_entry, frame, true);
        txtWord = view.findViewById(R.id.txtWord);
        txtMeaning = view.findViewById(R.id.txtMeaning);
        txtMeaning.setOnClickListener(v -> {
            if (entry != null) {
                ActivityWordMean.show(context, entry, true);
                close(id);
            }
        });
    }

    @Override
    public BaseWindowHelper$StandOutLayoutParams createLayoutParams(int id) {
        return new BaseWindowHelper$StandOutLayoutParams(this, id, ErrorLogger.dpToPx(300.0f), ErrorLogger.dpToPx(220.0f),
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_menu_black_24dp;
    }

    @Override
    public String getTitle() {
        return service.getString(R.string.intelli_Service);
    }

    @Override
    public void handleIntent(TouchTarget window, Intent intent) {
        if (!intent.hasExtra("wordid")) {
            return;
        }
        entry = DictionaryEntryLoader.loadEntry(context, intent.getIntExtra("wordid", 0), intent.getIntExtra("dicid", 0), false);
        if (entry != null) {
            txtWord.setText(entry.trimPrefix);
            txtMeaning.setText(entry.getPlainText());
            PhoneticTextHelper.applyLanguage(txtWord, entry.getDictionary().getLangFrom(), 13);
            PhoneticTextHelper.applyLanguage(txtMeaning, entry.getDictionary().getLangTo(), 10);
        }
    }
}
