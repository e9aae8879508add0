/*
 * Finds the shared sun.misc.Unsafe instance through reflection, either directly or as a
 * PrivilegedExceptionAction whose run returns it.
 */
package ir.tapsell.plus;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessAction implements PrivilegedExceptionAction {
    public static final Unsafe getUnsafe() throws IllegalAccessException {
        // Each declared field is made accessible and read statically; the first value that is an
        // Unsafe is returned, and null if none matches.
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        Unsafe unsafe = null;
        return unsafe;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
