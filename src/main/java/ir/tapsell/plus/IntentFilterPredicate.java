/*
 * Predicate over intent parts, holding one string value and a kind code set at construction. The
 * test method casts its argument according to the kind: a Uri for kinds 0, 3, 4 and any other
 * code, a String for kind 1, and a ComponentName for kind 2. It then compares that argument with
 * the stored value.
 */
package ir.tapsell.plus;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentFilterPredicate implements Predicate {
    public final int kind;

    public final String value;

    /**
     * The kind decides what argument type test expects, so passing an argument of the wrong type
     * throws ClassCastException.
     */
    public IntentFilterPredicate(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    /**
     * Composition is the same for every kind; the kind is read but does not change the result.
     */
    @Override
    public final Predicate and(Predicate predicate) {
        int kindValue = this.kind;
        return PredicateDefaults.and(this, predicate);
    }

    /**
     * Every branch returns the same default negation of this predicate.
     */
    @Override
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return PredicateDefaults.negate(this);
            case 1:
                return PredicateDefaults.negate(this);
            case 2:
                return PredicateDefaults.negate(this);
            case 3:
                return PredicateDefaults.negate(this);
            case 4:
                return PredicateDefaults.negate(this);
            default:
                return PredicateDefaults.negate(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int kindValue = this.kind;
        return PredicateDefaults.or(this, predicate);
    }

    /**
     * Apart from kind 1, each kind delegates to a different static helper on the sanitizer
     * builder, with the stored value and the argument.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.g(this.value, (Uri) obj);
            case 1:
                // Kind 1 is exact, case-sensitive string equality, and a null argument gives
                // false.
                return this.value.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.c(this.value, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.n(this.value, (Uri) obj);
            case 4:
                return IntentSanitizer.Builder.d(this.value, (Uri) obj);
            // Codes 5 and above, and negative codes, all take this branch.
            default:
                return IntentSanitizer.Builder.h(this.value, (Uri) obj);
        }
    }
}
