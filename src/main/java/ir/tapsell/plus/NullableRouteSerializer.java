/*
 * Makes a serializer accept null by writing or reading a not-null marker ahead of the value. Null
 * is encoded as a bare null, and any other value as the marker followed by the wrapped
 * serializer's output. Its descriptor wraps the inner serializer's descriptor. Equality and
 * hashing depend only on the wrapped serializer, so two wrappers around equal serializers are
 * interchangeable.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

public final class NullableRouteSerializer implements CompositeContract {

    public final NullableSerialDescriptor descriptor;

    public final CompositeContract serializer;

    public NullableRouteSerializer(CompositeContract compositeContract) {
        this.serializer = compositeContract;
        this.descriptor = new NullableSerialDescriptor(compositeContract.getRequest());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so instances of any other class never compare equal.
        if (obj == null || NullableRouteSerializer.class != obj.getClass()) {
            return false;
        }
        return Preconditions2.areEqual(this.serializer, ((NullableRouteSerializer) obj).serializer);
    }

    @Override
    public final SerialDescriptor getRequest() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public final Object deserialize(RouteDecoder routeDecoder) {
        // The marker check must come first. When it reports no value, decodeNull supplies the
        // result and the inner serializer is never called.
        return routeDecoder.decodeNotNullMark() ? routeDecoder.decodeSerializableValue(this.serializer) : routeDecoder.decodeNull();
    }

    @Override
    public final void handle(Encoder2 encoder2, Object obj) {
        // Mirror of deserialize: the marker and value are written only for non-null objects.
        if (obj != null) {
            encoder2.encodeNotNullMark();
            encoder2.encodeSerializableValue(this.serializer, obj);
        } else {
            encoder2.encodeNull();
        }
    }
}
