/*
 * Abstract base for dictionary lookup strategies. Subclasses implement every lookup method, and
 * all of them share one SearchHelper that is created when the object is constructed.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;

import java.util.ArrayList;

public abstract class DictionarySearch {
    public final SearchHelper helper;

    public abstract LookupResult lookupPhrase(Context context, int i, String str);

    public abstract DictionaryEntry getEntry(Context context, int i, int i2, boolean z);

    public abstract DictionaryEntry lookupExact(Context context, Dictionary dictionary, String str, boolean z, boolean z2);

    public abstract ArrayList lookup(Context context, Dictionary dictionary, String str, int i);

    public DictionarySearch() {
        // Each instance gets a new helper, and the field is final, so subclasses cannot swap it
        // out later.
        this.helper = new SearchHelper();
    }
}
