/*
 * Sets up a batch of download tasks that share one listener, then starts them either one at a time
 * on a dedicated handler thread or all at once. startTasks first copies each override that is set
 * onto every task, marks the task queued, prepares it and adds it to a shared task list. It then
 * collects the tasks that match the listener back out of that list and starts them. The tasks
 * field must be set before startTasks, or the loop throws NullPointerException.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Use this class to start batch tasks in the same listener and in the same
 * queue.
 */
public final class SerialTaskStarter {
    public final TaskOwnerKey listener;
    public Integer priority;
    public Integer autoRetryTimes;
    public Boolean forceReDownload;
    public String path;
    public boolean serial;
    public Task[] tasks;

    public SerialTaskStarter(TaskOwnerKey listener) {
        this.listener = listener;
    }

    /**
     * Start all tasks attached to this queue, one after another when serial, otherwise in parallel.
     */
    public final void startTasks() {
        for (Task task : tasks) {
            // Every task must really be a TaskOwnerState, or this cast throws ClassCastException.
            TaskOwnerState onceState = (TaskOwnerState) task;
            onceState.listener = listener;
            // A null setting means the task keeps its own value, and only the fields that are set
            // override it.
            if (this.autoRetryTimes != null) {
                onceState.autoRetryTimes = autoRetryTimes;
            }
            if (this.forceReDownload != null) {
                onceState.forceReDownload = forceReDownload;
            }
            if (priority != null) {
                onceState.priority = priority;
            }
            if (path != null) {
                onceState.setPath(path, true);
            }

            onceState.queued = true;
            onceState.prepare();
            ConstantHolder.instance.add(onceState);
        }

        ListenerHolder token = DownloadManagerHolder.instance;
        TaskOwnerKey listener = this.listener;
        if (serial) {
            SerialQueueRegistry registry = token.getQueueRegistry();
            SerialQueueHandler serialHandler = new SerialQueueHandler(registry);
            // In serial mode the handler's hash code is the key both for collecting tasks and for
            // registering the handler. Parallel mode uses the listener's hash code instead.
            int key = serialHandler.hashCode();
            ArrayList<TaskOwnerState> onceStateList = ConstantHolder.instance.collectTasks(key, listener);

            // If no task matches, a warning is logged with the serial flag and the method returns
            // before any thread is created.
            if (onceStateList.isEmpty()) {
                Settings2.warn(ListenerHolder.class, "Tasks with the listener can't start, because can't find " +
                                "any task" +
                                " with the provided listener, maybe tasks instance has been started in the past, so " +
                                "they are all are inUsing, if in this case, you can use [BaseDownloadTask#reuse] to " +
                                "reuse theme first then start again: [%s, %B]",
                        listener, true);

                return;
            }

            // The thread name joins the listener's text and the key. For example, a listener
            // printing "L" with key 42 gives "filedownloader serial thread L-42".
            String threadName = String.format(Locale.ENGLISH, "filedownloader serial thread %s-%d", listener, key);
            HandlerThread serialThread = new HandlerThread(threadName);
            serialThread.start();
            // HandlerThread.getLooper waits until the started thread has made its looper, which is
            // why start must come first.
            Looper looper = serialThread.getLooper();
            Handler handler = serialHandler.handler = new Handler(looper, serialHandler);
            // The handler gets its task list before startTask(0) is called, and 0 is the index of
            // the first collected task.
            serialHandler.tasks = onceStateList;
            serialHandler.startTask(0);
            // The shared registry is guarded by locking on it. The handler is stored under the
            // same key that was used to collect the tasks.
            synchronized ((SparseArray) registry.handlers) {
                ((SparseArray) registry.handlers).put(key, handler);
            }
        } else {

            token.getQueueRegistry();
            int key = listener.hashCode();
            ArrayList<TaskOwnerState> onceStateList = ConstantHolder.instance.collectTasks(key, listener);

            if (onceStateList.isEmpty()) {
                Settings2.warn(ListenerHolder.class, "Tasks with the listener can't start, because can't find " +
                                "any task" +
                                " with the provided listener, maybe tasks instance has been started in the past, so " +
                                "they are all are inUsing, if in this case, you can use [BaseDownloadTask#reuse] to " +
                                "reuse theme first then start again: [%s, %B]",
                        listener, false);

                return;
            }

            // Parallel mode starts every collected task directly, in list order, with no waiting
            // between them.
            for (TaskOwnerState state : onceStateList) {
                state.start();
            }
        }
    }
}
