/*
 * Adds no behavior of its own; the constructor passes binder, class name and code to
 * BinderWrapper.
 */
package ir.tapsell.plus;

import android.os.IBinder;

/**
 * Binder-backed proxy.
 */
public final class BinderProxy extends BinderWrapper implements ServiceCallback {
  public BinderProxy(IBinder iBinder, String className, int code) {
    super(iBinder, className, code);
  }
}
