/*
 * Singleton encoder that writes a network info value's networkType and mobileSubtype into an
 * EncodeSink under two fixed field descriptors.
 */
package ir.tapsell.plus;

public final class NetworkInfoEncoder implements Merger
{
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldDescriptor networkTypeKey = FieldDescriptor.of("networkType");
    public static final FieldDescriptor mobileSubtypeKey = FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(Object obj, Object obj2)
    {
        NetworkInfoValue networkInfoValue = (NetworkInfoValue)obj;
        EncodeSink encodeSink = (EncodeSink)obj2;
        // The value must actually be a NetworkInfoData; any other NetworkInfoValue causes a
        // ClassCastException here.
        NetworkInfoData networkInfoData = (NetworkInfoData)networkInfoValue;
        encodeSink.add(networkTypeKey, networkInfoData.networkType);
        encodeSink.add(mobileSubtypeKey, networkInfoData.mobileSubtype);
    }
}
