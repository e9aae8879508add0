/*
 * Immutable holder that keeps an ExceptionMapper handler, an integer request code and a
 * RequestCallback together.
 */
package ir.tapsell.plus;

public final class AdRequestBundle
{
    public final ExceptionMapper handler;
    public final int requestCode;
    public final RequestCallback callback;

    public AdRequestBundle(ExceptionMapper handler, int requestCode, RequestCallback callback)
    {
        this.handler = handler;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
