/*
 * Glide target that receives one decoded bitmap frame and hands it to a handler. When the frame is
 * ready, it stores the bitmap and queues message 1, carrying this target as its object, for
 * delivery at delayTime. The handler's consumer reads frameIndex and bitmap from it. Clearing the
 * load drops the bitmap.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class GifFrameTarget extends CustomTarget<Bitmap> {
    public final long delayTime;
    public final int frameIndex;
    public final Handler handler;

    public Bitmap bitmap;

    public GifFrameTarget(Handler handler, int frameIndex, long delayTime) {
        this.handler = handler;
        this.frameIndex = frameIndex;
        this.delayTime = delayTime;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmap = resource;
        // sendMessageAtTime treats delayTime as an absolute uptime-based timestamp, not a delay
        // relative to now.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), delayTime);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        bitmap = null;
    }
}
