/*
 * Comparator for lists that may mix AppLanguage wrappers and bare Language objects, compared by
 * their display names with a locale-aware Collator.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.translate.Language;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders languages (Language or AppLanguage) by their Persian display names.
 */
public final class CollatorComparator implements Comparator<Object> {
    public final int kind;
    public final Collator collator;

    /**
     * Kind 1 uses a Persian (fa-IR) collator.
     */
    public CollatorComparator(int kind) {
        this.kind = kind;
        this.collator = Collator.getInstance(new Locale("fa", "IR"));
    }

    public CollatorComparator(Collator collator) {
        this.kind = 0;
        this.collator = collator;
    }

    private static String nameOf(Object item) {
        // An AppLanguage is unwrapped to its language; anything else is cast to Language, so an
        // item of neither type throws ClassCastException.
        if (item instanceof AppLanguage) {
            return ((AppLanguage) item).language.getDisplayName();
        }
        return ((Language) item).getDisplayName();
    }

    @Override
    public int compare(Object first, Object second) {
        // A Collator follows the locale's sorting rules rather than raw char codes, so names order
        // as a reader of that locale expects.
        return collator.compare(nameOf(first), nameOf(second));
    }
}
