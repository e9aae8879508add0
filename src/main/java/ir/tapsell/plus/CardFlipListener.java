/*
 * Switches ActivityEditCard between its front and back layouts on each selection change: index 0
 * hides lytFront and shows lytBack, and any other index does the reverse.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.ActivityEditCard;

public final class CardFlipListener implements SelectionListener {
    public final ActivityEditCard activity;

    public CardFlipListener(ActivityEditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(SelectionState state) {
        if (state.index == 0) {
            activity.findViewById(R.id.lytFront).setVisibility(View.GONE);
            activity.findViewById(R.id.lytBack).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.lytFront).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lytBack).setVisibility(View.GONE);
        }
    }
}
