/*
 * Picasso Callback for slider images: a successful load needs no action, and a failed load only
 * prints its stack trace.
 */
package ir.tapsell.plus;

import com.squareup.picasso.Callback;

/**
 * Load callback of a bundled slider image: nothing to do on success, a failure is only printed
 * and the row keeps its current image.
 */
public final class SliderImageCallback implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
