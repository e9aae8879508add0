/*
 * Accessibility delegate whose behavior is chosen by an integer mode fixed at construction, with
 * the target object cast to a different type in each mode. In mode 0 the target is a LayoutHolder,
 * and the host's node is labeled by that layout's edit text. Any other mode treats the target as a
 * PromptView: the node is described as a clickable, focused, dismissable element whose text and
 * content description come from the prompt options. Only mode 1 adds the prompt's description to
 * populated events; other modes keep the default population.
 */
package ir.tapsell.plus;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    /**
     * Picks the branch in both callbacks. The target must match it: a LayoutHolder for 0 and a
     * PromptView otherwise, or the casts throw ClassCastException.
     */
    public final int mode;
    public final Object target;

    public AccessibilityDelegateWrapper(int mode, Object user) {
        this.mode = mode;
        this.target = user;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                EditText editText = ((LayoutHolder) this.target).inputLayout.getEditText();
                if (editText != null) {
                    info.setLabeledBy(editText);
                    return;
                }
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                uk.co.samuelwall.materialtaptargetprompt.PromptView state = (uk.co.samuelwall.materialtaptargetprompt.PromptView) this.target;

                // The package name comes from the PromptView class, not from the host view.
                // getPackage can return null, so the name is set only when a package exists.
                Package pkg = uk.co.samuelwall.materialtaptargetprompt.PromptView.class.getPackage();
                if (pkg != null) {
                    info.setPackageName(pkg.getName());
                }
                info.setSource(host);
                info.setClickable(true);
                info.setEnabled(true);
                info.setChecked(false);
                info.setFocusable(true);
                info.setFocused(true);
                info.setLabelFor(state.promptOptions.targetView);
                info.setDismissable(true);
                info.setContentDescription(state.promptOptions.getContentDescription());
                info.setText(state.promptOptions.getContentDescription());
                return;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.mode) {
            case 1:
                super.onPopulateAccessibilityEvent(host, event);
                String desription = ((uk.co.samuelwall.materialtaptargetprompt.PromptView) this.target).promptOptions.getContentDescription();
                // Null or empty descriptions are skipped, so the event keeps only the text the
                // default population gave it.
                if (!TextUtils.isEmpty(desription)) {
                    event.getText().add(desription);
                    return;
                }
                return;
            default:
                super.onPopulateAccessibilityEvent(host, event);
                return;
        }
    }
}
