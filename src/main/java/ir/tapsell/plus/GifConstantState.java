/*
 * Drawable constant state that shares one GifDecoderState. Each newDrawable call, with or without
 * Resources, builds a fresh GifDrawable from this state. getChangingConfigurations reports 0, so
 * no configuration change affects it.
 */
package ir.tapsell.plus;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifConstantState extends android.graphics.drawable.Drawable.ConstantState {
    public final GifDecoderState gifState;

    public GifConstantState(GifDecoderState gifState) {
        this.gifState = gifState;
    }

    @Override
    public Drawable newDrawable() {
        return new GifDrawable(this);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new GifDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
