/*
 * Chooses, per instance, which EmbeddingAdapter test a Pair undergoes. The mode fixed at
 * construction selects the static a for 0 and d for any other value, and both get the same adapter
 * and filter set.
 */
package ir.tapsell.plus;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

public final class AdapterPairPredicate implements Predicate {
    public final int mode;

    public AdapterPairPredicate(EmbeddingAdapter embeddingAdapter, Set set, int i) {
        this.mode = i;
        this.adapter = embeddingAdapter;
        this.filterSet = set;
    }

    public final EmbeddingAdapter adapter;

    public final Set filterSet;


    @Override
    public boolean test(Object obj) {
        switch (mode) {
            case 0:
                // Every tested object must be an android.util.Pair, or the cast throws
                // ClassCastException.
                return EmbeddingAdapter.a(this.adapter, this.filterSet, (Pair) obj);
            default:
                return EmbeddingAdapter.d(this.adapter, this.filterSet, (Pair) obj);
        }
    }

}
