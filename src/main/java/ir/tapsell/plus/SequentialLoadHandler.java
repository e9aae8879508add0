/*
 * Starts a list of DownloadTasks one at a time through messages on its own Handler. Message 1
 * carries an index in arg1. If that task is not idle or is pending, the handler steps to the next
 * index. Otherwise it puts the shared counter ref on the task's finish listeners and starts the
 * task. Past the end, it removes the list's attach key from the owner's SparseArray and quits the
 * looper. Message 2 detaches ref from the current task and drops queued messages. Message 3
 * reschedules the current index.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SequentialLoadHandler implements Handler.Callback {
  public ArrayList items;
  public int index;
  public WeakReferenceCounter ref;
  public Handler handler;
  public final TaggedHolder2 owner;

  public SequentialLoadHandler(TaggedHolder2 owner) {
    this.owner = owner;
    this.index = 0;
    // The counter holds this handler only through a WeakReference, so it does not keep the handler
    // reachable by itself.
    this.ref = new WeakReferenceCounter(new WeakReference<>(this));
  }

  public final void scheduleStep(int index) {
    // Steps are sent only once both handler and items are set; otherwise the request is logged and
    // dropped.
    if (this.handler != null && this.items != null) {
      Message message = this.handler.obtainMessage();
      message.what = 1;
      message.arg1 = index;
      this.handler.sendMessage(message);
    } else {
      Settings2.debug(this, "need go next %d, but params is not ready %s %s", index, this.handler, this.items);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean handleMessage(Message message) {
    if (message.what == 1) {
      // With 3 items, arg1 of 3 ends the run. Item 0's attachKey identifies the whole list in the
      // owner's map.
      if (message.arg1 >= items.size()) {
        synchronized ((SparseArray) owner.value) {
          ((SparseArray) owner.value).remove(((DownloadTask) items.get(0)).attachKey);
        }

        if (handler != null && handler.getLooper() != null) {
          handler.getLooper().quit();
          handler = null;
          items = null;

          ref = null;
        }
        return true;
      }
      index = message.arg1;

      DownloadTask querTask = (DownloadTask) items.get(index);
      synchronized (querTask.pauseLock) {
        // skip tasks that are already running or otherwise not startable
        if (querTask.state.status != 0 || ConstantHolder.instance.isPending(querTask)) {
          scheduleStep(message.arg1 + 1);
          return true;
        }
        // count holds the next index: it becomes 4 when task 3 starts. The contains check adds ref
        // to each task's listeners at most once.
        ref.count = index + 1;
        if (querTask.finishListeners == null) querTask.finishListeners = new ArrayList<>();
        if (!querTask.finishListeners.contains(ref)) querTask.finishListeners.add(ref);

        querTask.start();
      }
    } else if (message.what == 2) {
      DownloadTask querTask = (DownloadTask) items.get(index);
      ArrayList listeners = querTask.finishListeners;
      if (listeners != null) {
        listeners.remove(ref);
      }
      handler.removeCallbacksAndMessages(null);
    } else if (message.what == 3) {
      scheduleStep(index);
    }
    return true;
  }
}
