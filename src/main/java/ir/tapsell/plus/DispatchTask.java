package ir.tapsell.plus;

import android.content.Intent;
import android.graphics.PointF;
import android.hardware.Camera;
import android.location.Location;

import com.google.firebase.messaging.FirebaseMessaging;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.calrirel.picodic.ActivityConversation;
import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.BottomSheetDictionaryFilter;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.quiz.FragmentQuiz;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.v2.ActionClickListener;
import com.calrirel.picodic.v2.FragmentHome;
import com.calrirel.picodic.v2.FragmentLeitner;
import com.calrirel.picodic.v2.FragmentSearch;
import com.calrirel.picodic.v2.FragmentTranslate;
import com.calrirel.picodic.vocabulary.FragmentVocabularyList;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * One Runnable serving many unrelated jobs; kind picks the branch in run() and target must be the
 * type that branch casts to, or run() throws ClassCastException.
 */
public final class DispatchTask implements Runnable {
	public final int kind;
	public final Object target;
	/**
	 * The Location argument is not stored; kind 5 reads the location through the controller itself
	 * when run.
	 */
	public DispatchTask(CameraController cameraController, Location location) {
		kind = 5;
		target = cameraController;
	}

	public DispatchTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}


	@Override
	public final void run() {
		JsContext jsContext;

		// Kind 0 never returns, so its task must be given a thread of its own.
		switch (kind) {
			case 0:
				jsContext = (JsContext) target;
				jsContext.getClass();
				// Keeps draining the queue; an interrupt is re-flagged and the loop goes on
				while (true) {
					try {
						// remove() blocks until a reference is enqueued, so this inner loop only
						// leaves through InterruptedException.
						while (true) {
							jsContext.onReferenceCleared(
							 (CacheRef) ((ReferenceQueue) jsContext.queue).remove());
						}
					} catch (InterruptedException e) {
						// Restoring the flag means the next remove() throws again at once, so an
						// interrupted thread keeps looping instead of stopping.
						Thread.currentThread().interrupt();
					}
				}
			case 1:
				((ActivityConversation) target).startSpeechRecognizer();
				break;
			case 2:
				((ActivityHub) target).initialize();
				break;
			case 3:
				GestureHolder gestureHolder = (GestureHolder) target;
				((com.otaliastudios.cameraview.e) ((CameraController) gestureHolder.owner).callback).c((Gesture) gestureHolder.gesture,
																											 false, (PointF) gestureHolder.point);
				break;
			case 4:
				FocusHolder focusHolder = (FocusHolder) target;
				((CameraController) focusHolder.holder.owner).camera.cancelAutoFocus();
				// Focus and metering areas are cleared only when the camera reports it supports at
				// least one, then the default focus is applied and written back in a single
				// setParameters call.
				Camera.Parameters parameters = ((CameraController) focusHolder.holder.owner).camera.getParameters();
				int maxFocus = parameters.getMaxNumFocusAreas();
				int maxMetering = parameters.getMaxNumMeteringAreas(); if (maxFocus > 0) { parameters.setFocusAreas(null); } if (maxMetering > 0) { parameters.setMeteringAreas(null); } ((CameraController) focusHolder.holder.owner).applyDefaultFocus(
				 parameters); ((CameraController) focusHolder.holder.owner).camera.setParameters(
					parameters);
				break;
			case 5:
				CameraController controller = (CameraController) target;
				// Parameters are read, changed and written back as one unit, so changes made
				// through getParameters are lost without the final setParameters.
				parameters = controller.camera.getParameters();
				controller.applyLocation(parameters);
				controller.camera.setParameters(parameters);
				break;
			case 6:
				CameraSession cameraSession2 = (CameraSession) ((GestureHolder) ((SessionHolder) target).holder).owner;
				int zero = CameraSession.initFlag;
				cameraSession2.getClass();
				new StepChain(Arrays.asList(new StepA(0, cameraSession2),
																		new ChainHolder(1))).start(
				 cameraSession2);
				break;
			case 7:
				TaskQueue taskQueue = (TaskQueue) target;
				DelayedItem fittingItem = null;
				// The choice of a due item and the running flag are set under one lock, so two
				// runs cannot both dispatch a job; when a job is already running, nothing is
				// chosen.
				synchronized (((TaskQueue) target).lock) {
					if (!((TaskQueue) target).running) {
						long unixNow = System.currentTimeMillis();
						for (DelayedItem item :
				(ArrayDeque<DelayedItem>) ((TaskQueue) target).jobs) {
							// The first item in deque order whose time has passed wins, not the
							// earliest time; an item due at exactly now counts as due.
							if(item.time <= unixNow){
								fittingItem = item;
								break;
							}
						}
						if (fittingItem != null) {
							((TaskQueue) target).running = true;
						}
					}

				}
				if (fittingItem != null) {
					taskQueue = (TaskQueue) target;
					taskQueue.getClass();
					WorkHandler handler = ((EngineBase) taskQueue.owner.engine).handler;
					// Only one item is handed on per run, and running stays true after this method
					// returns.
					handler.post(new BackgroundTask(taskQueue, fittingItem, handler, 3));
					return;
				}
				break;
			case 8:
				com.otaliastudios.cameraview.e cameraController = (com.otaliastudios.cameraview.e) target;
				cameraController.b.requestLayout();
				break;
			case 9:
				ButtonHolder buttonHolder = (ButtonHolder) target;
				buttonHolder.button.doneLoadingAnimation(buttonHolder.button.mFillColorDone, buttonHolder.button.mBitmapDone);
				break;
			case 10:
				((com.wajahatkarim3.easyflipview.a) target).a.b();
				break;
			case 11:
				((com.wajahatkarim3.easyflipview.b) target).a.b();
				break;
			case 12:
				SpeechHolder mmWord = (SpeechHolder) target;
				mmWord.dispatch(mmWord, mmWord.compute());
				break;
			case 13:
				((MessageSnapshotHolder) target).process();
				break;
			case 14:
				FirebaseMessaging object = ((FirebaseMessaging) target);
				if (object.f.b() && object.g(object.c())) { synchronized (object) { if (!object.j) { object.f(0L); } } }
				break;
			case 15:
				DictionaryWindowService dictionaryWindowService = (DictionaryWindowService) target;
				dictionaryWindowService.cleanUp();
				dictionaryWindowService.service.startService(new Intent(dictionaryWindowService.service, dictionaryWindowService.service.getClass()).setAction("FloatingService.STOP"));

				break;
			case 16:
				FragmentHome fragmentHome = (FragmentHome) target;
				if (fragmentHome.viewPager == null) {
					Preconditions2.throwUninitialized("viewPager");
					throw null;
				}

				// Advances the pager by one page and wraps around; with 3 pages and page 2
				// showing, itemCount is 3, which is not below 3, so the pager jumps back to page
				// 0.
				int itemCount = fragmentHome.viewPager.getCurrentItem() + 1;
				if (fragmentHome.viewPager == null) {
					Preconditions2.throwUninitialized("viewPager");
					throw null;
				}

				Preconditions2.checkNotNull(
				 fragmentHome.viewPager.getAdapter()); if (itemCount >= (fragmentHome.viewPager.getAdapter()).getItemCount()) {
				if (fragmentHome.viewPager == null) {
					Preconditions2.throwUninitialized("viewPager");
					throw null;
				}

				fragmentHome.viewPager.setCurrentItem(0);
			} else {
			if (fragmentHome.viewPager == null) {
				Preconditions2.throwUninitialized("viewPager");
				throw null;
			}

			 if (fragmentHome.viewPager == null) {
				 Preconditions2.throwUninitialized("viewPager");
				 throw null;
			 }

			 // Forward moves animate, while the wrap back to 0 uses the default setCurrentItem.
			 fragmentHome.viewPager.setCurrentItem(fragmentHome.viewPager.getCurrentItem() + 1,
																						 true);
		 }
				return;
			case 17:
				((FragmentLeitner) target).showTutorial();
				break;
			case 18:
				((QuizView) target).setupQuiz();
				break;
			case 19:
				((FragmentQuiz) ((ActionListener) target).fragment).currentQuizView.highlightCorrectAnswer();
				break;
			case 20:
				QuizHolder quizHolder = (QuizHolder) target;
				if (((FragmentQuiz) ((ActionListener) ((QuizAnswerHolder) quizHolder.answerHolder).listener).fragment).shouldShowGradeView()) {
					QuizAnswerHolder mmCurrentQuizView = (QuizAnswerHolder) quizHolder.answerHolder;
					((FragmentQuiz) ((ActionListener) mmCurrentQuizView.listener).fragment).showGradedView(mmCurrentQuizView.result);
				} else {
					((FragmentQuiz) ((ActionListener) ((QuizAnswerHolder) quizHolder.answerHolder).listener).fragment).gotoNextQuiz();
				}

				break;
			case 21:
				((FragmentHolder) ((DispatchTask) target).target).fragment.mediaPlayerMonitor();
				break;
			case 22:
				((FragmentHolder) target).fragment.getActivity().runOnUiThread(new DispatchTask(21, this));
				break;
			case 23:
				FragmentReviewWords reviewWords = (FragmentReviewWords) ((GlobalLayoutTask) target).fragment;
				reviewWords.updatePosition();
				break;
			case 24:
				DispatchRunnable2 rBack = (DispatchRunnable2) target;
				// Position 0 jumps straight there and any other position scrolls smoothly.
				if (((FragmentReviewWords) rBack.fragment).currentSchedulePosition == 0) {
					((FragmentReviewWords) rBack.fragment).rvWords.scrollToPosition(
					 ((FragmentReviewWords) rBack.fragment).currentSchedulePosition);
				} else {
					((FragmentReviewWords) rBack.fragment).rvWords.smoothScrollToPosition(
					 ((FragmentReviewWords) rBack.fragment).currentSchedulePosition);
				}

				break;
			case 25:
				BottomSheetDictionaryFilter dlgFilter = BottomSheetDictionaryFilter.newInstance();
				dlgFilter.setOnFilterDone(new DialogCallback(3, this));
				DialogShower.show(dlgFilter,
						((FragmentSearch) ((ActionClickListener) target).fragment).getChildFragmentManager(),
						"FragmentDictionaryFilter");
				break;
			case 26:
				FragmentSearch search = (FragmentSearch) target;
				if (AppDbUtils.getPrefBoolean(search.getActivity(), "pref_dic_auto_show_keyboard", true)) {
					Preconditions2.showKeyboard(search.getActivity(), search.txtSearch);
				}
				// The text is selected even when the preference turns off showing the keyboard.
				search.txtSearch.selectAll();
				break;
			case 27:
				FragmentTranslate fragmentTranslate = (FragmentTranslate) target;
				try {
					fragmentTranslate.setTutorialStarted();

					// Controls stay disabled while the tutorial runs; any failure is only logged,
					// so they may remain disabled.
					fragmentTranslate.spnFrom.setEnabled(false);
					fragmentTranslate.spnTo.setEnabled(false);
					fragmentTranslate.btnSwap.setEnabled(false);
					fragmentTranslate.btnOcr.setEnabled(false);
					fragmentTranslate.btnSay.setEnabled(false);
					fragmentTranslate.txtResult.setEnabled(false);
					fragmentTranslate.rvHistory.setEnabled(false);

					final TutorialBuilder tb = new TutorialBuilder();
					tb.add(TooltipFactory.withoutTarget(fragmentTranslate.getActivity(), "ترجمه متن", "در این بخش می توانید جملات و متون خود را بصورت آنلاین به زبان های مختلف ترجمه کنید"));
					tb.add(TooltipFactory.forView(fragmentTranslate.getActivity(), fragmentTranslate.spnFrom, "زبان متن", "در اینجا زبان متنی که می خواهید بنویسید را انتخاب کنید"));
					tb.add(TooltipFactory.forView(fragmentTranslate.getActivity(), fragmentTranslate.spnTo, "زبان معنی", "در اینجا زبانی که می خواهید متن به آن ترجمه شود را انتخاب کنید"));
					tb.add(TooltipFactory.forButton(fragmentTranslate.getActivity(), fragmentTranslate.btnSwap, "جابجایی زبان ها", "با این دکمه می تونید زبان مبدا و مقصد را جابجا کنید"));
					tb.add(TooltipFactory.forButton(fragmentTranslate.getActivity(), fragmentTranslate.btnOcr, "تشخیص متن", "با زدن این دکمه می توانید متن را از طریق تصویر وارد کنید"));
					tb.add(TooltipFactory.forButton(fragmentTranslate.getActivity(), fragmentTranslate.btnSay, "گفتار متن", "با زدن این دکمه می توانید متن را با گفتن وارد کنید"));
					tb.add(TooltipFactory.forView(fragmentTranslate.getActivity(), fragmentTranslate.txtSearch, "", "در اینجا متن خود را بنویسید"));
					tb.start();

					// The finish callback is set after start(), so a tutorial that finishes inside
					// start() will not see it.
					tb.onFinished = new ChipGroupAdapter(14, this);

				} catch (Throwable e) {
					e.printStackTrace();
					ErrorLogger.log("FT-first", e);
				}
				break;
			case 28:
				FragmentVocabularyList f = (FragmentVocabularyList) target;
				f.btnAdd.requestLayout();
				break;
			default:
				GlRenderer glRenderer = ((GlSurfaceCallback) target).view.renderer;
				// The listener is removed before release so no frame callback reaches a released
				// texture, and fields are nulled so a second run skips both steps.
				if (glRenderer.surfaceTexture != null) {
					glRenderer.surfaceTexture.setOnFrameAvailableListener(null);
					glRenderer.surfaceTexture.release();
					glRenderer.surfaceTexture = null;
				}
				if (glRenderer.drawer != null) {
					glRenderer.drawer.release();
					glRenderer.drawer = null;
				}
				break;
		}
	}

}
