/*
 * One click handler serves both buttons of FragmentQuiz's graded view, told apart by kind. The
 * Leitner button works as a toggle. When AppDbUtils finds the current question's card, the card is
 * deactivated and the button is redrawn. Otherwise a category picker opens to add the card.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.quiz.FragmentQuiz;

import java.util.ArrayList;

/**
 * Buttons of a quiz's graded view: kind 0 (continue) hides the view and moves to the next
 * question; kind 1 puts the question's card in the Leitner box, or takes it out when it is there.
 */
public final class QuizGradedClickListener implements View.OnClickListener {
    public final FragmentQuiz fragment;
    public final int kind;

    public QuizGradedClickListener(FragmentQuiz fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The graded view is hidden before gotoNextQuiz, so the next question starts with
                // it closed.
                fragment.view_graded.setVisibility(View.GONE);
                fragment.gotoNextQuiz();
                break;
            // Every kind other than 0 is treated as the Leitner button.
            default: {
                // The button is shown only when the question's card is a FlashcardItem.
                FlashcardItem card = (FlashcardItem) fragment.getCurrentQuiz().textSource;
                // updateBtnLeitner is called right after deactivating, so the button reflects the
                // removal at once.
                if (AppDbUtils.hasCard(fragment.getMyContext(), card)) {
                    AppDbUtils.deactivateCard(fragment.getMyContext(), card);
                    fragment.updateBtnLeitner();
                } else {
                    // The picker's handler takes a list, so the single card is wrapped in one;
                    // updateBtnLeitner is not called on this path.
                    ArrayList<FlashcardItem> cards = new ArrayList<>();
                    cards.add(card);
                    SelectionDialog.show(fragment.getActivity(), "دسته لایتنر را انتخاب کنید تا واژه به جعبه لایتنر اضافه شود",
                            new io.sentry.p(fragment.getActivity(), cards, null, 13));
                }
                break;
            }
        }
    }
}
