/*
 * Holds a process-wide LRU cache of bitmaps keyed by (deck id, item id) pairs, with helpers to
 * decode and to look up. getDeckBitmap only reads the cache, so a miss gives null. decodeBitmap
 * reads the whole stream and decodes it, returning null for a null stream, a decode failure or
 * running out of memory.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.collection.LruCache;
import androidx.core.util.Pair;

import com.calrirel.picodic.flashcard.entity.Deck;

public abstract class BitmapCache {
    // sized to an eighth of the available heap, in kilobytes
    public static final LruCache<Pair, Bitmap> bitmapCache = new LruCache<Pair, Bitmap>(((int) (Runtime.getRuntime().maxMemory() / 1024)) / 8) {
        @Override
        protected int sizeOf(Pair key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };

    public static Bitmap decodeBitmap(LimitedFileInputStream buffer) {
        Bitmap bitmap = null;
        if (buffer != null) {
            try {
                byte[] toByteArray = FileUtils.readAllBytesClosing(buffer);
                bitmap = BitmapFactory.decodeByteArray(toByteArray, 0, toByteArray.length);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorLogger.logException("IC-createBitmap", th);
            }
        }
        return bitmap;
    }

    public static Bitmap getDeckBitmap(Deck deck, int id) {
        return (Bitmap) bitmapCache.get(new Pair(Integer.valueOf(deck.Id), Integer.valueOf(id)));
    }
}
