/*
 * Content section that can never be dismissed, and creates its main-thread handler lazily. The
 * constructor builds the click task, the task runner and the ClientRequest, each given this
 * section.
 */
package ir.tapsell.plus;

import android.os.Looper;

public final class DictionaryDialog extends BaseContentSection {
    public final TaskRunner runner;
    public final ChipGroupAdapter clickTask;
    public MainHandler handler;
    public final ClientRequest configManager;

    public DictionaryDialog(final ControllerHost controllerHost) {
        super(controllerHost);
        this.clickTask = new ChipGroupAdapter(21, this);
        this.runner = new TaskRunner(this);
        this.configManager = new ClientRequest(16, this);
    }

    @Override
    public final boolean canDismiss() {
        return false;
    }

    /**
     * checkInitialized runs before the null test, and only the first successful call creates the
     * handler on the main looper; later calls reuse it.
     */
    public final void ensureHandler() {
        this.checkInitialized();
        if (this.handler == null) {
            this.handler = new MainHandler(Looper.getMainLooper(), 3);
        }
    }
}
