/*
 * Click handler that pronounces a dictionary entry through the owning popup's service and speech
 * engine, passing along the entry and lookup helper.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.DictionaryEntry;

public final class DictionaryClickListener2 implements View.OnClickListener {
    public final int mode;
    public final DictionaryPopup owner;
    public final LookupResult helper;
    public final DictionaryEntry entry;

    public DictionaryClickListener2(DictionaryPopup owner, DictionaryEntry entry, LookupResult helper, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.entry = entry;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects the US variant. Any other value falls to the default branch, so 1 and -1
        // both give UK.
        switch (this.mode) {
            case 0:
                DictionaryPopup owner = this.owner;
                DictionaryEntryLoader.pronounce(owner.service, owner.ttsEngine, this.entry, this.helper, Country.US, null);
                break;
            default:
                DictionaryPopup owner2 = this.owner;
                DictionaryEntryLoader.pronounce(owner2.service, owner2.ttsEngine, this.entry, this.helper, Country.UK, null);
                break;
        }
    }
}
