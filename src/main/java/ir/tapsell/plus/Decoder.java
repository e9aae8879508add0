package ir.tapsell.plus;

/**
 * Decoder of a format that is read linearly. Primitive values are decoded through this interface.
 */
public interface Decoder {
    /**
     * Returns {@code true} if the following value in the input is not null
     * and {@code false} if it is.
     */
    boolean decodeNotNullMark();

    /**
     * Decodes a null value at the current position.
     */
    Void decodeNull();

    /**
     * Decodes a {@code boolean} value at the current position.
     */
    boolean decodeBoolean();

    /**
     * Decodes a {@code byte} value at the current position.
     */
    byte decodeByte();

    /**
     * Decodes a {@code short} value at the current position.
     */
    short decodeShort();

    /**
     * Decodes an {@code int} value at the current position.
     */
    int decodeInt();

    /**
     * Decodes a {@code long} value at the current position.
     */
    long decodeLong();

    /**
     * Decodes a {@code float} value at the current position.
     */
    float decodeFloat();

    /**
     * Decodes a {@code double} value at the current position.
     */
    double decodeDouble();

    /**
     * Decodes a {@code char} value at the current position.
     */
    char decodeChar();

    /**
     * Decodes a {@code String} value at the current position.
     */
    String decodeString();

    /**
     * Decodes the index of the enum entry of the given descriptor at the current position.
     */
    int decodeEnum(PluginGeneratedSerialDescriptor enumDescriptor);

    /**
     * Returns a {@code Decoder} for an inline value of the given descriptor at the current position.
     */
    Decoder decodeInline(PluginGeneratedSerialDescriptor inlineDescriptor);

    /**
     * Begins a structured value of the given descriptor. Its elements are read through the
     * returned decoder rather than through this one.
     */
    StructureDecoder beginStructure(PluginGeneratedSerialDescriptor descriptor);

    /**
     * Decodes the value at the current position by passing this decoder to the given deserializer,
     * which returns the result.
     */
    Object decodeSerializableValue(RouteSerializer deserializer);

}
