package ir.tapsell.plus;

import java.lang.ref.SoftReference;

/**
 * Автоматическое кэширование полученных результатов.
 * Кэш хранит данные в {@link SoftReference}, автоматически очищаемые GC при необходимости.
 */
public final class SoftCache {

    /**
     * Volatile so other threads see a replaced reference at once.
     */
    public volatile
    SoftReference reference;

    /**
     * Returns the cached value, or computes it and caches it if it was cleared.
     */
    public final synchronized Object getOrCompute(Lookup lookupValueOrNull) {

        // The cache is filled again whenever the GC has cleared the previous value.
        Object value = reference.get();
        if (value != null)
            return value;

        // Runs while holding the lock, so concurrent callers compute the value only once.
        value = lookupValueOrNull.invoke();

        this.reference = new SoftReference<>(value);

        return value;
    }
}
