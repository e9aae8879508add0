/*
 * Builds the Android main-thread coroutine dispatcher once, when the class is first loaded. It
 * lists the available providers, keeps the one reporting the highest priority, and wraps a handler
 * for the main looper in the dispatcher. Any exception thrown here surfaces as
 * ExceptionInInitializerError, and after that the class cannot be used.
 */
package ir.tapsell.plus;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * Loads the main dispatcher from the available providers, picking the one with the highest priority.
 */
public abstract class MainDispatcherHolder {
    public static final kotlinx.coroutines.android.a mainDispatcher;

    static {
        int ignored = SystemProps.intValue;
        String fastLoader = null;
        try {
            // A security manager may forbid reading system properties. In that case the property
            // is treated as absent.
            fastLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {}
        if (fastLoader != null) {
            Boolean.parseBoolean(fastLoader); // ignore result
        }
        Iterator providers;
        try {
            // The provider list is fixed to one instance. Any failure while building it is
            // rethrown as ServiceConfigurationError.
            providers = Arrays.asList(new MainDispatcherProvider[]{new MainDispatcherProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Iterable candidates = (Iterable) kotlin.sequences.a.k(kotlin.sequences.a.a(providers));
        Iterator it = candidates.iterator();
        Object next = null;
        if (it.hasNext()) {
            next = it.next();
            // A single provider is taken directly. Otherwise a later provider replaces the current
            // one only when its priority is strictly higher, so ties keep the earliest.
            if (it.hasNext()) {
                int priority = ((MainDispatcherProvider) next).priority();
                do {
                    Object next2 = it.next();
                    int candidatePriority = ((MainDispatcherProvider) next2).priority();
                    if (priority < candidatePriority) {
                        next = next2;
                        priority = candidatePriority;
                    }
                } while (it.hasNext());
            }
        }
        final MainDispatcherProvider mainDispatcherProvider = (MainDispatcherProvider) next;
        // With no provider at all there is nothing to build the dispatcher from, so initialisation
        // stops with instructions.
        if (mainDispatcherProvider == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        kotlinx.coroutines.android.a aVar;
        try {
            mainDispatcherProvider.getClass();
            Looper mainLooper = Looper.getMainLooper();
            // A null main looper ends initialisation with an error instead of building a handler
            // around nothing.
            if (mainLooper == null) {
                throw new IllegalStateException("The main looper is not available");
            }
            aVar = new kotlinx.coroutines.android.a(MainLooperSupport.createHandler(mainLooper));
        } catch (Throwable cause) {
            mainDispatcherProvider.getClass();
            throw cause;
        }
        mainDispatcher = aVar;
    }
}
