/*
 * Gives Key value semantics from the wrapped LinkedTreeMap: two wrappers are equal and hash alike
 * when their maps hold equal entries.
 */
package ir.tapsell.plus;

import com.google.gson.internal.LinkedTreeMap;

public final class LinkedTreeMapWrapper extends Key {
    public final LinkedTreeMap map = new LinkedTreeMap<>();

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof LinkedTreeMapWrapper) && ((LinkedTreeMapWrapper) obj).map.equals(this.map));
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
}
