/*
 * Routes a system back-invoked event by kind: 0 calls handleBackInvoked on a BackDispatcher
 * target, 1 passes a Lookup target to OnBackPressedDispatcher.Api33Impl.a, and any other kind runs
 * the target as a Runnable.
 */
package ir.tapsell.plus;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

public final class BackInvokedCallbackDispatcher implements OnBackInvokedCallback {
  public final int kind;
  public final Object target;

  public BackInvokedCallbackDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onBackInvoked() {
    switch (kind) {
      case 0:
        ((BackDispatcher) target).handleBackInvoked();
        break;
      case 1:
        OnBackPressedDispatcher.Api33Impl.a((Lookup) target);
        break;
      default:
        ((Runnable) target).run();
    }
  }
}
