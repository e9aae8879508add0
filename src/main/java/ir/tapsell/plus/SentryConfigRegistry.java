/*
 * Builds one static io.sentry.p registry at class load from serializer entries for three classes,
 * an empty deserializer map, the default FallbackEncoder and the value 25.
 */
package ir.tapsell.plus;

import java.util.HashMap;

public abstract class SentryConfigRegistry {
    public static final io.sentry.p registry;

    static {
        HashMap serializerMap = new HashMap<Class<?>, Object>();
        HashMap deserializerMap = new HashMap<Class<?>, Object>();
        FallbackEncoder fallback;

        fallback = FallbackEncoder.DEFAULT;
        serializerMap.put(SentryConfigRegistry.class, ThrowingMerger.INSTANCE);
        deserializerMap.remove(SentryConfigRegistry.class);
        serializerMap.put(CardStateHolder.class, CardStateSerializer.INSTANCE);
        deserializerMap.remove(CardStateHolder.class);

        serializerMap.put(CardConfig.class, CardConfigSerializer.INSTANCE);
        deserializerMap.remove(CardConfig.class);

        // Both maps are passed as new HashMap copies, so later changes to the local maps would not
        // reach the registry.
        registry = new io.sentry.p(new HashMap<Class<?>, Object>(serializerMap),

                new HashMap<Class<?>, Object>(deserializerMap),
                fallback, 25);
    }

}
