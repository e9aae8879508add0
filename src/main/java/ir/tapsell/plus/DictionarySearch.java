package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;

import java.util.ArrayList;

/**
 * Base for dictionary lookups. Every instance builds its own SearchHelper in the constructor.
 */
public abstract class DictionarySearch {
    public final SearchHelper helper;

    public abstract LookupResult findSuggestion(Context context, int i, String str);

    public abstract DictionaryEntry findEntry(Context context, int i, int i2, boolean z);

    public abstract DictionaryEntry lookupEntry(Context context, Dictionary dictionary, String str, boolean z, boolean z2);

    public abstract ArrayList searchEntries(Context context, Dictionary dictionary, String str, int i);

    public DictionarySearch() {
        this.helper = new SearchHelper();
    }
}
