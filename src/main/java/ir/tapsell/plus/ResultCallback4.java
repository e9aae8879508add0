package ir.tapsell.plus;

/**
 * onError receives the failing request and its cause; onSuccess takes nothing.
 */
public interface ResultCallback4 {
    void onError(CaptureRequest2 request, Exception exception);

    void onSuccess();
}
