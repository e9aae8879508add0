package com.calrirel.picodic.flashcard;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;

import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.ToastUtil;

public final class ResetChapterListener implements DialogInterface.OnClickListener {
    public final ColorClickListener holder;

    public ResetChapterListener(ColorClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ColorClickListener holder = this.holder;
        // The holder is expected to carry an ActivityDeckSetting in target; any other type makes this
        // cast throw.
        ActivityDeckSetting activityDeckSetting = (ActivityDeckSetting) holder.target;
        // Both ids come from this one chapter, so other chapters in the same deck keep their rows.
        Chapter chapter = activityDeckSetting.chapter;
        SQLiteDatabase writableDatabase = DeckDao.openHelper(activityDeckSetting).getWritableDatabase();
        // The values are bound to the ? placeholders in order, deck id first and chapter id
        // second, matching each where clause.
        String[] strArr = {String.valueOf(chapter.deck.Id), String.valueOf(chapter.chapterId)};
        // Each delete is its own statement with no surrounding transaction. If one throws, the
        // tables already cleared stay cleared, the later ones are untouched and the database is
        // not closed.
        writableDatabase.delete("tblwordextras", "deckid=? and chapterid=?", strArr);
        Deck deck = chapter.deck;
        String[] strArr2 = new String[2];
        strArr2[0] = String.valueOf(deck.Id);
        strArr2[1] = String.valueOf(chapter.chapterId);
        writableDatabase.delete("tblexerciseitemsextras", "deckid=? and chapterid=?", strArr2);
        String[] strArr3 = new String[2];
        strArr3[0] = String.valueOf(deck.Id);
        strArr3[1] = String.valueOf(chapter.chapterId);
        writableDatabase.delete("tblexerciseresults", "deckid=? and chapterid=?", strArr3);
        String[] strArr4 = new String[2];
        strArr4[0] = String.valueOf(deck.Id);
        strArr4[1] = String.valueOf(chapter.chapterId);
        writableDatabase.delete("tblexamresults", "deckid=? and chapterid=?", strArr4);
        // The database is closed here, so any handle obtained from DeckDao.openHelper elsewhere should not be
        // assumed open afterwards.
        writableDatabase.close();
        ToastUtil.showToast((ActivityDeckSetting) holder.target, "بازنشانی انجام شد", 0);
    }
}
