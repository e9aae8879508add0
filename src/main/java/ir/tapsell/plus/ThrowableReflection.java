/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, when the class is first
 * loaded. If no such method exists, addSuppressedMethod is null, so callers must check for null
 * before invoking it.
 */
package ir.tapsell.plus;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableReflection {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        Method addSuppressed = null;
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // Accepts only a method with exactly one parameter whose type is Throwable.
                if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    addSuppressed = method;
                    break;
                }
            }
        }
        addSuppressedMethod = addSuppressed;
        // Searches for getSuppressed; the result is not kept.
        int length = methods.length;
        int i = 0;
        while (i < length) {
            if (!Intrinsics.areEqual(methods[i].getName(), "getSuppressed")) {
                i++;
            } else {
                break;
            }
        }
    }
}
