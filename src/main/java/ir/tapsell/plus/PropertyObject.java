/*
 * Base class for named script objects that act both as a value and as a host with their own
 * property map. Reads, writes and key iteration go through that map. Method calls other than
 * toString are forwarded to AppDbUtils.callFunction together with this object. Subclasses supply
 * invoke, and equals and hashCode depend only on the name.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class PropertyObject implements JsValue, ScriptHost {
    /**
     * Maps property name to JsValue. Null values are never stored, because setProperty removes the
     * key instead.
     */
    public final HashMap properties = new HashMap();
    public final String name;

    public PropertyObject(String name) {
        this.name = name;
    }

    @Override
    public final boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    @Override
    public final Iterator propertyIterator() {
        final Iterator it = properties.keySet().iterator();
        // Iterates over the map's key set, so it yields property names only.
        return new PropertyKeyIterator(it);
    }

    @Override
    public final JsValue callMethod(String methodName, JsContext context, ArrayList args) {
        // toString is answered here with the object's name, without consulting any property called
        // toString.
        if ("toString".equals(methodName))
            return new StringValue(this.name);
        else
            return AppDbUtils.callFunction(this, new StringValue(methodName), context, args);
    }

    @Override
    public final JsValue getProperty(String name) {
        // A missing name yields JsValue.UNDEFINED rather than null.
        if (properties.containsKey(name))
            return (JsValue) properties.get(name);
        else
            return JsValue.UNDEFINED;
    }

    @Override
    public final void setProperty(String name, JsValue value) {
        // Setting null deletes the key, so hasProperty then returns false.
        if (value == null) properties.remove(name);
        else
            properties.put(name, value);
    }

    @Override
    public JsValue getSelf() {
        return this;
    }

    @Override
    public final Boolean toBoolean() {
        // Every such object is truthy and, below, converts to NaN, whatever its properties hold.
        return true;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof PropertyObject)) return false;
        else {
            PropertyObject po = (PropertyObject) other;
            // Objects with the same non-null name are equal even if their properties differ. An
            // object with a null name equals only itself.
            if (this.name != null)
                return this.name.equals(po.name);
            else
                return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // This matches equals: it is the name's hash, or 0 when the name is null.
        if (this.name != null) result = name.hashCode();
        return result;
    }

    public abstract JsValue invoke(JsContext context, List args);
}
