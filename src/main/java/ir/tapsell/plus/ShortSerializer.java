/*
 * Stateless serializer for short values, shared through INSTANCE. Its primitive descriptor is
 * named kotlin.Short. It decodes through the decoder's short read and encodes any Number narrowed
 * to short.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

public final class ShortSerializer implements CompositeContract {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final ShortDescriptor descriptor = new ShortDescriptor("kotlin.Short", PrimitiveKind.SHORT);

    @Override
    public final TreeNode getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(RouteDecoder decoder) {
        return Short.valueOf(decoder.decodeShort());
    }

    @Override
    public final void serialize(Encoder2 encoder, Object value) {
        // Narrowing keeps the low 16 bits, so an Integer 70000 is written as 4464. A value that is
        // not a Number throws ClassCastException.
        short shortValue = ((Number) value).shortValue();
        encoder.encodeShort(shortValue);
    }
}
