/*
 * Supplies Glide's default request options: each build returns new RequestOptions that prefer
 * RGB_565 decoding, two bytes per pixel.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

public final class a implements Glide.RequestOptionsFactory {
    public a() {
    }

    @Override // com.bumptech.glide.Glide.RequestOptionsFactory
    public final RequestOptions build() {
        return new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
    }
}
