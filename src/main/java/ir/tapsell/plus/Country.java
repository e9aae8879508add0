/*
 * A checkable country entry that holds a code, a display name and a mutable checked flag. Equality
 * and hashing use only the code, so entries with the same code are equal even when their names or
 * checked states differ. Two shared constants, UK and US, are the only values fromCode can return.
 */
package ir.tapsell.plus;

import android.widget.Checkable;

import java.util.Arrays;

public final class Country implements Checkable {
    public static final Country UK = new Country("UK", "\u0628\u0631\u06cc\u062a\u0627\u0646\u06cc\u0627\u06cc\u06cc");
    public static final Country US = new Country("US", "\u0627\u0645\u0631\u06cc\u06a9\u0627\u06cc\u06cc");
    public final String name;

    public final String code;
    /**
     * The checked flag is left out of equals and hashCode, so toggling it never changes how an
     * entry behaves in a hash set or map.
     */
    public boolean checked;

    // The lists are built but not kept
    static {
        Arrays.asList(new Country[]{US, UK, new Country("IN", "\u0647\u0646\u062f\u06cc"), new Country("CA", "\u06a9\u0627\u0646\u0627\u062f\u0627\u06cc\u06cc"), new Country("AU", "\u0627\u0633\u062a\u0631\u0627\u0644\u06cc\u0627\u06cc\u06cc")});
        Arrays.asList(new Country[]{new Country("US", "\u0627\u0645\u0631\u06cc\u06a9\u0627\u06cc\u06cc"), new Country("UK", "\u0628\u0631\u06cc\u062a\u0627\u0646\u06cc\u0627\u06cc\u06cc")});
        Arrays.asList(new Country[]{new Country("FR", "\u0641\u0631\u0627\u0646\u0633\u0648\u06cc"), new Country("CA", "\u06a9\u0627\u0646\u0627\u062f\u0627\u06cc\u06cc")});
        Arrays.asList(new Country[]{new Country("ES", "\u0627\u0633\u067e\u0627\u0646\u06cc\u0627\u06cc\u06cc"), new Country("MX", "\u0645\u06a9\u0632\u06cc\u06a9\u06cc")});
    }

    /**
     * The code comes first and the display name second, which is the reverse of the field order
     * above, so swapped arguments would go unnoticed by the compiler.
     */
    public Country(String str, String str2) {
        this.name = str2;
        this.code = str;
    }

    /**
     * The comparison ignores case, so "uk" also returns UK. The result is a shared instance, so a
     * checked state set on it is seen by every holder. Any other code, including null, returns
     * null.
     */
    public static Country fromCode(String str) {
        if ("UK".equalsIgnoreCase(str)) {
            return UK;
        }
        if ("US".equalsIgnoreCase(str)) {
            return US;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Country)) {
            return false;
        }
        return this.code.equals(((Country) obj).code);
    }

    public final int hashCode() {
        return this.code.hashCode();
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean z) {
        this.checked = z;
    }

    /**
     * Returns the display name rather than the code, so string conversion of an entry shows the
     * name.
     */
    public final String toString() {
        return this.name;
    }

    public final void toggle() {
        this.checked = !this.checked;
    }
}
