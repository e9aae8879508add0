/*
 * Callback contract that receives one download message snapshot per call.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadMessageListener {
    void onSnapshot(MessageSnapshot snapshot);
}
