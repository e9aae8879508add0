/*
 * Glide DiskCacheStrategy whose every decision is picked by the integer given at construction.
 * Values 0 to 3 each have their own branch; any other value falls to the default branch or to the
 * code after the switch.
 */
package ir.tapsell.plus;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class DiskCachePolicy extends DiskCacheStrategy {
    public final int policyType;

    public DiskCachePolicy(int i) {
        this.policyType = i;
    }

    @Override
    public final boolean a() {
        // Result per type: 0 true, 1 false, 2 true, 3 false, anything else true.
        switch (policyType) {
            case 0:
                break;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
        }
        return true;
    }

    @Override
    public final boolean b() {
        // Result per type: 0 true, 1 false, 2 false, 3 true, anything else true.
        switch (policyType) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                break;
            case 3:
                return true;
            default:
                return true;
        }
        return false;
    }

    @Override
    public final boolean isDataCacheable(DataSource source) {
        switch (policyType) {
            case 0:
                return source == DataSource.REMOTE;
            case 1:
                return false;
            case 2:
                // For type 2, every source except the data disk cache and the memory cache counts,
                // so REMOTE or LOCAL gives true.
                return (DataSource.DATA_DISK_CACHE == source || DataSource.MEMORY_CACHE == source) ? false : true;
            case 3:
                return false;
        }
        return source == DataSource.REMOTE;
    }

    @Override
    public final boolean isResourceCacheable(boolean z, DataSource source, EncodeStrategy strategy) {
        switch (policyType) {

            case 0:
                return (DataSource.RESOURCE_DISK_CACHE == source || DataSource.MEMORY_CACHE == source) ? false : true;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return (DataSource.RESOURCE_DISK_CACHE == source || DataSource.MEMORY_CACHE == source) ? false : true;
            default:
                // Precedence groups this as (z and DATA_DISK_CACHE, or LOCAL) and TRANSFORMED.
                // With z false, LOCAL and TRANSFORMED the result is true; with z false and
                // DATA_DISK_CACHE it is false.
                return (z && source == DataSource.DATA_DISK_CACHE || source == DataSource.LOCAL) && strategy == EncodeStrategy.TRANSFORMED;
        }
    }
}
