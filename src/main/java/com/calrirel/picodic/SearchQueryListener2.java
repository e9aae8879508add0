/*
 * Live search for the manage-dictionaries list: each change to the query text filters the adapter.
 * Submitting does nothing further, and both callbacks report the event as handled.
 */
package com.calrirel.picodic;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener2 implements SearchView.OnQueryTextListener    {
	
	public final ActivityManageDictionaries activity;
	
	 public SearchQueryListener2(ActivityManageDictionaries activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextSubmit(String s) {
		return true;
	}

	@Override
	public boolean onQueryTextChange(String s) {

		this.activity.adp.getFilter().filter(s);
		return true;
	}
}
