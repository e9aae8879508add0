/*
 * ValueListener whose construct always throws a JsonIOException carrying message.
 */
package ir.tapsell.plus;

import com.google.gson.JsonIOException;

public final class JsonFailure implements ValueListener {
    public String message;

    @Override
    public final Object construct() {
        throw new JsonIOException(this.message);
    }
}
