/*
 * Quick adapter that binds each option string to an answer button and styles the button for the
 * quiz's answer language. The language is looked up from the quiz view on every bind, so the
 * buttons follow whatever quiz that view returns at the time.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.quiz.view.SmartMultiChoiceTextQuizView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * The answer buttons of a text multiple-choice quiz, one per option, styled for the options'
 * language.
 */
public final class SmartChoiceItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final SmartMultiChoiceTextQuizView<?> quizView;

    public SmartChoiceItemAdapter(SmartMultiChoiceTextQuizView<?> quizView, List<String> options) {
        super(R.layout.list_item_answer_textbutton, options);
        this.quizView = quizView;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout's root view must itself be a MaterialButton, because itemView is cast
        // directly with no child lookup.
        MaterialButton button = (MaterialButton) helper.itemView;
        button.setText(item);
        PhoneticTextHelper.applyLanguageStyle(button, quizView.getQuiz().getAnswerLanguage(quizView.getContext()), false, 10, false);
    }
}
