/*
 * Opens the shop screen with the "section" extra set to 4. Clicks are ignored while the installed
 * list is disabled, for example while TutorialRunnable's tutorial is running.
 */
package com.calrirel.picodic;

import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.shop.ActivityShop;

import ir.tapsell.plus.AppUtils;

public final class OpenShopClickListener implements View.OnClickListener {

	public final ActivityManageDictionaries.DictionaryAdapter adapter;

	public OpenShopClickListener(ActivityManageDictionaries.DictionaryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
        ActivityManageDictionaries.DictionaryAdapter adapter = this.adapter;
        // Uses the list's enabled flag as a screen-wide lock, the same one LockableLayoutManager
        // checks.
        if (!adapter.manageActivity.rvInstalled.isEnabled()) {
			return;
		}
		final Intent intent = new Intent();
		intent.putExtra("section", 4);
		AppUtils.startActivitySafely(adapter.manageActivity, ActivityShop.class, intent);
	}
}
