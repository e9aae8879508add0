/*
 * Static helpers for merging zzla maps from the measurement library.
 */
package ir.tapsell.plus;

import com.google.android.gms.internal.measurement.zzla;

import java.util.Iterator;
import java.util.Map;

public final class MapMergeUtil {
    public static final void checkMerge(Object obj, Object obj2) {
        zzla map = (zzla) obj;
        // A non-null second argument is rejected with ClassCastException.
        if (obj2 != null) {
            throw new ClassCastException();
        }
        if (!map.isEmpty()) {
            Iterator it = map.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }

    public static final zzla mergeMaps(Object obj, Object obj2) {
        zzla map = (zzla) obj;
        zzla other = (zzla) obj2;
        // An empty source returns the target unchanged. Otherwise, if zze reports false, the
        // target is replaced by the map from zzb before zzd receives the source, so callers must
        // use the returned map.
        if (!other.isEmpty()) {
            if (!map.zze()) {
                map = map.zzb();
            }
            map.zzd(other);
        }
        return map;
    }
}
