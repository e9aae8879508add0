/*
 * Adds nothing of its own; it passes the item view straight to BaseItemViewHolder.
 */
package ir.tapsell.plus;

import android.view.View;

public final class ViewHolder extends BaseItemViewHolder {
	public ViewHolder(View itemView) {
		super(itemView);
	}
}
