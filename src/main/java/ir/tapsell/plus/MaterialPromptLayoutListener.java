/*
 * Global-layout callback that advances the held prompt object. When the view reached through
 * _target.a.g.c is missing or attached to a window, it calls g() on the target, then h(1f, 1f) if
 * the target's b is null.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewTreeObserver;

public final class MaterialPromptLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final uk.co.samuelwall.materialtaptargetprompt.b _target;

    public MaterialPromptLayoutListener(uk.co.samuelwall.materialtaptargetprompt.b target2) {
        this._target = target2;
    }


    @Override
    public final void onGlobalLayout() {
        final uk.co.samuelwall.materialtaptargetprompt.b _target = this._target;
        View view = _target.a.g.c;

        // While the view exists but is detached, nothing happens on this pass.
        if (view == null || view.isAttachedToWindow()) {
            _target.g();

            if (_target.b == null) {
                _target.h(1f, 1f);
            }

        }
    }


}
