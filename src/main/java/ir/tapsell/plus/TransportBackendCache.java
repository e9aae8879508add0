/*
 * Maps backend names to transport backends that are created lazily, sharing one factory loader and
 * one source of context and clocks. getBackend returns a cached instance when there is one.
 * Otherwise it asks the loader for a factory for that name and builds a backend from the
 * application context, both clocks and the name.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

/**
 * Holds the backends created so far and creates new ones on demand.
 */
public final class TransportBackendCache {

  public final HashMap<String, DataTransportBackend> backends;
  public final BackendFactoryLoader factories;
  public final BackendContextSource backendContext;

  public TransportBackendCache(Context applicationContext, BackendContextSource backendContext) {
    BackendFactoryLoader factories = new BackendFactoryLoader(applicationContext, 9);
    this.backends = new HashMap<>();
    this.factories = factories;
    this.backendContext = backendContext;
  }

  /** Fetches an existing backend, or creates one if it does not exist */
  public final synchronized DataTransportBackend getBackend(String name) {
    // The method is synchronized, so two callers asking for the same new name share one backend
    // instead of creating two.
    if (backends.containsKey(name)) {
      return backends.get(name);
    }
    CctBackendFactory factory = factories.getFactory(name);
    if (factory == null) {
      // Unknown names return null and are not cached, so every later call looks up the factory
      // again.
      return null;
    }
    BackendContextSource backendContext = this.backendContext;
    BackendCreationContext context =
        new BackendCreationContext(
            backendContext.applicationContext,
            backendContext.wallClock,
            backendContext.monotonicClock,
            name
        );
    DataTransportBackend backend = factory.create(context);
    backends.put(name, backend);
    return backend;
  }
}
