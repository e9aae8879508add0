/*
 * Context-available listener that passes the new context, together with its stored activity, to
 * one of two static hooks chosen by an integer kind.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ActivityContextAdapter implements OnContextAvailableListener {

		public final int kind;
		public final ComponentActivity activity;

		public ActivityContextAdapter(ComponentActivity activity, int kind) {
			this.kind = kind;
			this.activity = activity;
		}

		@Override
		public final void onContextAvailable(Context context) {
			switch (kind) {
				case 0:
					ComponentActivity.b(activity,context);
					return;
				// Any kind other than 0 casts the activity to FragmentActivity, so such listeners
				// must be built with a FragmentActivity or the cast throws.
				default:
					FragmentActivity.g((FragmentActivity) activity,context);
					return;
			}
		}
	}
