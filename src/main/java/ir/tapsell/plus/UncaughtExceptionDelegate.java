package ir.tapsell.plus;

/**
 * Forwards each uncaught exception to Presenter.onUncaughtException with the wrapped presenter and
 * the flag set to true.
 */
public final class UncaughtExceptionDelegate implements Thread.UncaughtExceptionHandler {
    public final Presenter delegate;

    public UncaughtExceptionDelegate(Presenter presenter) {
        this.delegate = presenter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Presenter.onUncaughtException(this.delegate, th, true);
    }
}
