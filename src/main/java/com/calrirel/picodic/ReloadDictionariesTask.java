/*
 * Reloads the dictionary list while a wait dialog is shown. onPreExecute opens the dialog on the
 * UI thread. doInBackground refreshes the stored list off that thread. onPostExecute replaces the
 * adapter data with the fresh list and dismisses the dialog, relying on onPreExecute having set
 * it.
 */
package com.calrirel.picodic;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.DictionaryDao;

public final class ReloadDictionariesTask extends AsyncTask<Void, Void, Integer> {

	@SuppressLint("StaticFieldLeak")
	public final ActivityManageDictionaries activity;
	public AlertDialog dialog;
	
	public ReloadDictionariesTask(ActivityManageDictionaries activity){
		this.activity = activity;
	}

	@Override
	public final void onPreExecute() {
		this.dialog = DialogFactory.showWaitDialog(this.activity, activity.getString(R.string.pleaseWait)
				+"\n"+" به روز رسانی دیکشنری ها");

	}

	@Override
	public final Integer doInBackground(Void... voids) {
        DictionaryDao.refreshList(this.activity, false);
		// The result is a constant that onPostExecute never reads; it only marks completion.
		return 1;
	}

	@Override
	public final void onPostExecute(Integer integer) {
		// Runs on the UI thread, so the adapter is only touched here and not in doInBackground.
		this.activity.adp.replaceData(DictionaryDao.getAll(this.activity, false));
		this.dialog.dismiss();
	}
}
