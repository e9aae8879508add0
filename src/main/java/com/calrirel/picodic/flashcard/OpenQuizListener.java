package com.calrirel.picodic.flashcard;

import android.view.View;

import com.calrirel.picodic.R;
import com.calrirel.picodic.quiz.FragmentQuiz;

import ir.tapsell.plus.QuestionBuilder;
import ir.tapsell.plus.DictionaryEntryLoader;

import java.util.ArrayList;

public final class OpenQuizListener implements View.OnClickListener {
    public final FragmentManageChapter fragment;

    public OpenQuizListener(FragmentManageChapter fragmentManageChapter) {
        this.fragment = fragmentManageChapter;
    }

    @Override
    public final void onClick(View view) {
        FragmentQuiz fragmentQuiz = new FragmentQuizFlashcard();
        FragmentManageChapter fragmentManageChapter = this.fragment;
        int size = fragmentManageChapter.currentCardList.size();
        // Integer division drops the remainder. With 10 cards, i is 2, so the starts reach only up
        // to position 6 and the last two cards are never covered. With fewer than 4 cards, every
        // call gets a length of 0.
        int i = size / 4;
        // The cards are copied into a new list, so the builder calls work on that list instead of
        // the fragment's currentCardList.
        ArrayList arrayList = new ArrayList(fragmentManageChapter.currentCardList);
        ArrayList firstPart = QuestionBuilder.buildQuestions(fragmentManageChapter.getActivity(), 0, arrayList, 0, i);
        ArrayList secondPart = QuestionBuilder.buildQuestions(fragmentManageChapter.getActivity(), 1, arrayList, i, i);
        ArrayList thirdPart = QuestionBuilder.buildQuestions(fragmentManageChapter.getActivity(), 5, arrayList, i * 2, i);
        ArrayList fourthPart = QuestionBuilder.buildQuestions(fragmentManageChapter.getActivity(), 8, arrayList, i * 3, i);
        firstPart.addAll(secondPart);
        firstPart.addAll(thirdPart);
        firstPart.addAll(fourthPart);
        fragmentQuiz.init(fragmentManageChapter.getChapter(), 9999, firstPart, "آزمون نهایی", "");
        fragmentManageChapter.replaceFragment(fragmentQuiz, fragmentManageChapter.currentChapter, DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}), DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}));
    }
}
