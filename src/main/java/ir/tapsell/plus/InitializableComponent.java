/*
 * Gives components a one-time initialize step tied to the shared ControllerHost. Construction
 * increments the host's component count. initialize refuses a second call, and it marks the host
 * and sets the flag only when isReadyToInit returns false. checkInitialized throws until that flag
 * is set.
 */
package ir.tapsell.plus;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    public InitializableComponent(ControllerHost controllerHost) {
        super(controllerHost);
        ControllerHost host = (ControllerHost) NO_OWNER_MARKER;
        host.componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!isReadyToInit()) {
            ((ControllerHost) NO_OWNER_MARKER).markComponentInitialized();
            this.initialized = true;
        }
    }

    public abstract boolean isReadyToInit();
}
