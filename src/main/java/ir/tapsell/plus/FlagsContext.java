/*
 * Immutable pair of an Android Context and an optional ValueSupplier, with equality, hashing and
 * text all derived from both fields.
 */
package ir.tapsell.plus;

import android.content.Context;

public final class FlagsContext {
    public final Context context;

    public final ValueSupplier hermeticFileOverrides;

    public FlagsContext(Context context, ValueSupplier hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlagsContext)) {
            return false;
        }
        FlagsContext dt = (FlagsContext) obj;
        // Contexts must be equal, and the overrides must either both be null or be equal; a null
        // context makes this, and hashCode, throw NullPointerException.
        return this.context.equals(dt.context) && (this.hermeticFileOverrides == null ? dt.hermeticFileOverrides == null : this.hermeticFileOverrides.equals(dt.hermeticFileOverrides));
    }

    @Override
    public final int hashCode() {
        return (((this.context.hashCode() ^ 1000003) * 1000003) ^ (this.hermeticFileOverrides == null ? 0 : this.hermeticFileOverrides.hashCode())) ^ 0;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        // 46 is the length of the fixed text appended below, 21 for "FlagsContext{context=", 24
        // for ", hermeticFileOverrides=" and 1 for "}", so the builder never has to grow.
        StringBuilder sb = new StringBuilder(valueOf.length() + 46 + valueOf2.length());
        sb.append("FlagsContext{context=");
        sb.append(valueOf);
        sb.append(", hermeticFileOverrides=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }
}
