/*
 * Map base whose entrySet and keySet are final and delegate to abstract hooks. size casts the map
 * itself to kotlinx.coroutines.debug.internal.a and returns a.b.get(this).
 */
package ir.tapsell.plus;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public abstract class CoroutineDebugMap extends AbstractMap implements Map, MutableMapMarker {
    @Override
    public final Set entrySet() {
        return this.entrySetImpl();
    }

    public abstract Set entrySetImpl();

    @Override
    public final Set keySet() {
        return this.keySetImpl();
    }

    public abstract Set keySetImpl();

    @Override
    public final int size() {
        // Calling size on an instance that is not of that type throws ClassCastException.
        kotlinx.coroutines.debug.internal.a map = (kotlinx.coroutines.debug.internal.a) this;
        return kotlinx.coroutines.debug.internal.a.b.get(map);
    }
}
