/*
 * Finds and dismisses MaterialTapTargetPrompt prompts on an activity. find() searches the decor
 * view depth first and returns the first PromptView. tapThrough() touches each prompt it finds
 * until prompt() returns null.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/** A screen's tutorial: its tap-target prompts, and a user tapping beside each until it ends. */
public final class Tutorial {
    private Tutorial() {
    }

    /** The prompt on the screen, or null. */
    public static View prompt(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /** Taps beside each prompt in turn, which dismisses it, until none is left. */
    public static void tapThrough(Activity activity) {
        for (View prompt = prompt(activity); prompt != null; prompt = prompt(activity)) {
            long now = SystemClock.uptimeMillis();
            // The ACTION_DOWN lands at (1, 1), a corner point away from the target, with down and
            // event times both now and no meta state.
            prompt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            // A second of looper time lets the dismissal finish and the prompt's view leave the
            // tree before the tree is searched again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static View find(View view) {
        // The first PromptView in depth-first order is returned, so with several prompts the
        // earliest in the tree goes first.
        if (view instanceof MaterialTapTargetPrompt.PromptView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
