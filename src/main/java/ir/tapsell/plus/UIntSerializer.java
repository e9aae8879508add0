/*
 * Kotlin serialization adapter that writes a UIntValue as an inline int under a primitive
 * descriptor named kotlin.UInt. Reading wraps the decoded int back into a UIntValue.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

public final class UIntSerializer implements ComputeResult {
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final PrimitiveDescriptor descriptor = DescriptorFactory.newFunction("kotlin.UInt", IntKind.INSTANCE);

    @Override
    public final TreeNode getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(RouteDecoder decoder) {
        return new UIntValue(decoder.decodeInline(descriptor).decodeInt());
    }

    @Override
    public final void serialize(Encoder2 encoder, Object obj) {
        // Any object that is not a UIntValue fails here with a ClassCastException before anything
        // is encoded.
        int i = ((UIntValue) obj).value;
        encoder.encodeInline(descriptor).encodeInt(i);
    }
}
