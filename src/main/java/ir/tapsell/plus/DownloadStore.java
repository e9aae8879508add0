/*
 * Contract for storing download records as FileDownloadModel objects keyed by int ids. It offers
 * per-field updates for status, byte counts, file info, errors and retries, plus per-connection
 * records, lookup by id or group, deletion, clearing and a registered TaskCallback.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;

public interface DownloadStore {
  void updateTaskInfo(int taskId, String targetFilePath, long totalBytes, long smallFileBytesDownloaded, int smallFileTotalBytes);

  void updateStatus(int status, int taskId);

  void updateTotalBytes(int taskId, long contentLength);

  void updateSoFarBytes(int taskId, long soFarBytes);

  void updateFileInfo(int downloadId, long contentLength, String fileName, String eTag);

  void insert(FileDownloadModel model);

  void updateError(int taskId, Exception exception, long smallFileBytesDownloaded);

  void markDownloading(int taskId);

  void deleteModel(int modelId);

  boolean remove(int downloadId);

  void insertConnections(long downloadIdHigh32, int connIdx, int connDownloadedSoFar32);

  void deleteConnections(int modelId);

  FileDownloadModel findModel(int modelId);

  ArrayList findTasksByGroup(int taskId);

  void updateRetry(Exception exception, int taskId);

  void markCompleted(int taskId);

  void clear();

  void registerCallback(TaskCallback callback);
}
