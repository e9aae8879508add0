/*
 * Shows a short tooltip under the stored delete button, carrying the fixed notice that the
 * dictionary file was removed from the phone's storage. The click only triggers it; the clicked
 * view is ignored. The host activity is found by unwrapping the button's context and handed to
 * ViewTooltip. Colours and font come from the adapter's manage activity.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageButton;

import com.calrirel.picodic.view.ViewTooltip;

import ir.tapsell.plus.FontLoader;

public final class DeleteNoticeClickListener implements View.OnClickListener {

	public final ImageButton button;
	public final ActivityManageDictionaries.DictionaryAdapter adapter;

	public DeleteNoticeClickListener(ActivityManageDictionaries.DictionaryAdapter adapter, ImageButton button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {

		// The anchor is always the button given at construction, so one listener per row button is
		// needed.
		View anchorView = this.button;
		// Find the hosting activity by unwrapping the view's context
		Context context = anchorView.getContext();
		Activity activity;
		// Walks the ContextWrapper chain until it finds an Activity; if the chain ends at a
		// context that is not a wrapper, activity stays null and that null is passed on to
		// MyContext.
		while (true) {
			if (!(context instanceof ContextWrapper)) {
				activity = null;
				break;
			}
			if (context instanceof Activity) {
				activity = (Activity) context;
				break;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		ViewTooltip tooltipBuilder = new ViewTooltip(new ViewTooltip.MyContext(activity), anchorView);
		ViewTooltip.TooltipView tooltip = tooltipBuilder.tooltip;
		tooltip.setAutoHide(true);
		// With auto-hide on, the tooltip disappears after 1500 ms, that is 1.5 seconds.
		tooltip.setDuration(1500L);
        ActivityManageDictionaries.DictionaryAdapter dictionaryAdapter = this.adapter;
        tooltip.setColor(dictionaryAdapter.manageActivity.getResources().getColor(R.color.myTextColorPrimary));
		tooltip.setTextColor(dictionaryAdapter.manageActivity.getResources().getColor(R.color.white));
		tooltip.setPosition(ViewTooltip.Position.BOTTOM);
		tooltip.setAlign(ViewTooltip.ALIGN.CENTER);
		tooltip.setText("فایل دیکشنری از حافظه گوشی حذف شده است");
		tooltip.setTextTypeFace(FontLoader.getTypeface(dictionaryAdapter.manageActivity, 10));
		tooltipBuilder.show();
	}
}
