/*
 * Holds one shared ListenerHolder built from an IndexedFactory and an IndexedHandler and labeled
 * with the sign-in API name.
 */
package ir.tapsell.plus;

public abstract class SignInApi {
    public static final ListenerHolder GOOGLE_SIGN_IN_API;

    static {
        IndexedFactory factory = new IndexedFactory(2);
        IndexedHandler handler = new IndexedHandler(4);
        GOOGLE_SIGN_IN_API = new ListenerHolder("Auth.GOOGLE_SIGN_IN_API", handler, factory);
    }
}
