/*
 * Runs the end icon of an exposed dropdown menu in a text input layout: it requires the field to
 * be an AutoCompleteTextView, opens or closes its popup, and keeps accessibility nodes and events
 * in line with the dropdown state. initAnimators must run before setUpEditText, toggling or the
 * accessibility callbacks, because it creates the fade animators and the accessibility manager
 * they use. Accessibility clicks call toggleDropdown directly, and clickPending with lastTouchTime
 * turns the next toggle within 300 ms into a no-op.
 */
package ir.tapsell.plus;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class ExposedDropdownEndIconDelegate extends ResettableTask {
    /**
     * Fallback durations in milliseconds, passed to resolveIntAttr together with the theme
     * attribute.
     */
    private static final int ANIMATION_FADE_IN_DURATION = 67;
    private static final int ANIMATION_FADE_OUT_DURATION = 50;

    public AutoCompleteTextView autoCompleteTextView;
    public AccessibilityManager accessibilityManager;

    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;

    public boolean dropdownOpen;
    public boolean dropdownEnabled;
    /**
     * Set right after an accessibility-triggered toggle; a toggleDropdown call within the next 300
     * ms clears it instead of toggling.
     */
    public boolean clickPending;

    /**
     * Long.MAX_VALUE means there has been no accessibility click yet. The current time minus this
     * value is negative, which toggleDropdown treats as outside the window.
     */
    public long lastTouchTime = Long.MAX_VALUE;

    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator interpolator;

    /**
     * Built once per delegate and returned by the getters below, so every caller receives the same
     * listener instances.
     */
    public final OnFocusChangeHandler focusChangeListener = new OnFocusChangeHandler(2, this);
    public final DropdownClickListener clickListener = new DropdownClickListener(6, this);
    public final io.sentry.android.core.internal.gestures.TouchExplorationHandler touchExplorationListener =
            new io.sentry.android.core.internal.gestures.TouchExplorationHandler(8, this);

    public ExposedDropdownEndIconDelegate(InputLayoutState inputLayout) {
        super(inputLayout);

        Context inputLayoutContext = inputLayout.getContext();

        // Both fade durations read this one attribute and differ only in their fallback, 67 versus
        // 50 ms.
        int animationDuration = com.google.android.material.R.attr.motionDurationShort3;

        fadeInDuration =
                AppUtils.resolveIntAttr(
                        inputLayoutContext, animationDuration, ANIMATION_FADE_IN_DURATION);
        fadeOutDuration =
                AppUtils.resolveIntAttr(
                        inputLayout.getContext(), animationDuration, ANIMATION_FADE_OUT_DURATION);

        interpolator =
                AppUtils.resolveMotionEasing(
                        inputLayout.getContext(),
                        com.google.android.material.R.attr.motionEasingLinearInterpolator,
                        EasingConstants.LINEAR_INTERPOLATOR);
    }

    @Override
    public final int getIconDrawableRes() {
        return com.google.android.material.R.drawable.mtrl_dropdown_arrow;
    }

    @Override
    public final int getContentDescriptionRes() {
        return com.google.android.material.R.string.exposed_dropdown_menu_content_description;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return touchExplorationListener;
    }

    @Override
    public final boolean isValidIconMode(int iconMode) {
        return iconMode != 0;
    }

    @Override
    public final boolean isDropdownEnabled() {
        return dropdownEnabled;
    }

    @Override
    public final boolean isDropdownOpen() {
        return dropdownOpen;
    }

    @Override
    public final void setUpEditText(EditText editText) {
        // Later popup calls need AutoCompleteTextView methods, so any other EditText is rejected
        // at setup.
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException(
                    "EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }

        autoCompleteTextView = (AutoCompleteTextView) editText;
        autoCompleteTextView.setOnTouchListener(
                new DropdownTouchListener(
                        1,
                        this));

        autoCompleteTextView.setOnDismissListener(
                new AutoCompleteDismissListener(
                        ExposedDropdownEndIconDelegate.this));
        autoCompleteTextView.setThreshold(0);

        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setErrorIconDrawable(null);

        // When the field has no input type and touch exploration is on, the layout's edit text is
        // marked not important for accessibility. accessibilityManager must already exist at this
        // point.
        if (!ParcelUtil.hasInputType(editText) && accessibilityManager.isTouchExplorationEnabled()) {
            ViewCompat.setImportantForAccessibility(
                    this.editText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        textInputLayout.setEndIconVisible(true);
    }

    public final void toggleDropdown() {
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteTextView;

        if (autoCompleteTextView == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: at 450 ms after lastTouchTime, or with a negative difference from a clock
        // change or the initial Long.MAX_VALUE, the flag is cleared and this call toggles. At 120
        // ms a set flag survives and is only consumed below.
        boolean threshold = (currentTime - lastTouchTime) < 0 || (currentTime - lastTouchTime) > 300;
        // A click within 300 ms of an accessibility click is ignored once.
        if (threshold) {
            clickPending = false;
        }

        if (!clickPending) {
            // setDropdownOpen flips the flag first, so the check below reads the new state.
            // Opening requests focus before showing the popup.
            setDropdownOpen(!dropdownOpen);
            if (dropdownOpen) {
                autoCompleteTextView.requestFocus();
                autoCompleteTextView.showDropDown();
            } else {
                autoCompleteTextView.dismissDropDown();
            }
        } else {
            clickPending = false;
        }
    }

    public final void setDropdownOpen(boolean shouldBeOpen) {
        // Passing the current state does nothing, so the animators run only on an actual change.
        if (dropdownOpen != shouldBeOpen) {
            dropdownOpen = shouldBeOpen;

            // Either direction cancels the fade-in and starts the fade-out. Both animators are
            // null until initAnimators runs, and this line throws NullPointerException before
            // then.
            fadeInAnimator.cancel();
            fadeOutAnimator.start();
        }
    }

    @Override
    public final void initAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
        // Non-editable fields are announced as a spinner.
        if (!ParcelUtil.hasInputType(autoCompleteTextView)) {
            info.setClassName(Spinner.class.getName());
        }

        if (info.isShowingHintText()) {
            info.setHintText(null);
        }
    }

    @Override
    public final void populateAccessibilityEvent(AccessibilityEvent event) {
        if (accessibilityManager.isEnabled() && !ParcelUtil.hasInputType(autoCompleteTextView)) {
            // Focus events where dropdownOpen says open but the popup is not showing are treated
            // like a click. Toggling then sets the flag to closed, which matches the popup.
            boolean resetDropdown =
                    (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                            || event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            && dropdownOpen
                            && !autoCompleteTextView.isPopupShowing();
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED || resetDropdown) {
                toggleDropdown();
                // Set after the toggle, so that toggle itself runs, while the next toggle
                // requested within 300 ms is dropped once.
                clickPending = true;
                lastTouchTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void initAnimators() {
        // Fade-in animates from 0 to 1 and fade-out from 1 to 0, each with its own resolved
        // duration and the shared interpolator.
        fadeInAnimator = getValueAnimator(fadeInDuration, 0f, 1f);

        fadeOutAnimator = getValueAnimator(fadeOutDuration, 1f, 0f);

        fadeOutAnimator.addListener(new MultiAnimatorListener(3, this));

        accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public final void detachListeners() {
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            autoCompleteTextView.setOnDismissListener(null);
        }
    }

    private ValueAnimator getValueAnimator(int duration, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(
                new AnimationUpdater(
                        1,
                        ExposedDropdownEndIconDelegate.this));
        return animator;
    }

    @Override
    public final void postDismissDropdown() {
        // With touch exploration on, a field that has an input type, and whose layout edit text
        // lacks focus, has its popup closed at once.
        if (accessibilityManager.isTouchExplorationEnabled()
                && ParcelUtil.hasInputType(autoCompleteTextView)
                && !editText.hasFocus()) {
            autoCompleteTextView.dismissDropDown();
        }

        // The posted task runs later from the view's message queue, after the current event has
        // been handled.
        autoCompleteTextView.post(
                new io.sentry.PostDismissTask(11, this));
    }
}
