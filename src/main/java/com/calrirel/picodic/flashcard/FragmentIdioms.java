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

import ir.tapsell.plus.Ff;
import ir.tapsell.plus.Fp;
import ir.tapsell.plus.a6;
import ir.tapsell.plus.dN;
import ir.tapsell.plus.go;
import ir.tapsell.plus.pi;

import java.util.ArrayList;
import java.util.List;

    public class FragmentIdioms extends BaseRecyclerFragment<Fp> {

        private TtsEngine ttsEngine;
        private Chapter chapter;

        /**
         * Opens the meaning bottom sheet for a tapped word, passing along this screen's TTS
         * engine.
         */
        public final void showMean(String word) {
            a6 companion = BottomSheetWordMeanList.Companion;
            TtsEngine ttsEngine = this.ttsEngine;
            companion.getClass();
            a6.c(this, word, ttsEngine);
        }

        /**
         * Loads every idiom of the chapter in database order. The id and exam1 columns are read
         * but not kept; mean and translate are stored as blobs and converted through Ff.
         */
        @Override
        public List<Fp> getData() {
            SQLiteDatabase database = pi.j(chapter);
            Cursor c = database.rawQuery("select chapterid,id,content,mean,translate,exam1  from tblidioms where chapterid=?", new String[]{String.valueOf(chapter.chapterId)});
            List<Fp> data = new ArrayList<>();
            while (c.moveToNext()) {
                Fp idiom = new Fp();
                idiom.d = chapter;
                c.getInt(1);
                idiom.a = c.getString(2);
                idiom.b = Ff.a(c.getBlob(3));
                idiom.c = Ff.a(c.getBlob(4));
                c.getString(5);
                data.add(idiom);
            }
            c.close();
            // The cursor is closed before its database.
            database.close();
            return data;
        }

        @Override
        public void bindListItem(BaseViewHolder holder, Fp item) {
            final WordClickableTextView txtContent = ((WordClickableTextView) holder.getView(R.id.txtContent));
            final WordClickableTextView txtMean = ((WordClickableTextView) holder.getView(R.id.txtMean));
            holder.setText(R.id.txtTranslate, item.c);
            txtContent.setClickableText(item.a);
            txtMean.setClickableText(item.b);
            txtContent.setOnWordClickListener(new go(13, this));
            txtMean.setOnWordClickListener(new dN(10, this));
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
            // The engine is created in onViewCreated, so it may still be null if the view was
            // never created.
            if (ttsEngine != null)
                ttsEngine.shutdownTts();
            super.onDestroy();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The chapter must arrive in the arguments; without it, the title line below throws.
            Bundle args = getArguments();
            if (args != null)
                chapter = args.getParcelable("chapter");
            super.onViewCreated(view, savedInstanceState);
            setTitle(R.id.toolbar, "اصطلاحات - " + chapter.title);
            ttsEngine = new TtsEngine(getActivity(), null);
        }

        @Override
        public void OnItemClick(int position, Fp item) {
			// Speaks the idiom text using the deck's word language and dialect.
			ttsEngine.speakWithRegion(item.a, chapter.deck.getInfo(getActivity()).langWord,
					chapter.deck.getInfo(getActivity()).getDialect(getActivity()));
        }
    }
