/*
 * Click handler for a download row that, at click time, looks up the row's item by the holder's
 * adapter position and passes it to the adapter.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.dictionary.v2.DownloadAdapter;

public final class DownloadItemClickListener implements View.OnClickListener {
  public final int mode;

  public final DownloadAdapter adapter;

  public final BaseViewHolder holder;

  public DownloadItemClickListener(DownloadAdapter downloadAdapter, BaseViewHolder helper, final int runnableType) {
    this.mode = runnableType;
    this.adapter = downloadAdapter;
    this.holder = helper;
  }

  @Override
  public final void onClick(View view) {
    // Mode 0 triggers install; any other mode falls through to the stop action below.
    switch (this.mode) {
      case 0:
        // The position is read at click time, not at construction, so it follows rows that have
        // moved since.
        int iAdapterPosition = holder.getAdapterPosition();
        DownloadAdapter downloadAdapter = this.adapter;
        downloadAdapter.onBtnInstallClick(downloadAdapter.getItem(iAdapterPosition));
        return;
      default:
    }

    int position = this.holder.getAdapterPosition();
    DownloadAdapter adapter = this.adapter;
    adapter.onBtnStopClick(adapter.getItem(position));
  }
}
