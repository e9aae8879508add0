/*
 * Immutable wrapper holding one ComputeResult reference set at construction.
 */
package ir.tapsell.plus;

public final class SerializerHolder {

    public final ComputeResult serializer;

    public SerializerHolder(ComputeResult serializer) {
        this.serializer = serializer;
    }
}
