/*
 * Singleton serializer for boolean values, described as "kotlin.Boolean" with
 * PrimitiveKind.BOOLEAN. Decoding and encoding go straight to the decoder's and encoder's boolean
 * methods.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

public final class BooleanSerializer implements CompositeContract {
    public static final BooleanSerializer INSTANCE;
    public static final ShortDescriptor DESCRIPTOR;

    static {
        BooleanSerializer instance = new BooleanSerializer();
        INSTANCE = instance;
        DESCRIPTOR = new ShortDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN);
    }

    @Override  // ir.tapsell.plus.CompositeContract
    public final TreeNode getDescriptor() {
        return BooleanSerializer.DESCRIPTOR;
    }

    @Override  // ir.tapsell.plus.CompositeContract
    public final Object deserialize(RouteDecoder decoder) {
        return decoder.decodeBoolean();
    }

    @Override  // ir.tapsell.plus.CompositeContract
    public final void serialize(Encoder2 encoder, Object value) {
        // The value is cast to Boolean, so any other type throws ClassCastException before
        // anything is encoded.
        encoder.encodeBoolean((Boolean) value);
    }
}
