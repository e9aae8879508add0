/*
 * Adapts the shared quiz fragment. Exiting finishes the host activity and the grade view is never
 * shown. Saving returns early when the quiz list is null.
 */
package com.calrirel.picodic.leitner;

import com.calrirel.picodic.quiz.FragmentQuiz;

import ir.tapsell.plus.ContextLabelBase;

import java.util.List;

public class FragmentQuizLeitner extends FragmentQuiz {


    @Override
    public void saveQuizResult(long duration) {
        List<ContextLabelBase> recordList = getQuizList();
        if (recordList==null)
            return;
        int questionsCount = recordList.size();
    }

    @Override
    public void exitQuiz() {
        getActivity().finish();
    }


    @Override
    public boolean shouldShowGradeView() {
        return false;
    }

}
