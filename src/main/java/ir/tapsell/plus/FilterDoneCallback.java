/*
 * Receives the outcome of the filter sheet and, on success, reruns the current search; failure
 * does nothing.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.v2.ActionClickListener;
import com.calrirel.picodic.v2.FragmentSearch;

/**
 * Told when the dictionary filter sheet has saved which dictionaries are active; kind 3 comes from
 * the search screen's filter button (a DispatchTask holding its ActionClickListener) and repeats
 * the search with the new set.
 */
public final class FilterDoneCallback extends ActionCallback {
    public final int kind;
    public final Object target;

    public FilterDoneCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReady() {
        // Unwraps two holders in turn: target must be a DispatchTask whose target is an
        // ActionClickListener holding a FragmentSearch, or a cast throws ClassCastException; kind
        // is not read here.
        FragmentSearch fragment = (FragmentSearch) ((ActionClickListener) ((DispatchTask) this.target).target).fragment;
        fragment.doSearch();
    }

    @Override
    public void onFailed() {
    }
}
