/*
 * Queues three tutorial prompts on the search history screen and starts them in order. The first
 * is an arrow tooltip on the cardv view of the first history row, followed by prompts on the sort
 * and search toolbar views, both drawn on the secondary color. As a Runnable it reads the
 * activity's views only when run, not when constructed.
 */
package com.calrirel.picodic;

import ir.tapsell.plus.TooltipFactory;
import ir.tapsell.plus.TutorialBuilder;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Shows the tutorial tooltips of the search history screen.
 */
public final class SearchHistoryTutorialRunner implements Runnable {
   /**
    * Supplies both the target views and the colors; its history list and toolbar must already
    * exist when run executes.
    */
   public final ActivitySearchHistory activity;

   public SearchHistoryTutorialRunner(ActivitySearchHistory activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      TutorialBuilder sequence = new TutorialBuilder();
      ActivitySearchHistory activity = this.activity;
      // Position 0 is the first adapter row, so the list needs at least one laid-out item for this
      // target.
      sequence.enqueue(TooltipFactory.createArrowTooltip(activity, activity.historyAdapter.getViewByPosition(0, R.id.cardv),
              "\u062d\u0630\u0641 \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647",
              "\u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0648 \u0646\u06af\u0647 \u062f\u0627\u0634\u062a\u0646 \u06a9\u0627\u0631\u062a \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0648\u0627\u0698\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u0628\u0639\u062f \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f"));
      MaterialTapTargetPrompt.Builder sortTarget = TooltipFactory.createTooltip(activity, activity.findViewById(R.id.sort), "\u0645\u0631\u062a\u0628 \u0633\u0627\u0632\u06cc",
              "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u0645\u0646\u0648 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0644\u06cc\u0633\u062a \u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u0631\u0627 \u0628\u0631\u0627\u0633\u0627\u0633 \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627\u06cc \u0645\u062e\u062a\u0644\u0641 \u0645\u0631\u062a\u0628 \u06a9\u0646\u06cc\u062f");
      // getColorC resolves the color resource through the activity.
      sortTarget.setBackgroundColour(activity.getColorC(R.color.mysecondaryColor));
      sequence.enqueue(sortTarget);
      MaterialTapTargetPrompt.Builder searchTarget = TooltipFactory.createTooltip(activity, activity.findViewById(R.id.action_search), "\u062c\u0633\u062a\u062c\u0648",
              "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0627\u062e\u0644 \u0644\u06cc\u0633\u062a \u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u062c\u0633\u062a\u062c\u0648 \u06a9\u0646\u06cc\u062f");
      searchTarget.setBackgroundColour(activity.getColorC(R.color.mysecondaryColor));
      sequence.enqueue(searchTarget);
      // drainQueue runs after all three prompts are enqueued, which fixes their order as arrow,
      // sort, search; the connector is assigned afterwards.
      sequence.drainQueue();
      sequence.connector = new SelectionCallback(2, this);
   }
}
