/*
 * Record tied to an owner that holds an enabled flag, a timestamp, an optional deadline, a
 * duration and a fresh item list.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public final class CommentEntry {
    public final Long deadline;
    public final long duration;
    public final boolean enabled;
    public final ArrayList items;
    public final EntryOwner owner;
    public final long timestamp;

    public CommentEntry(EntryOwner owner) {
        // Defaults: enabled, empty text, -1 for timestamp and duration, and no deadline.
        this(owner, true, "", -1L, null, -1L);
    }

    public CommentEntry(EntryOwner owner, boolean z, String str, long j, Long l, long j2) {
        // The text argument is only checked for null and is not stored.
        Preconditions2.checkNotNullParameter(str, "comment");
        this.owner = owner;
        this.enabled = z;
        this.timestamp = j;
        this.deadline = l;
        this.duration = j2;
        this.items = new ArrayList();
    }
}
