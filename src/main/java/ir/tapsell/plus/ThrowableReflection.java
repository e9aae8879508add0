package ir.tapsell.plus;

import java.lang.reflect.Method;

public abstract class ThrowableReflection {
    /**
     * Holds Throwable.addSuppressed(Throwable) if the runtime exposes it, otherwise null; callers
     * must check for null before invoking it.
     */
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Preconditions2.checkNotNullSimple(methods);
        Method addSuppressed = null;
        for (Method method : methods) {
            if (Preconditions2.equalsNullable(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Preconditions2.throwIfNull(parameterTypes, "getParameterTypes(...)");
                // Only the overload with exactly one Throwable parameter qualifies; any other
                // arity maps to null and never matches.
                if (Preconditions2.equalsNullable(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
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
            if (!Preconditions2.equalsNullable(methods[i].getName(), "getSuppressed")) {
                i++;
            } else {
                break;
            }
        }
    }
}
