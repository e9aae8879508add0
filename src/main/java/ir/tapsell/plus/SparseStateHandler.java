/*
 * Tracks task progress in StateEntry objects held in a SparseArray keyed by task id, reached
 * through the adapter's target field. Lifecycle callbacks from the base class update the matching
 * entry's state and notify it; onPostRead registers a fresh entry from the subclass's getEntry,
 * while onPreRead and onCancel remove the entry and cancel it through its manager. Callbacks for
 * an id with no entry change nothing, except onPostRead, which always inserts one.
 */
package ir.tapsell.plus;

import android.util.SparseArray;

public abstract class SparseStateHandler extends AppDbUtils {
    public final ChipGroupAdapter entries;

    public SparseStateHandler(ChipGroupAdapter chipGroupAdapter) {
        super(6);
        this.entries = chipGroupAdapter;
    }

    /**
     * notifyChange is told whether the state really differed: an entry in state 2 that receives
     * status 2 gets changed false, while status 4 gets true.
     */
    public final void updateState(Task task) {
        ChipGroupAdapter chipGroupAdapter = this.entries;
        int id = ((TaskOwnerState) task).getId();
        byte status = ((TaskOwnerState) task).task.state;
        // The task must be a TaskOwnerState, or the casts throw ClassCastException.
        StateEntry entry = (StateEntry) ((SparseArray) chipGroupAdapter.target).get(id);
        if (entry != null) {
            boolean changed = !(entry.state == status);
            entry.state = status;
            entry.notifyChange(changed, status, false);
        }
    }

    public abstract StateEntry getEntry(Task task);

    // Updates the entry's state, then removes the entry and cancels it through its manager.
    public final void onCancel(Task task) {
        ChipGroupAdapter chipGroupAdapter = this.entries;
        int id = ((TaskOwnerState) task).getId();
        byte status = ((TaskOwnerState) task).task.state;
        StateEntry entry = (StateEntry) ((SparseArray) chipGroupAdapter.target).get(id);
        if (entry != null) {
            boolean changed = !(entry.state == status);
            entry.state = status;
            entry.notifyChange(changed, status, false);
        }
        // Removal comes after the update, so the entry is notified of its final status before its
        // manager cancels it.
        ChipGroupAdapter chipGroupAdapter2 = this.entries;
        int removedId = ((TaskOwnerState) task).getId();
        StateEntry removed = (StateEntry) ((SparseArray) chipGroupAdapter2.target).get(removedId);
        if (removed != null) {
            ((SparseArray) chipGroupAdapter2.target).remove(removedId);
        } else {
            removed = null;
        }
        // Cancellation goes through the removed entry's own manager and id, and only when an entry
        // was present.
        if (removed != null) {
            removed.getManager().cancel(removed.id);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onPostRead(Task task, int done, int size) {
        StateEntry entry = getEntry(task);
        SparseArray target = (SparseArray) this.entries.target;
        // Removing before putting replaces any entry already under this id; updateState then syncs
        // the new entry with the task's current status.
        target.remove(entry.id);
        target.put(entry.id, entry);
        updateState(task);
    }

    @Override
    public void onPreRead(Task task, int done, int size) {
        // Before a read, any entry still held for this id is dropped and cancelled, so the entry
        // put by onPostRead is the only one for that id.
        onCancel(task);
    }

    @Override
    public void onPrepare(Task task, int done, int size) {
        // Copies count and total, then forces state 3 and notifies with true as the last flag,
        // where status updates pass false.
        TaskOwnerState taskOwnerState = (TaskOwnerState) task;
        int id = taskOwnerState.getId();
        int count = taskOwnerState.getCount();
        int total = taskOwnerState.getTotal();
        StateEntry entry = (StateEntry) ((SparseArray) this.entries.target).get(id);
        if (entry != null) {
            entry.count = count;
            entry.total = total;
            boolean changed = !(entry.state == 3);
            entry.state = 3;
            entry.notifyChange(changed, 3, true);
        }
    }

    @Override
    public final void onStart(Task task) {
        updateState(task);
    }

    @Override
    public void onStateChanged(Task task) {
        updateState(task);
    }
}
