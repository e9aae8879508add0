/*
 * Singleton serializer for a type that has no values. Its descriptor is
 * NothingDescriptor.INSTANCE. Every deserialize call throws SerializationException.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

import kotlinx.serialization.SerializationException;

public final class NothingSerializer implements CompositeContract {
    public static final NothingSerializer INSTANCE;
    public static final NothingDescriptor DESCRIPTOR;

    static {
        NothingSerializer instance = new NothingSerializer();
        INSTANCE = instance;
        DESCRIPTOR = NothingDescriptor.INSTANCE;
    }

    @Override  // ir.tapsell.plus.CompositeContract
    public final TreeNode getDescriptor() {
        return NothingSerializer.DESCRIPTOR;
    }

    @Override  // ir.tapsell.plus.CompositeContract
    public final Object deserialize(RouteDecoder decoder) {
        throw new SerializationException("\'kotlin.Nothing\' does not have instances");
    }

    @Override  // ir.tapsell.plus.CompositeContract
    public final void serialize(Encoder2 encoder, Object value) {
        // The value is cast to Void, so a non-null object of any other type throws
        // ClassCastException. The parameter check runs next, and SerializationException is thrown
        // after it.
        Preconditions2.checkParameterNotNull(((Void) value), "value");
        throw new SerializationException("\'kotlin.Nothing\' cannot be serialized");
    }
}
