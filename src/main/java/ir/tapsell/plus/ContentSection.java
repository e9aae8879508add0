/*
 * Holds metadata for one content section: a time-to-live fixed at construction plus mutable fields
 * that other code fills in.
 */
package ir.tapsell.plus;

import java.util.List;

public final class ContentSection extends BaseContentSection {
    public String key;
    public String extra;
    public long timestamp;
    public final long ttl;
    public String uri;
    public int level;
    public int size;
    public List items;
    public String title;
    public String label;
    public String description;

    public ContentSection(ControllerHost controllerHost, long j) {
        super(controllerHost);
        this.ttl = j;
    }

    public final String getKey() {
        // ensureLoaded runs before the null check, so key must be set by the time it returns.
        ensureLoaded();
        Preconditions2.checkNotNull(this.key);
        return this.key;
    }

    public final String getTitle() {
        ensureLoaded();
        // Same rule as getKey: title must be non-null once ensureLoaded returns.
        Preconditions2.checkNotNull(this.title);
        return this.title;
    }

    @Override
    public final boolean isLoaded() {
        // Reports loaded in every case.
        return true;
    }
}
