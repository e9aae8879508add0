/*
 * ValueHolder that wraps a Job2 handle; getHandle returns it unchanged, and isCancelled always
 * reports false.
 */
package ir.tapsell.plus;

public final class JobWrapper implements ValueHolder {
    public final Job2 handle;

    public JobWrapper(Job2 handle) {
        this.handle = handle;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public Job2 getHandle() {
        return this.handle;
    }
}
