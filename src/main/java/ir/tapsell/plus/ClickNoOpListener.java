/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package ir.tapsell.plus;

import android.view.View;

public final class ClickNoOpListener implements android.view.View.OnClickListener {

  @Override
  public final void onClick(View v) {}
}
