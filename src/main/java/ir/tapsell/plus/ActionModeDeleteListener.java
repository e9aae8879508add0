/*
 * Click handler for an action-mode delete button that acts on an ActionModeAdapter's current
 * selection.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.adapter.ActionModeAdapter;

public final class ActionModeDeleteListener implements View.OnClickListener {
   public final ActionModeAdapter actionModeAdapter;

   public ActionModeDeleteListener(ActionModeAdapter actionModeAdapter) {
      this.actionModeAdapter = actionModeAdapter;
   }

   @Override
   public final void onClick(View v) {
      ActionModeAdapter adapter = this.actionModeAdapter;
      // With nothing selected, only a long toast is shown and the action mode stays open.
      if (adapter.getSelectedItemCount() < 1) {
         ToastUtil.showLongToast(adapter.activity, com.calrirel.picodic.R.string.no_selected);
      } else {
         adapter.OnButtonDeleteClick(adapter.getSelectedItems(), adapter.getSelectedPositions());
         // After the delete callback runs, the action mode is finished and the adapter's reference
         // is cleared, so the adapter no longer points at the ended mode.
         adapter.actionMode.finish();
         adapter.actionMode = null;
      }
   }
}
