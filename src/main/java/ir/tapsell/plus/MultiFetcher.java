/*
 * Registers itself as the callback of the current inner fetcher. Real data goes straight to the
 * outer callback, while a failure or null data advances currentIndex and calls loadData again.
 * Failures collect in a list taken from listPool, which cleanup hands back to the pool. When the
 * last fetcher fails, the collected errors go out together in one GlideException.
 */
package ir.tapsell.plus;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * A DataFetcher that tries its fetchers one after another until one of them delivers data.
 */
public final class MultiFetcher implements DataFetcher, DataFetcher.DataCallback {
  public final ArrayList fetchers;
  public final com.bumptech.glide.util.pool.d listPool;
  public int currentIndex;
  public Priority priority;
  public DataFetcher.DataCallback callback;
  public List errors;
  public boolean cancelled;

  public MultiFetcher(
      ArrayList fetchers, com.bumptech.glide.util.pool.d listPool) {
    this.listPool = listPool;
    // An empty list is rejected up front because getDataClass and getDataSource read element 0,
    // and loadData needs a first fetcher.
    if (fetchers.isEmpty()) {
      throw new IllegalArgumentException("Must not be empty.");
    }
    this.fetchers = fetchers;
    currentIndex = 0;
  }

  /**
   * Starts loading with the fetcher at the current index; failures move on to the next fetcher.
   */
  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback callback) {
    this.priority = priority;
    this.callback = callback;
    errors = (List) listPool.acquire();
    ((DataFetcher) fetchers.get(currentIndex)).loadData(priority, this);
    // If cancelled was set while the inner fetcher was starting, cancel runs again so the newly
    // started fetcher is stopped too.
    if (cancelled) {
      cancel();
    }
  }

  @Override
  public void cleanup() {
    if (errors != null) {
      listPool.release(errors);
    }
    errors = null;
    for (DataFetcher fetcher : (ArrayList<DataFetcher>) fetchers) {
      fetcher.cleanup();
    }
  }

  @Override
  public void cancel() {
    cancelled = true;
    for (DataFetcher fetcher : (ArrayList<DataFetcher>) fetchers) {
      fetcher.cancel();
    }
  }

  @Override
  public Class getDataClass() {
    // Data class and source come from the first fetcher, whatever index is current.
    return ((DataFetcher) fetchers.get(0)).getDataClass();
  }

  @Override
  public DataSource getDataSource() {
    return ((DataFetcher) fetchers.get(0)).getDataSource();
  }

  @Override
  public void onDataReady(Object data) {
    // Null data counts as a miss rather than a failure, so no error is recorded before moving on.
    if (data != null) {
      callback.onDataReady(data);
    } else {
      tryNextFetcher();
    }
  }

  @Override
  public void onLoadFailed(Exception e) {
    Preconditions.c(errors, "Argument must not be null");
    errors.add(e);
    tryNextFetcher();
  }

  public void tryNextFetcher() {
    if (cancelled) {
      return;
    }
    // With three fetchers, a failure at index 0 moves to 1 and then 2; a failure at 2, which is
    // size - 1, reports onLoadFailed to the outer callback.
    if (currentIndex < fetchers.size() - 1) {
      currentIndex++;
      loadData(priority, callback);
    } else {
      Preconditions.b(errors);
      // The errors are copied into a new list so the exception keeps them after cleanup releases
      // the pooled list.
      callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(errors)));
    }
  }
}
