/*
 * Adapts a Glide Encoder to DiskCache.Writer by holding the encoder, the data and its options.
 * When the disk cache hands over a file, write encodes the data into it and returns the encoder's
 * success flag.
 */
package ir.tapsell.plus;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import java.io.File;

public final class EncoderDiskWriter implements DiskCache.Writer {

    public final Encoder encoder;
    public final Object data;
    public final Options options;

    public EncoderDiskWriter(Encoder encoder, Object data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean write(File file) {
        return encoder.encode(data, file, options);
    }
}
