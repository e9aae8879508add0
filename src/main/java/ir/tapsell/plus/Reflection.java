/*
 * Holds one process-wide ReflectionFactory, chosen once when the class loads, and wraps Java
 * classes in KotlinClassReference objects.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.ReflectionFactory;

public abstract class Reflection {

    public static final ReflectionFactory factory;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            // The full implementation is loaded by name, so it is used only when that class is
            // present. Any of the caught failures leaves the variable null.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
            // full reflection is unavailable; the default factory is used
        }
        // A null here falls back to the base ReflectionFactory, so factory is never null.
        factory = reflectionFactory != null ? reflectionFactory : new ReflectionFactory();
    }

    public static KotlinClassReference getOrCreateKotlinClass(Class cls) {
        factory.getClass();
        // A fresh reference is built on every call, with no caching.
        return new KotlinClassReference(cls);
    }
}
