/*
 * Content progress provider for the IMA SDK that always reports no progress by returning null.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public final class EmptyContentProgressProvider implements ContentProgressProvider {
    @Override
    public final VideoProgressUpdate getContentProgress() {
        return null;
    }
}
