/*
 * Search box listener that filters the card list again as the user types.
 */
package ir.tapsell.plus;

import androidx.appcompat.widget.SearchView;

import com.calrirel.picodic.leitner.ActivityCardList;

public final class CardSearchListener implements SearchView.OnQueryTextListener {
    public final ActivityCardList activity;

    public CardSearchListener(ActivityCardList activity) {
        this.activity = activity;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String str) {
        // Every change passes the whole query to the adapter's Filter, which does its filtering
        // asynchronously.
        this.activity.cardAdapter.getFilter().filter(str);
        return true;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String str) {
        // Submitting adds nothing, since each change has already filtered the list, and returning
        // true marks the event as handled.
        return true;
    }
}
