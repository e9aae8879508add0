/*
 * Concrete FragmentMatchColumns over plain MatchingQuestion, with an empty description and a
 * showResult that does nothing at the end.
 */
package com.calrirel.picodic.flashcard;

import ir.tapsell.plus.MatchingQuestion;

public class FragmentMatchSynonym2 extends FragmentMatchColumns<MatchingQuestion> {

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public void showResult() {

    }
}
