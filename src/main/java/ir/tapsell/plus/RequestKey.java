/*
 * Pairs a Glide SingleRequest with an Executor, and bases equality and hashing on the request
 * alone. Two keys with the same request but different executors are therefore equal and collide in
 * hash-based collections.
 */
package ir.tapsell.plus;

import com.bumptech.glide.request.SingleRequest;

import java.util.concurrent.Executor;

public final class RequestKey {
    public final SingleRequest request;
    public final Executor executor;

    public RequestKey(SingleRequest singleRequest, Executor executor) {
        this.request = singleRequest;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RequestKey) || !this.request.equals(((RequestKey) obj).request)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }
}
