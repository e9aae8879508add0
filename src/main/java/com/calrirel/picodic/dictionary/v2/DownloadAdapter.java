/*
 * Keeps one row per dictionary download, and a subclass supplies what the two buttons and a
 * finished download do. The screen reports each change by dictionary id: setProgress stores byte
 * counts, setStopped drops them, and removeDictionary drops them and the row. Each of these finds
 * the row with positionOf and asks for a rebind. convert then builds the row from two sources:
 * whether DictionaryDownloads still holds a task for the id, and the stored counts.
 */
package com.calrirel.picodic.dictionary.v2;

import android.content.Context;
import android.util.SparseArray;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ir.tapsell.plus.DownloadItemClickListener;
import com.liulishuo.filedownloader.BaseDownloadTask;

import ir.tapsell.plus.DictionaryDownloads;
import ir.tapsell.plus.ServiceInitializer;

/**
 * The downloads tab of the dictionary download screen: one row per dictionary the user started,
 * with its progress and a stop button (or an install button once stopped or failed). The screen
 * says what the buttons do and what happens when a download completes.
 */
public abstract class DownloadAdapter extends BaseQuickAdapter<Dictionary, BaseViewHolder> {
    public final Context context;
    /**
     * Bytes received and total bytes of each row's download, by dictionary id.
     */
    private final SparseArray<int[]> progress = new SparseArray<>();

    public DownloadAdapter(Context context) {
        super(R.layout.list_item_download_dictionary3);
        this.context = context;
    }

    public abstract void onBtnInstallClick(Dictionary item);

    public abstract void onBtnStopClick(Dictionary item);

    public abstract void onDownloadCompleted(BaseDownloadTask task);

    /**
     * Whether the dictionary already has a row.
     */
    public boolean isAdded(Dictionary dic) {
        return positionOf(dic.getId()) >= 0;
    }

    /**
     * Linear scan in list order; the first row with the id wins, and -1 means there is no row.
     * Every update runs it.
     */
    public int positionOf(int dicId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == dicId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the bytes received of dictionary dicId's download.
     */
    public void setProgress(int dicId, int soFarBytes, int totalBytes) {
        // Stored even when no row exists yet, so a row added later shows the last counts on its
        // first bind.
        progress.put(dicId, new int[]{soFarBytes, totalBytes});
        int position = positionOf(dicId);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * The row of dicId shows its install button again (download stopped or failed).
     */
    public void setStopped(int dicId) {
        // Without counts, convert falls back to the wait text for a running task, or to an empty
        // label.
        progress.remove(dicId);
        int position = positionOf(dicId);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Removes the row of dicId (download finished).
     */
    public void removeDictionary(int dicId) {
        progress.remove(dicId);
        int position = positionOf(dicId);
        if (position >= 0) {
            remove(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final Dictionary item) {
        // This, not the stored counts, decides which button the row shows.
        boolean running = DictionaryDownloads.find(item.getId()) != null;
        int[] bytes = progress.get(item.getId());
        // Multiplied as long so bytes[0] * 100 cannot overflow an int. For example, 512000 of
        // 2048000 bytes gives 51200000 / 2048000 = 25. A total of zero gives 0 instead of dividing
        // by zero.
        int percent = bytes != null && bytes[1] > 0 ? (int) (bytes[0] * 100L / bytes[1]) : 0;
        helper.setText(R.id.txtDicTitle, item.getCaption());
        helper.setText(R.id.txtProgress, bytes != null
                ? percent + "% (" + ServiceInitializer.formatBytes(bytes[0]) + "/" + ServiceInitializer.formatBytes(bytes[1]) + ")"
                : running ? context.getString(R.string.pleaseWait) : "");
        helper.setProgress(R.id.prgDownload, percent);
        // Exactly one of the two buttons shows: stop while a task runs, install otherwise.
        helper.setGone(R.id.btnStop, running);
        helper.setGone(R.id.btnInstall, !running);
        helper.setOnClickListener(R.id.btnStop, new DownloadItemClickListener(this, helper, 1));
        helper.setOnClickListener(R.id.btnInstall, new DownloadItemClickListener(this, helper, 0));
    }
}
