/*
 * Back-press handler for a quiz fragment, enabled from the moment it is constructed: it exits at
 * once on the first or last question and otherwise asks for confirmation.
 */
package ir.tapsell.plus;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.quiz.FragmentQuiz;

public final class QuizBackPressCallback extends OnBackPressedCallback {

		public final FragmentQuiz quiz;

		public QuizBackPressCallback(FragmentQuiz quiz) {
			super(true);
			this.quiz = quiz;
		}

		@Override
		public final void handleOnBackPressed() {
			FragmentQuiz quiz = this.quiz;
			// With 10 questions, positions 0 and 9 exit directly and position 4 shows the dialog;
			// an empty list gives size - 1 = -1, so position 0 exits.
			if (quiz.currentPosition >= (quiz.quizList.size() - 1)) {
				quiz.exitQuiz();
			} else if (quiz.currentPosition == 0) {
				quiz.exitQuiz();
			} else {
				FragmentActivity activity = quiz.getActivity();
				String string = quiz.mainTitle;
				String mainTitle = ServiceInitializer.stringToPersianDigits(string);
				DialogBuilder dialogInfo = new DialogBuilder(activity, mainTitle, "آزمون هنوز تموم نشده،میخوای خارج بشی؟");
				// Both buttons share one listener class told apart by kind: 1 for the positive
				// button and 0 for the negative one, whose button is tinted with the wrong-answer
				// color.
				QuizDialogListener clicklistener = new QuizDialogListener(QuizBackPressCallback.this, 1);
				dialogInfo.positiveText = "ادامه میدم";
				dialogInfo.positiveListener = clicklistener;
				QuizDialogListener exitListener = new QuizDialogListener(QuizBackPressCallback.this, 0);
				int color = quiz.getColorC(com.calrirel.picodic.R.color.wrong_color);
				dialogInfo.setNegativeButton2("خارج میشم", exitListener, color);
				dialogInfo.show();
			}
		}
	}
