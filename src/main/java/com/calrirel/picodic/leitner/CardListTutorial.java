/*
 * Builds and starts a guided tour of the card list screen as a series of tap-target tooltips, run
 * through Runnable.run. The steps for the add, review, exercise and more buttons are always
 * queued. Two steps that point at the first card and its menu button are added only when the
 * adapter reports items. It reads views from the activity and the adapter when it runs, so the
 * list must already have bound its first row for those targets to exist.
 */
package com.calrirel.picodic.leitner;

import android.widget.Button;

import com.calrirel.picodic.R;

import ir.tapsell.plus.ChipGroupAdapter;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import ir.tapsell.plus.TooltipFactory;
import ir.tapsell.plus.TutorialBuilder;

public final class CardListTutorial implements Runnable {
    public final ActivityCardList activity;
    /**
     * Used as the target of the exercise step. It is passed in rather than read from the activity.
     */
    public final Button exerciseButton;

    public CardListTutorial(ActivityCardList activity, Button exerciseButton) {
        this.activity = activity;
        this.exerciseButton = exerciseButton;
    }

    @Override
    public final void run() {
        // Each step is added with enqueue and started by drainQueue at the end. The order of the
        // enqueue calls below sets the queue order.
        TutorialBuilder tutorial = new TutorialBuilder();
        tutorial.enqueue(TooltipFactory.createTooltip(activity, activity.btnAddCard, "\u0627\u0641\u0632\u0648\u062f\u0646 \u06a9\u0627\u0631\u062a",
                "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u06a9\u0627\u0631\u062a \u062c\u062f\u06cc\u062f \u0628\u0647 \u0627\u06cc\u0646 \u062f\u0633\u062a\u0647 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f"));
        // getViewByPosition(0, ...) looks up views inside the row at position 0, so these two
        // steps are only queued when the adapter has items.
        if (activity.cardAdapter.getItemCount() > 0) {
            tutorial.enqueue(TooltipFactory.createArrowTooltip(activity, activity.cardAdapter.getViewByPosition(0, R.id.card),
                    "\u0645\u0631\u0648\u0631 \u0622\u0632\u0627\u062f \u06a9\u0627\u0631\u062a",
                    "\u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u06a9\u0627\u0631\u062a \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u06a9\u0627\u0631\u062a \u0647\u0627 \u0631\u0627 \u0628\u0635\u0648\u0631\u062a \u0622\u0632\u0627\u062f \u0645\u0631\u0648\u0631 \u06a9\u0646\u06cc\u062f"));
            tutorial.enqueue(TooltipFactory.createTooltip(activity, activity.cardAdapter.getViewByPosition(0, R.id.btnMenu),
                    "\u06af\u0632\u06cc\u0646\u0647 \u0647\u0627\u06cc \u06a9\u0627\u0631\u062a",
                    "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u0645\u0646\u0648 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0639\u0645\u0644\u06cc\u0627\u062a \u0648\u06cc\u0631\u0627\u06cc\u0634/\u062d\u0630\u0641 \u06a9\u0627\u0631\u062a\u060c\u0627\u0646\u062a\u0642\u0627\u0644 \u06a9\u0627\u0631\u062a\u060c\u0628\u0627\u0632\u06af\u0634\u062a \u06a9\u0627\u0631\u062a \u0648 \u067e\u06cc\u0634\u0631\u0641\u062a \u06a9\u0627\u0631\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f"));
        }
        tutorial.enqueue(TooltipFactory.createArrowTooltip(activity, activity.btnReview, "\u0645\u0631\u0648\u0631 \u06a9\u0627\u0631\u062a",
                "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0622\u0645\u0627\u062f\u0647 \u0645\u0631\u0648\u0631 \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0627\u06cc\u0646 \u062f\u0633\u062a\u0647 \u0631\u0627 \u0645\u0631\u0648\u0631 \u06a9\u0646\u06cc\u062f"));
        tutorial.enqueue(TooltipFactory.createArrowTooltip(activity, exerciseButton, "\u062a\u0645\u0631\u06cc\u0646",
                "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0645\u0631\u06cc\u0646 \u0647\u0627\u06cc \u0645\u062a\u0646\u0648\u0639(\u0627\u0645\u0644\u0627\u060c\u0646\u0648\u0634\u062a\u0627\u0631\u06cc\u060c\u062c\u0641\u062a \u0633\u0627\u0632\u06cc) \u0648 \u0645\u0631\u0648\u0631 \u0622\u0632\u0627\u062f \u0631\u0627 \u0628\u0627 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u062a\u0646\u0648\u0639 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
        // The more button is found by id. This step is built into a local variable so its
        // background colour can be set before it is queued.
        MaterialTapTargetPrompt.Builder moreTooltip = TooltipFactory.createTooltip(activity, activity.findViewById(R.id.btnMore),
                "\u06af\u0632\u06cc\u0646\u0647 \u0647\u0627\u06cc \u0628\u06cc\u0634\u062a\u0631",
                "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u062f\u0633\u062a\u0647 \u0631\u0627 \u062d\u0630\u0641/\u0648\u06cc\u0631\u0627\u06cc\u0634 \u06a9\u0646\u06cc\u062f\u060c\u06a9\u0627\u0631\u062a \u0647\u0627 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f");
        moreTooltip.setBackgroundColour(activity.getColorC(R.color.mysecondaryLightColor));
        tutorial.enqueue(moreTooltip);
        // Nothing is shown until this call. Steps enqueued after it are not part of this drain.
        tutorial.drainQueue();
        // The listener is set after drainQueue() starts the tour.
        tutorial.connector = new ChipGroupAdapter(1, this);
    }
}
