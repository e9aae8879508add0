/*
 * Base service client that wraps the given listeners in connection and failure adapters and keeps
 * the scope set from deviceMetadata. getScopes returns that set only when requiresSignIn is true
 * and an empty set otherwise, while getClientScopes returns the set unconditionally; getAccount
 * returns null.
 */
package ir.tapsell.plus;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class ScopedApiClient extends BaseServiceClient implements SignInClient {
    public final Set scopes;

    public ScopedApiClient(Context context, Looper looper, int i, DeviceMetadata deviceMetadata, StatusCallback statusCallback, ConnectionFailedListener connectionFailedListener) {
        // Both listeners go through checkNotNullRef before they are wrapped, and the client name
        // comes from deviceMetadata.realClientName.
        super(context, looper, ServiceSupervisor.getInstance(context), ApiAvailability.INSTANCE, i, new ConnectionCallbacksAdapter(20, (StatusCallback) Preconditions2.checkNotNullRef(statusCallback)), new ConnectionFailedAdapter(24, (ConnectionFailedListener) Preconditions2.checkNotNullRef(connectionFailedListener)), (String) deviceMetadata.realClientName);
        Set set = (Set) deviceMetadata.allScopes;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            if (!set.contains((Scope) it.next())) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        // The set reference itself is kept, not a copy, so later changes to
        // deviceMetadata.allScopes show through both getters.
        this.scopes = set;
    }

    @Override
    public final Set getScopes() {
        return requiresSignIn() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final Account getAccount() {
        return null;
    }

    @Override
    public final Set getClientScopes() {
        return this.scopes;
    }
}
