/*
 * Lists the idioms of one chapter. onViewCreated takes the chapter from the arguments before the
 * base class setup runs. getData reads that chapter's rows from tblidioms, and bindListItem shows
 * each idiom with clickable words. A TtsEngine created in onViewCreated speaks an idiom on item
 * click and is shut down in onDestroy.
 */
package com.calrirel.picodic.flashcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.BottomSheetWordMeanList;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.view.WordClickableTextView;

import ir.tapsell.plus.BlobDecoder;
import ir.tapsell.plus.ChipGroupAdapter;
import ir.tapsell.plus.ChapterDeckInfo;
import ir.tapsell.plus.TaggedHolder2;

import java.util.ArrayList;
import java.util.List;
import ir.tapsell.plus.CardLoader;

    public class FragmentIdioms extends BaseRecyclerFragment<ChapterDeckInfo> {

        private TtsEngine ttsEngine;
        private Chapter chapter;

        /**
         * Opens the word-meaning sheet for a tapped word, passing this fragment's TtsEngine, which
         * is null before onViewCreated.
         */
        public final void showMean(String word) {
            TtsEngine ttsEngine = this.ttsEngine;
            BottomSheetWordMeanList.Companion.show(this, word, ttsEngine);
        }

        /**
         * Loads every idiom of the chapter in database order. The id and exam1 columns are read
         * but not kept; mean and translate are stored as blobs and converted through BlobDecoder.
         */
        @Override
        public List<ChapterDeckInfo> getData() {
            SQLiteDatabase database = CardLoader.openDatabase(chapter);
            Cursor c = database.rawQuery("select chapterid,id,content,mean,translate,exam1  from tblidioms where chapterid=?", new String[]{String.valueOf(chapter.chapterId)});
            List<ChapterDeckInfo> data = new ArrayList<>();
            // Adds one entry per row, so a chapter with no idioms gives an empty list.
            while (c.moveToNext()) {
                ChapterDeckInfo idiom = new ChapterDeckInfo();
                idiom.chapter = chapter;
                c.getInt(1);
                idiom.name = c.getString(2);
                idiom.description = BlobDecoder.decode(c.getBlob(3));
                idiom.note = BlobDecoder.decode(c.getBlob(4));
                c.getString(5);
                data.add(idiom);
            }
            // The cursor and database opened above are closed before returning, on every call.
            c.close();
            database.close();
            return data;
        }

        @Override
        public void bindListItem(BaseViewHolder holder, ChapterDeckInfo item) {
            final WordClickableTextView txtContent = ((WordClickableTextView) holder.getView(R.id.txtContent));
            final WordClickableTextView txtMean = ((WordClickableTextView) holder.getView(R.id.txtMean));
            // The decoded translate column is shown as plain text, while the idiom and its meaning
            // are made clickable word by word.
            holder.setText(R.id.txtTranslate, item.note);
            txtContent.setClickableText(item.name);
            txtMean.setClickableText(item.description);
            txtContent.setOnWordClickListener(new TaggedHolder2(13, this));
            txtMean.setOnWordClickListener(new ChipGroupAdapter(10, this)::onData);
        }

        @Override
        public int getItemLayout() {
            return R.layout.list_item_idiom;
        }

        @Override
        public boolean showToolbar() {
            return true;
        }

        @Override
        public void onDestroy() {
            if (ttsEngine != null)
                ttsEngine.shutdownTts();
            super.onDestroy();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The chapter is read before super.onViewCreated and is used by getData and the title.
            // Without arguments it stays unset.
            Bundle args = getArguments();
            if (args != null)
                chapter = args.getParcelable("chapter");
            super.onViewCreated(view, savedInstanceState);
            setTitle(R.id.toolbar, "اصطلاحات - " + chapter.title);
            ttsEngine = new TtsEngine(getActivity(), null);
        }

        @Override
        public void OnItemClick(int position, ChapterDeckInfo item) {
			// Speaks the idiom in the deck's word language and dialect, looking up the deck info
			// once for each value.
			ttsEngine.speakWithRegion(item.name, chapter.deck.getInfo(getActivity()).langWord,
					chapter.deck.getInfo(getActivity()).getDialect(getActivity()));
        }
    }
