/*
 * Contract for script values: copying, conversion to boolean, string and number, key iteration and
 * named method calls with a context. It also holds shared constants for undefined, null, true,
 * false, the empty string and the control-flow signals.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.Iterator;

public interface JsValue {
    final UndefinedValue UNDEFINED = new UndefinedValue();
    final NullValue NULL = new NullValue();

    /**
     * These control-flow signals are single shared JsError instances, so one object serves every
     * continue, break or return.
     */
    final JsError CONTINUE = new JsError("continue");
    final JsError BREAK = new JsError("break");
    final JsError RETURN = new JsError("return");

    final BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    final BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    final StringValue EMPTY = new StringValue("");

    JsValue copyValue();

    Boolean asBoolean();

    String asString();

    Double asNumber();

    Iterator keys();

    JsValue callMethod(String name, JsContext ctx, ArrayList params);
}
