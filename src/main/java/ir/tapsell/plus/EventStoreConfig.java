/*
 * Value type holding five limits for an event store: storage size in bytes, load batch size,
 * critical-section entry timeout in milliseconds, event clean-up age and the per-row blob byte
 * limit. DEFAULT supplies one fixed set. equals and hashCode both use all five fields, so equal
 * configs hash alike.
 */
package ir.tapsell.plus;

public final class EventStoreConfig {
    /**
     * Arguments follow constructor order: 10,485,760 bytes (10 × 1024 × 1024), batches of 200, a
     * 10,000 ms timeout, a clean-up age of 604,800,000 and 81,920 bytes per blob row.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10_485_760L, 200, 10_000, 604_800_000L, 81_920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        return io.sentry.d.n(sb, "}", this.maxBlobByteSizePerRow);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The identity check comes first. instanceof also rejects null, and the fields are
        // integral, so == compares them exactly.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventStoreConfig)) {
            return false;
        }
        EventStoreConfig eventStoreConfig = (EventStoreConfig) obj;
        return this.maxStorageSizeInBytes == eventStoreConfig.maxStorageSizeInBytes && this.loadBatchSize == eventStoreConfig.loadBatchSize && this.criticalSectionEnterTimeoutMs == eventStoreConfig.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == eventStoreConfig.eventCleanUpAge && this.maxBlobByteSizePerRow == eventStoreConfig.maxBlobByteSizePerRow;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.maxStorageSizeInBytes;
        // Each long is folded to an int by XORing its high and low halves. The first field is
        // XORed with 1000003, then each step multiplies by 1000003 and XORs in the next field, and
        // int overflow wraps.
        int i = (((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge))) * 1000003;
        return this.maxBlobByteSizePerRow ^ i;
    }
}
