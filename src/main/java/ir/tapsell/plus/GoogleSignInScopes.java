/*
 * Holds a shared default SignInOptions; the static block constructs two Scope objects without
 * keeping them.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleSignInScopes {

    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }

}
