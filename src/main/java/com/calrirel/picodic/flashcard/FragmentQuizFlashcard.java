package com.calrirel.picodic.flashcard;

import com.calrirel.picodic.quiz.FragmentQuiz;

import ir.tapsell.plus.Uc;
import ir.tapsell.plus.ug;

import java.util.List;

public class FragmentQuizFlashcard extends FragmentQuiz {
    @Override
    public void exitQuiz() {

        getFragmentManager().popBackStack();
    }

    /**
     * Flashcard quizzes, where the first item is a ug, are saved with a time of 0; every other
     * quiz is saved under the chapter and quiz type with the time it took.
     */
    @Override
    public void saveQuizResult(long milSecs) {
        List<?> quiz = getQuizList();
        // An empty or null quiz list saves nothing.
        if (quiz != null && quiz.size() > 0) {
            if (quiz.get(0) instanceof ug)
                Uc.n(getActivity(), ((ug)quiz.get(0)).a(), quiz.size(), getCorrectCount(), 0L);
            else
                Uc.l(getActivity(), getChapter(), getQuizType(), quiz.size(), getCorrectCount(), milSecs);
        }
    }

    @Override
    public boolean shouldShowGradeView() {
        return true;
    }
}
