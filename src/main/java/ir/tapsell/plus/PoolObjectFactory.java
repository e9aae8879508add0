/*
 * Factory for Glide's FactoryPools that creates a new PooledItem whenever the pool asks for one.
 */
package ir.tapsell.plus;

import com.bumptech.glide.util.pool.FactoryPools;

public final class PoolObjectFactory implements FactoryPools.Factory {
    @Override  // com.bumptech.glide.util.pool.FactoryPools$Factory
    public final Object create() {
        return new PooledItem();
    }
}
