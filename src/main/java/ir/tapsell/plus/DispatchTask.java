/*
 * Runs one of several unrelated UI or service actions, chosen by an integer kind, and casts the
 * stored target to whatever type that kind expects. A kind that does not match its target fails
 * with ClassCastException when run, and kinds not listed do nothing. Kinds 22 and 21 chain
 * together: 22 queues a kind-21 task that wraps this task onto the UI thread, and 21 unwraps it to
 * reach the same listener.
 */
package ir.tapsell.plus;

import android.content.Intent;

import com.calrirel.picodic.ActivityConversation;
import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.BottomSheetDictionaryFilter;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.quiz.FragmentQuiz;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.v2.ActionClickListener;
import com.calrirel.picodic.v2.FragmentHome;
import com.calrirel.picodic.v2.FragmentSearch;
import com.calrirel.picodic.vocabulary.FragmentVocabularyList;

import kotlin.jvm.internal.Intrinsics;


public final class DispatchTask implements Runnable {
	/**
	 * Selects the branch in run and has an effect only for the listed values.
	 */
	public final int kind;
	/**
	 * For kind 21 this is another DispatchTask whose own target is a ReadingPlayClickListener.
	 */
	public final Object target;

	public DispatchTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}


	@Override
	public final void run() {
		switch (kind) {
			case 1:
				((ActivityConversation) target).startSpeechRecognizer();
				break;
			case 2:
				((ActivityHub) target).initialize();
				break;
			case 12:
				ReportStore mmWord = (ReportStore) target;
				mmWord.flushReports(mmWord.findStoredFiles());
				break;
			case 15:
				DictionaryWindowService dictionaryWindowService = (DictionaryWindowService) target;
				dictionaryWindowService.release();
				// After releasing local resources, the service sends a STOP action intent to its
				// own context class.
				dictionaryWindowService.context.startService(new Intent(dictionaryWindowService.context, dictionaryWindowService.context.getClass()).setAction("FloatingService.STOP"));

				break;
			case 16:
				FragmentHome fragmentHome = (FragmentHome) target;
				// These checks behave like a Kotlin lateinit property, so an unset viewPager
				// raises UninitializedPropertyAccessException instead of a plain
				// NullPointerException.
				if (fragmentHome.viewPager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewPager");
					throw null;
				}

				// This holds the next page index, not a count, and paging wraps around: with 3
				// pages on page 2 the value is 3, which is at least 3, so it jumps to page 0,
				// while from page 1 it smooth-scrolls to page 2.
				int itemCount = fragmentHome.viewPager.getCurrentItem() + 1;
				if (fragmentHome.viewPager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewPager");
					throw null;
				}

				Intrinsics.checkNotNull(
				 fragmentHome.viewPager.getAdapter()); if (itemCount >= (fragmentHome.viewPager.getAdapter()).getItemCount()) {
				if (fragmentHome.viewPager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewPager");
					throw null;
				}

				fragmentHome.viewPager.setCurrentItem(0);
			} else {
			if (fragmentHome.viewPager == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewPager");
				throw null;
			}

			 if (fragmentHome.viewPager == null) {
				 Intrinsics.throwUninitializedPropertyAccessException("viewPager");
				 throw null;
			 }

			 fragmentHome.viewPager.setCurrentItem(fragmentHome.viewPager.getCurrentItem() + 1,
																						 true);
		 }
				return;
			case 18:
				((QuizView) target).setupQuiz();
				break;
			case 19:
				((QuizEventListener) target).fragment.currentQuizView.highlightCorrectAnswer();
				break;
			case 21:
				((ReadingPlayClickListener) ((DispatchTask) target).target).reading.mediaPlayerMonitor();
				break;
			case 22:
				((ReadingPlayClickListener) target).reading.getActivity().runOnUiThread(new DispatchTask(21, this));
				break;
			case 23:
				FragmentReviewWords reviewWords = (FragmentReviewWords) ((GlobalLayoutTask) target).target;
				reviewWords.updatePosition();
				break;
			case 25:
				BottomSheetDictionaryFilter dlgFilter = BottomSheetDictionaryFilter.newInstance();
				dlgFilter.setOnFilterDone(new FilterDoneCallback(3, this));
				FileUtils.showDialogFragment(dlgFilter,
						((FragmentSearch) ((ActionClickListener) target).fragment).getChildFragmentManager(),
						"FragmentDictionaryFilter");
				break;
			case 26:
				FragmentSearch search = (FragmentSearch) target;
				// The keyboard opens only if the preference is on, and it defaults to true when
				// unset; the text is selected either way, so new typing replaces the previous
				// query.
				if (AppDbUtils.getPrefBoolean(search.getActivity(), "pref_dic_auto_show_keyboard", true)) {
					Preconditions2.showKeyboard(search.getActivity(), search.txtSearch);
				}
				search.txtSearch.selectAll();
				break;
			case 28:
				FragmentVocabularyList f = (FragmentVocabularyList) target;
				f.btnAdd.requestLayout();
				break;
		}
	}

}
