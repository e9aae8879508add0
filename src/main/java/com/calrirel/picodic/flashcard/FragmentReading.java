/*
 * Shows a chapter's reading passage as a scrolling list of text segments with optional
 * translations, plus audio controls with elapsed and total time. When the view is created,
 * loadData reads the passages and the chapter's word list from the chapter database, splits each
 * passage and its translation on "@@" into paired segments, underlines words marked with '*' and
 * colours words from the list. mediaPlayerMonitor copies the MediaHolder's playback position into
 * the time labels and the seek bar. Translation visibility is a stored preference, shown by the
 * menu icon's tint and applied by refreshing the adapter. onDestroy releases the player, the
 * scheduler and the text-to-speech engine.
 */
package com.calrirel.picodic.flashcard;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.view.ViewTooltip;
import com.calrirel.picodic.view.decoration.SpaceItemDecoration;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.BlobDecoder;
import ir.tapsell.plus.MessageBuilder;
import ir.tapsell.plus.AudioTrack;
import ir.tapsell.plus.MediaHolder;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.ReadingAdapter;
import ir.tapsell.plus.ReadingItem;
import ir.tapsell.plus.ReadingPlayClickListener;
import ir.tapsell.plus.ReadingSeekListener;
import ir.tapsell.plus.ReadingText;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.WordMeanListSheetLauncher;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.CardLoader;
import com.calrirel.picodic.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class FragmentReading extends BaseChapterFragment {

    /**
     * Holds the media player, its playlist and the total duration; cleared and set to null in
     * onDestroy.
     */
    public MediaHolder player;
    public ScheduledExecutorService scheduler;
    public FloatingActionButton btnPlay;
    /**
     * Filled by loadData with one decoded ReadingText per tblReading row, in the order of the
     * orders column.
     */
    public List<ReadingText> readingList;
    /**
     * Mirrors the stored preference; onViewCreated reads it with a default of true, and
     * setShowTranslate only changes it when asked to save.
     */
    public boolean showTranslate = true;
    public Typeface tfReading;
    /**
     * Counts mediaPlayerMonitor updates that got past the guard; while it is 0, the total time and
     * the seek bar maximum are set up.
     */
    public int index = 0;
    public ScheduledFuture<?> future = null;
    private ReadingAdapter readingAdapter;
    private SeekBar seekBar;
    private PersianTextView txtTotalTime;
    private PersianTextView txtCurrentTime;
    private TtsEngine ttsEngine;
    private MenuItem mnuShowTranslate;

    /**
     * Strips every '*' and underlines the text that ends where each star was. Positions are
     * shifted by the number of stars already passed, so they index the stripped string. For
     * example, "the cat* sat" has a star at 7, the stripped text is "the cat sat", the last space
     * before 6 is at 3, and span [3,7) covers " cat".
     */
    private CharSequence findStarWords(String txt) {

        int pos = 0;
        java.util.ArrayList<Integer> list = new java.util.ArrayList<>();
        pos = txt.indexOf("*");
        int removed = -1;
        while (pos >= 0) {
            removed++;
            list.add(pos - removed);
            pos = txt.indexOf("*", pos + 1);
        }
        // Stars are removed only after every position has been recorded, because the recorded
        // positions assume the stars are gone.
        String k = txt.replaceAll("\\*", "");

        SpannableString spannableString = new SpannableString(k);
        try {
            for (int i : list) {
                int word = TextUtils.lastIndexOf(k, ' ', 0, i - 1);
                // No space before the star means the word starts the text, so the span begins at
                // 0.
                if (word < 0) word = 0;
                spannableString.setSpan(new UnderlineSpan(), word, i
                        , android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), word, i
                        , android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            ErrorLogger.logException("FR-findStarWords", ex);
            ex.printStackTrace();
        }

        return spannableString;
    }

    /**
     * Runs two queries on the chapter database and closes it after each one. Segments are paired
     * with translation segments by index. Each of the segment items holds a translation; a final
     * empty item, flagged true, is always appended.
     */
    private List<ReadingItem> loadData() {
        List<ReadingItem> list = new ArrayList<>();
        Chapter chapter;
        Cursor curs;
        chapter = getChapter();
        SQLiteDatabase db = CardLoader.openDatabase(chapter);

        String sql = "select id,chapterid,content,translate  from tblReading where chapterid=? order by orders";
        curs = db.rawQuery(sql, new String[]{String.valueOf(chapter.chapterId)});
        readingList = new ArrayList<>();
        while (curs.moveToNext()) {
            ReadingText r = new ReadingText();
            r.chapter = chapter;
            r.id = curs.getInt(0);
            int chapterid = curs.getInt(1);
            // content and translation are stored as blobs and decoded to text through BlobDecoder.
            r.content = BlobDecoder.decode(curs.getBlob(2));
            r.translation = BlobDecoder.decode(curs.getBlob(3));

            readingList.add(r);
        }
        curs.close();
        db.close();

        ArrayList<String> wordList;
        chapter = getChapter();
        db = CardLoader.openDatabase(chapter);
        sql = "select word as word1 from tblwords where chapterid=?";
        curs = db.rawQuery(sql, new String[]{String.valueOf(chapter.chapterId)});
        wordList = new ArrayList<>();
        while (curs.moveToNext()) {
            wordList.add(curs.getString(0));
        }
        curs.close();
        db.close();
        String sep = "@@";

        for (int i = 0; i < readingList.size(); i++) {
            ReadingText r = readingList.get(i);
            r.content = r.content.trim();
            // Resolves colorPrimaryDark from the theme, falling back to white; this is used to
            // colour the chapter's words.
            int colorAccent = MaterialColors.getColor(getActivity(), R.attr.colorPrimaryDark, Color.WHITE);
            String[] splitItems = r.content.split(sep);
            String[] splitTrans;
            // An empty or null translation gives no translation segments, so every segment of that
            // passage becomes an untranslated item.
            if (!TextUtils.isEmpty(r.translation))
                splitTrans = r.translation.split(sep);
            else
                splitTrans = new String[0];

            for (int j = 0; j < splitItems.length; j++) {

                // Empty segments are skipped, but j still advances, so the remaining segments stay
                // lined up with their translations.
                if (TextUtils.isEmpty(splitItems[j])) continue;

                ReadingItem item;
                // Segments with no translation at the same index are kept untrimmed and unstyled.
                // For example, content "A@@B" with translation "a" pairs A with a, and B gets an
                // empty translation.
                if (splitTrans.length - 1 < j) {
                    String itemText = splitItems[j];
                    item = new ReadingItem();
                    item.text = (itemText);
                    item.translation = ("");
                    list.add(item);
                } else {
                    String itemText = splitItems[j].trim();
                    String trans = splitTrans[j].trim();

                    SpannableString spannableString = (SpannableString) findStarWords(itemText);

                    MessageBuilder mb = MessageBuilder.of(spannableString);
                    mb.colorWords(colorAccent, wordList);
                    spannableString = (SpannableString) mb.text;

                    // The third argument is true only for the first segment of each passage.
                    item = new ReadingItem(spannableString, trans, j == 0);
                    list.add(item);

                }
            }
        }
        ReadingItem item = new ReadingItem("", "", true);
        list.add(item);


        return list;
    }

    /**
     * Returns early unless a player exists and is playing. The position in milliseconds is shown
     * as mm:ss and also set as seek bar progress in whole seconds.
     */
    public final void mediaPlayerMonitor() {

        if (player == null || !player.mediaPlayer.isPlaying())
            return;

        MediaHolder player = this.player;
        int total = player.duration;
        AudioTrack currentTrack = (AudioTrack) player.playlist.get(player.currentIndex);

        // current position across the tracks
        int current = player.mediaPlayer.getCurrentPosition() + currentTrack.end - currentTrack.start;

        if (index == 0) {
            // For example, a total of 125000 ms is 125 seconds, shown as "02:05", and 125 becomes
            // the seek bar maximum so that progress in seconds matches it.
            int totalSecs = (int) TimeUnit.MILLISECONDS.toSeconds(total);
            int mins = totalSecs / 60;
            int secs = totalSecs % 60;
            String s = String.format(Locale.ENGLISH, "%02d:%02d", mins, secs);
            txtTotalTime.setText(s);
            seekBar.setMax(totalSecs);

        }

        // ignore positions well past the total duration
        if (current - total > 500)
            return;

        int i = (int) TimeUnit.MILLISECONDS.toSeconds(current);

        int mins = i / 60;
        int secs = i % 60;

        String s = String.format(Locale.ENGLISH, "%02d:%02d", mins, secs);

        txtCurrentTime.setText(s);
        seekBar.setProgress(i);

        // Only reached after a shown update, so a position past the guard does not advance the
        // counter.
        index++;

    }

    /**
     * With saveStatus false, only the icon tint and the list are refreshed from value, and neither
     * the field nor the preference changes. This is how the stored state is re-applied.
     * readingAdapter must already exist.
     */
    private void setShowTranslate(boolean value, boolean saveStatus) {

        if (saveStatus) {
            showTranslate = value;

            AppDbUtils.putPrefBoolean(getActivity(), "flashcard_reading_showTranslate", showTranslate);
        }


        // The menu item is null until onCreateOptionsMenu runs, so the tint is skipped until then.
        if (mnuShowTranslate != null) {
            if (value)
                MenuItemCompat.setIconTintList(mnuShowTranslate, ColorStateList.valueOf(ThemeUtils.getPrimaryColor(getActivity())));
            else
                MenuItemCompat.setIconTintList(mnuShowTranslate, ColorStateList.valueOf(getColorC(com.calrirel.picodic.R.color.disabled_color)));
        }
        // Rebinds every row so that the list shows the current translation setting.
        readingAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the meaning sheet for the word, in the deck's word language, sharing this fragment's
     * text-to-speech engine.
     */
    public final void showMean(String word) {

        final TtsEngine ttsEngine = FragmentReading.this.ttsEngine;
        WordMeanListSheetLauncher.show(getActivity(), word, getDeck().getInfo(getActivity()).langWord, ttsEngine);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(com.calrirel.picodic.R.menu.menu_flashcard_reading, menu);
        ParcelUtil.tintMenuIcons(getActivity(), menu);

        mnuShowTranslate = menu.findItem(com.calrirel.picodic.R.id.btnShowTranslate);

        // Applies the current setting to the new menu icon without saving it again.
        setShowTranslate(showTranslate, false);

    }

    @Override
    public void onDestroy() {

        // Stops only while playing, marks the holder with state 3, then releases and drops the
        // underlying player.
        if (player != null) {
            if (player.mediaPlayer != null && player.mediaPlayer.isPlaying())
                player.mediaPlayer.stop();
            player.state = 3;
            player.mediaPlayer.release();
            player.mediaPlayer = null;
            player = null;
        }

        try {
            // shutdownNow also cancels any still-pending scheduled task, such as the one kept in
            // future.
            if (scheduler != null)
                scheduler.shutdownNow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ttsEngine != null)
            ttsEngine.shutdownTts();
        // The superclass is called last, after this fragment's own resources are released.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        if (id == com.calrirel.picodic.R.id.btnHint) {
            View view = getView().findViewById(com.calrirel.picodic.R.id.toolbar);
            // The tooltip is anchored to the toolbar and hides itself after 5000 ms, showing below
            // it and aligned to its start, with 16dp text.
            ViewTooltip b = new ViewTooltip(new ViewTooltip.MyContext(getActivity()), view);

            ViewTooltip.TooltipView tooltip = b.tooltip;
            tooltip.setAutoHide(true);
            tooltip.setDuration(5000L);
            tooltip.setColor(ThemeUtils.getAccentColor(getActivity()));
            tooltip.setPosition(ViewTooltip.Position.BOTTOM);
            tooltip.setAlign(ViewTooltip.ALIGN.START);
            if (tooltip.mContentView instanceof TextView)
                ((TextView) tooltip.mContentView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tooltip.postInvalidate();
            tooltip.setTextTypeFace(FontLoader.getTypeface(getActivity(), 10));
            tooltip.setText("\u0648\u0627\u0698\u0647 \u0647\u0627\u06cc \u0631\u0646\u06af\u06cc\u060c\u0648\u0627\u0698\u0647 \u0647\u0627\u06cc\u06cc \u0647\u0633\u062a\u0646\u062f \u06a9\u0647 \u062f\u0631 \u0627\u06cc\u0646 \u062f\u0631\u0633 \u0622\u0645\u0648\u0632\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0627\u0646\u062f \u0648 \u0648\u0627\u0698\u0647 \u0647\u0627\u06cc\u06cc \u06a9\u0647 \u0632\u06cc\u0631 \u0622\u0646\u0647\u0627 \u062e\u0637 \u06a9\u0634\u06cc\u062f\u0647 \u0634\u062f\u0647 \u0622\u0646\u0647\u0627\u06cc\u06cc \u0647\u0633\u062a\u0646\u062f \u06a9\u0647 \u062f\u0631 \u062f\u0631\u0648\u0633 \u0642\u0628\u0644\u06cc \u0622\u0645\u0648\u0632\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0627\u0646\u062f.");

            b.show();
        } else if (id == com.calrirel.picodic.R.id.btnShowTranslate) {
            setShowTranslate(!showTranslate, true);
        }

        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the scheduler, the TTS engine, the preference, the font and the views are
        // all set up before the adapter is built, and setShowTranslate is applied after it is
        // attached.
        super.onViewCreated(view, savedInstanceState);

        Chapter chapter = getChapter();

        // The title is a fixed prefix followed by the chapter title.
        setTitle("\u062f\u0631\u06a9 \u0645\u0637\u0644\u0628 - " + chapter.title);

        setHasOptionsMenu(true);

        scheduler = Executors.newScheduledThreadPool(1);
        ttsEngine = new TtsEngine(getActivity(), null);
        showTranslate = AppDbUtils.getPrefBoolean(getActivity(), "flashcard_reading_showTranslate", true);

        tfReading = FontLoader.getTypeface(getActivity(), 15);
        RecyclerView rvReading = view.findViewById(com.calrirel.picodic.R.id.rvReading);

        btnPlay = view.findViewById(com.calrirel.picodic.R.id.btnPlay);
        ImageButton btnStop = view.findViewById(com.calrirel.picodic.R.id.btnStop);
        txtTotalTime = view.findViewById(com.calrirel.picodic.R.id.txttotalTime);
        txtCurrentTime = view.findViewById(com.calrirel.picodic.R.id.txtcurrentTime);
        seekBar = view.findViewById(com.calrirel.picodic.R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new ReadingSeekListener(this));


        // One listener class serves both buttons; the second argument, 0 or 1, tells the play
        // action apart from the stop action.
        btnPlay.setOnClickListener(new ReadingPlayClickListener(this, 0));
        btnStop.setOnClickListener(new ReadingPlayClickListener(this, 1));


        // loadData runs synchronously here, so both database queries happen while the view is
        // being created.
        readingAdapter = new ReadingAdapter(this, loadData());

        rvReading.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds 12dp of spacing between items, converted to pixels.
        rvReading.addItemDecoration(new SpaceItemDecoration(ErrorLogger.dpToPx(12.0F)));
        rvReading.setAdapter(readingAdapter);
        rvReading.setNestedScrollingEnabled(false);

        setShowTranslate(showTranslate, false);

        // Decks without reading audio hide the play button; the stop button and the seek bar stay
        // visible.
        if (!getDeck().getInfo(getActivity()).hasReadingSound)
            btnPlay.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        // Layout used for this fragment's view, which must contain rvReading, btnPlay, btnStop,
        // the two time labels, seekBar and toolbar.
        return com.calrirel.picodic.R.layout.fragment_reading;
    }

}
