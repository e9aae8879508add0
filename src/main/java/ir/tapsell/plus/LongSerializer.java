/*
 * Singleton serializer for long values. deserialize reads one long from the decoder, serialize
 * accepts any Number and writes its longValue, and the shared descriptor names the type
 * "kotlin.Long" with the LONG primitive kind.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

public final class LongSerializer implements CompositeContract {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final ShortDescriptor descriptor = new ShortDescriptor("kotlin.Long", PrimitiveKinds.LONG);

    @Override
    public final Object deserialize(RouteDecoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public final void serialize(Encoder2 encoder, Object value) {
        // An Integer 5 is written as 5L; a value that is not a Number throws ClassCastException.
        encoder.encodeLong(((Number) value).longValue());
    }

    @Override
    public final TreeNode getDescriptor() {
        return descriptor;
    }
}
