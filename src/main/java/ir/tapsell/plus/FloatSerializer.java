/*
 * Stateless singleton serializer for floats. It describes itself as "kotlin.Float" of FLOAT kind,
 * boxes the decoded float on read, and on write accepts any Number.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

public final class FloatSerializer implements CompositeContract {

    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final ShortDescriptor descriptor = new ShortDescriptor("kotlin.Float", ValueKind.FLOAT);

    @Override
    public final TreeNode descriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(RouteDecoder decoder) {
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public final void serialize(Encoder2 encoder, Object obj) {
        // The value is cast to Number, so a Double 1.5 is written as 1.5f. A non-Number throws
        // ClassCastException.
        encoder.encodeFloat(((Number) obj).floatValue());
    }

}
