/*
 * Wrapper around a Java Class that returns its simple and qualified names through Kotlin's
 * ClassReference, building a new ClassReference on every call.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.ClassReference;

/**
 * The Kotlin class reference of a Java class; names come from Kotlin's own ClassReference.
 */
public final class KotlinClassReference {
    public final Class<?> jClass;

    public KotlinClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }

    public String getSimpleName() {
        return new ClassReference(jClass).getSimpleName();
    }

    public String getQualifiedName() {
        return new ClassReference(jClass).getQualifiedName();
    }
}
