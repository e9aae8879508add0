/*
 * Value object that pairs a network type with a mobile subtype, and either one may be null.
 * Equality and hashing use both fields. toString renders them as
 * "NetworkConnectionInfo{networkType=..., mobileSubtype=...}".
 */
package ir.tapsell.plus;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$MobileSubtype;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$NetworkType;

public final class NetworkInfoValue extends ConnectionInfo {
    public final NetworkConnectionInfo$NetworkType networkType;
    public final NetworkConnectionInfo$MobileSubtype mobileSubtype;

    public NetworkInfoValue(NetworkConnectionInfo$NetworkType networkType, NetworkConnectionInfo$MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConnectionInfo) {
            ConnectionInfo that = (ConnectionInfo) o;
            NetworkConnectionInfo$NetworkType networkType = this.networkType;
            // Each field is compared in a null-safe way: two nulls count as equal, while one null
            // against a value does not.
            if (networkType == null ? ((NetworkInfoValue) that).networkType == null : networkType.equals(((NetworkInfoValue) that).networkType)) {
                NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null ? ((NetworkInfoValue) that).mobileSubtype == null : mobileSubtype.equals(((NetworkInfoValue) that).mobileSubtype)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkConnectionInfo$NetworkType networkType = this.networkType;
        // Start with the first field's hash (0 if null), xor it with 1000003, multiply by 1000003,
        // then xor the second field's hash. Overflow is expected. With both fields null this gives
        // 1000003 × 1000003 wrapped to int, which is -721379959.
        int hash = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
        return (mobileSubtype == null ? 0 : mobileSubtype.hashCode()) ^ hash;
    }

    @Override
    public final String toString() {
        // String.valueOf turns a null field into "null" instead of throwing.
        String networkType = String.valueOf(this.networkType);
        String mobileSubtype = String.valueOf(this.mobileSubtype);
        StringBuilder sb = new StringBuilder("NetworkConnectionInfo{networkType=");
        sb.append(networkType);
        sb.append(", mobileSubtype=");
        sb.append(mobileSubtype);
        sb.append("}");
        return sb.toString();
    }
}
