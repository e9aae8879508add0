/*
 * Holds one app's session values, keyed by a non-empty app id and owned by a ControllerHost whose
 * scheduler and logger it uses. Each setter compares the incoming value with the stored one and
 * ORs the result into the dirty flag, so the flag stays true after any change until other code
 * clears it. String setters compare with Utils2.areEqual, and some first turn an empty string into
 * null. setItems compares lists with equals and keeps a copy. getPendingToken hands the token out
 * once and clears it.
 */
package ir.tapsell.plus;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-app state whose setters mark it dirty whenever a stored value changes.
 * Every accessor first checks that it runs on the scheduler's worker thread.
 */
public final class AppSessionState {
    /**
     * Host whose scheduler every accessor checks and whose logger receives the bundle index
     * overflow warning.
     */
    public final ControllerHost owner;

    public final String appId;

    /**
     * Set by setters when a value actually changes; no method of this class resets it, so clearing
     * it is left to callers.
     */
    public boolean dirty;

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    public Boolean optedOut;

    public long count;

    public long timeout;

    public long priority;

    public long offset;

    public long maxSize;

    public String description;

    public long retryDelay;

    public String title;

    public String locale;

    public String adId;

    public String pendingToken;

    public long rowId;

    public long bundleIndex;

    public long fetchTime;

    /**
     * Owned by this object: setItems stores a copy of the caller's list, or null, never the
     * caller's list itself.
     */
    public ArrayList items;

    public String token;

    public String countryCode;

    public long duration;

    public String userAgent;

    public String referrer;

    public long limit;

    public long lastUpdateTime;

    public long installTime;

    public long position;

    public long expirationTime;

    public long ttl;

    public boolean enabled;

    public boolean active;

    /**
     * Plain read; unlike getPendingToken it leaves the stored value in place.
     */
    public final String getToken() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();
        return this.token;
    }

    public final void setToken(String token) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // The OR-assignment keeps dirty true if an earlier change set it; an equal value leaves
        // the flag as it was.
        this.dirty |= !Utils2.areEqual(this.token, token);
        this.token = token;
    }

    public final long getCount() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();
        return this.count;
    }

    public final void setCount(long count) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // Compared by value: setting 5 over 5 leaves dirty unchanged, while setting 6 over 5 sets
        // it.
        this.dirty |= this.count != count;
        this.count = count;
    }

    public final void setExpirationTime(long expirationTime) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.expirationTime != expirationTime;
        this.expirationTime = expirationTime;
    }

    public final void setTtl(long ttl) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.ttl != ttl;
        this.ttl = ttl;
    }

    public final void setInstallTime(long installTime) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.installTime != installTime;
        this.installTime = installTime;
    }

    public final void setLimit(long limit) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.limit != limit;
        this.limit = limit;
    }

    public final void setPosition(long position) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.position != position;
        this.position = position;
    }

    public final void setLastUpdateTime(long lastUpdateTime) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.lastUpdateTime != lastUpdateTime;
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setPriority(long priority) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.priority != priority;
        this.priority = priority;
    }

    public final void setOffset(long offset) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.offset != offset;
        this.offset = offset;
    }

    public final long getTimeout() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();
        return this.timeout;
    }

    public final void setTimeout(long timeout) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.timeout != timeout;
        this.timeout = timeout;
    }

    public final void setRetryDelay(long retryDelay) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.retryDelay != retryDelay;
        this.retryDelay = retryDelay;
    }

    public final String getTitle() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();
        return this.title;
    }

    public final void setTitle(String title) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // Empty input is turned into null before the comparison, so an empty string and null are
        // stored the same way.
        if (TextUtils.isEmpty(title)) {
            title = null;
        }

        this.dirty |= !Utils2.areEqual(this.title, title);
        this.title = title;
    }

    public final void setMaxSize(long maxSize) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.maxSize != maxSize;
        this.maxSize = maxSize;
    }

    public final String getAdId() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        return this.adId;
    }

    public final void setAdId(String adId) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // Same rule as setTitle: an empty ad id is kept as null.
        if (TextUtils.isEmpty(adId)) {
            adId = null;
        }

        this.dirty |= !Utils2.areEqual(this.adId, adId);
        this.adId = adId;
    }

    public final String getDescription() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        return this.description;
    }

    public final void setDescription(String description) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // Description follows the same rule, so an empty description reads back as null.
        if (TextUtils.isEmpty(description)) {
            description = null;
        }

        this.dirty |= !Utils2.areEqual(this.description, description);
        this.description = description;
    }

    /** Returns the pending token and clears it. */
    public final String getPendingToken() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // The value is captured first, then setPendingToken(null) clears it and marks the state
        // dirty if the two differ, so a second call returns null.
        String pendingToken = this.pendingToken;
        setPendingToken(null);
        return pendingToken;
    }

    public final void setPendingToken(String pendingToken) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= !Utils2.areEqual(this.pendingToken, pendingToken);
        this.pendingToken = pendingToken;
    }

    /**
     * Unlike the other setters, dirty is set directly rather than ORed, because that step is
     * reached only after the equality check fails.
     */
    public final void setItems(List list) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        List items = this.items;
        // No change when both lists are null or equal element by element; an empty list replacing
        // null still counts as a change.
        if ((items == null && list == null) || (items != null && items.equals(list))) {
            return;
        }

        this.dirty = true;
        // A copy is stored so that later edits to the caller's list cannot change this state
        // without passing through the dirty flag.
        this.items = list != null ? new ArrayList(list) : null;
    }

    public final void setRowId(long rowId) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.rowId != rowId;
        this.rowId = rowId;
    }

    public final void setBundleIndex(long bundleIndex) {
        // Negative values are rejected before the thread check runs.
        Preconditions2.requireTrue(bundleIndex >= 0);
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    /** Increments the bundle index, wrapping to 0 once it passes Integer.MAX_VALUE. */
    public final void incrementBundleIndex() {
        ControllerHost host = owner;
        TaskQueue2 queue = host.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // Example: 2147483647 + 1 = 2147483648, which exceeds Integer.MAX_VALUE, so the warning is
        // logged and the index restarts at 0.
        long longValue = this.bundleIndex + 1;
        if (longValue > 2147483647L) {
            Logger2 logger = host.logger;
            ControllerHost.checkCreated(logger);
            LogMessage message = Logger2.safeValue(appId);
            // The warning goes through the host's logger, with the app id wrapped by
            // Logger2.safeValue.
            logger.warn.logWithArg(message, "Bundle index overflow. appId");
            longValue = 0;
        }

        // Marked dirty without comparing the old and new values.
        this.dirty = true;
        this.bundleIndex = longValue;
    }

    /**
     * Although appId is final and set in the constructor, reading it still goes through the same
     * scheduler checks.
     */
    public final String getAppId() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        return this.appId;
    }

    public final void setFetchTime(long fetchTime) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.fetchTime != fetchTime;
        this.fetchTime = fetchTime;
    }

    public final void setEnabled(boolean enabled) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.enabled != enabled;
        this.enabled = enabled;
    }

    public final boolean isActive() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        return this.active;
    }

    /**
     * Both arguments are validated before the fields are set, and the thread check runs last, so
     * construction passes the same worker-thread check as the accessors.
     */
    public AppSessionState(ControllerHost controllerHost, String appId) {
        Preconditions2.checkNotNullRef(controllerHost);
        Preconditions2.checkNotEmpty(appId);
        this.owner = controllerHost;
        this.appId = appId;
        TaskQueue2 queue = controllerHost.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();
    }

    public final String getUserAgent() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        return this.userAgent;
    }

    public final void setUserAgent(String userAgent) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        // Unlike title, description and adId, an empty user agent is stored as given, with no
        // change to null.
        this.dirty |= !Utils2.areEqual(this.userAgent, userAgent);
        this.userAgent = userAgent;
    }

    public final String getCountryCode() {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        return this.countryCode;
    }

    /**
     * Country codes are stored exactly as given, with no case or empty-string normalization.
     */
    public final void setCountryCode(String countryCode) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= !Utils2.areEqual(this.countryCode, countryCode);
        this.countryCode = countryCode;
    }

    public final void setReferrer(String referrer) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= !Utils2.areEqual(this.referrer, referrer);
        this.referrer = referrer;
    }

    public final void setLocale(String locale) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= !Utils2.areEqual(this.locale, locale);
        this.locale = locale;
    }

    public final void setDuration(long duration) {
        TaskQueue2 queue = owner.scheduler;
        ControllerHost.checkCreated(queue);
        queue.checkOnWorkerThread();

        this.dirty |= this.duration != duration;
        this.duration = duration;
    }
}
