package com.calrirel.picodic.flashcard;

import com.calrirel.picodic.quiz.FragmentQuiz;

import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.DescriptorProvider;

import java.util.List;

public class FragmentQuizFlashcard extends FragmentQuiz {
    @Override
    public void exitQuiz() {

        getFragmentManager().popBackStack();
    }

    /**
     * Flashcard quizzes, where the first item is a DescriptorProvider, are saved with a time of 0; every other
     * quiz is saved under the chapter and quiz type with the time it took.
     */
    @Override
    public void saveQuizResult(long milSecs) {
        List<?> quiz = getQuizList();
        // An empty or null quiz list saves nothing.
        if (quiz != null && quiz.size() > 0) {
            if (quiz.get(0) instanceof DescriptorProvider)
                DeckDao.insertExerciseResult(getActivity(), ((DescriptorProvider)quiz.get(0)).getDescriptor(), quiz.size(), getCorrectCount(), 0L);
            else
                DeckDao.insertExamResult(getActivity(), getChapter(), getQuizType(), quiz.size(), getCorrectCount(), milSecs);
        }
    }

    @Override
    public boolean shouldShowGradeView() {
        return true;
    }
}
