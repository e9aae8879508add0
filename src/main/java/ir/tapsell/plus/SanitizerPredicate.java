/*
 * One Predicate class whose type picks the check that test runs. Types 0 to 10 call static helpers
 * on IntentSanitizer.Builder, each after casting the argument to the component name, string, URI
 * or clip data that helper takes. Any other type calls PredicateDefaults.matchesValue. The or, and
 * and negate methods build combined predicates through PredicateDefaults in the same way for every
 * type.
 */
package ir.tapsell.plus;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    public final int type;

    public SanitizerPredicate(int type) {
        this.type = type;
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int i = this.type;
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final Predicate negate() {
        // Every case returns the same negation, so the type does not change the result here.
        switch (this.type) {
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
            case 5:
                return PredicateDefaults.negate(this);
            case 6:
                return PredicateDefaults.negate(this);
            case 7:
                return PredicateDefaults.negate(this);
            case 8:
                return PredicateDefaults.negate(this);
            case 9:
                return PredicateDefaults.negate(this);
            case 10:
                return PredicateDefaults.negate(this);
            default:
                return PredicateDefaults.negate(this);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast before the helper runs, so an object of the wrong class for the
        // type throws ClassCastException. For example, type 3 needs a Uri and type 9 needs
        // ClipData. Types 1 and 10 pass the object on uncast.
        switch (this.type) {
            case 0:
                return IntentSanitizer.Builder.j((ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.i(obj);
            case 2:
                return IntentSanitizer.Builder.p((String) obj);
            case 3:
                return IntentSanitizer.Builder.l((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.b((String) obj);
            case 5:
                return IntentSanitizer.Builder.k((String) obj);
            case 6:
                return IntentSanitizer.Builder.f((String) obj);
            case 7:
                return IntentSanitizer.Builder.a((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.m((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.o(obj);
            default:
                return PredicateDefaults.matchesValue(obj);
        }
    }

    @Override
    public final Predicate and(Predicate predicate) {
        int i = this.type;
        return PredicateDefaults.and(this, predicate);
    }
}
