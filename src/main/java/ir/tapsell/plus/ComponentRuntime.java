/*
 * Builds a dependency-injection style registry. Components are gathered from a list and from
 * registrar suppliers, validated, wrapped in lazy providers, then indexed by each interface they
 * publish, either as a single instance provider or as a member of a set provider. Work that
 * touches providers already in the maps is collected as runnables inside the synchronized block
 * and run after it. getProvider and getSetProvider later read the indexes under the same lock, and
 * the eager flag, when it holds a value, decides which components are created at once.
 */
package ir.tapsell.plus;

import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.components.MissingDependencyException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRuntime extends ServiceInitializer implements PlaceholderMarker {

    /**
     * Created first and registered as a component itself, so other components can depend on it.
     */
    public final ListenerRegistry listenerRegistry;

    /**
     * Maps every registered component to its LazyProvider; its keys feed validation and the
     * dependency check.
     */
    public final HashMap components = new HashMap();

    /**
     * Interface class to the provider of the type 0 component publishing it; also holds empty
     * ProviderHolder placeholders for unsatisfied dependencies whose kind is neither 1 nor 2.
     */
    public final HashMap instanceProviders = new HashMap();

    /**
     * Interface class to a LazySetProvider gathering every non-type-0 component that publishes it.
     */
    public final HashMap setProviders = new HashMap();

    /**
     * Read once at the end of the constructor; a null value means no eager initialization.
     */
    public final AtomicReference eagerInitFlag = new AtomicReference();

    /**
     * Returned by getSetProvider for classes without a set provider, so callers never receive
     * null.
     */
    public static final ComponentFactory2 EMPTY_PROVIDER = new ComponentFactory2(0);

    /**
     * arrayList holds registrar suppliers and arrayList2 extra components; null entries in
     * arrayList2 are skipped.
     */
    public ComponentRuntime(MainThreadExecutor mainThreadExecutor, ArrayList arrayList, ArrayList arrayList2) {
        ListenerRegistry registry = new ListenerRegistry(mainThreadExecutor);
        this.listenerRegistry = registry;
        ArrayList arrayList3 = new ArrayList();
        // The listener registry is published under three interfaces and the runtime itself under
        // PlaceholderMarker, ahead of the registrar components.
        arrayList3.add(ObserverHolder.forInstance(registry, ListenerRegistry.class, ComponentContext.class, EmptyMarker4.class));
        arrayList3.add(ObserverHolder.forInstance(this, PlaceholderMarker.class));
        Iterator it = arrayList2.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ObserverHolder component = (ObserverHolder) it.next();
            if (component != null) {
                arrayList3.add(component);
            }
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object registrarProvider = it2.next();
            arrayList4.add(registrarProvider);
        }
        ArrayList arrayList5 = new ArrayList();
        // Registration, validation and indexing happen under the instance lock, so the
        // synchronized getters never see half-filled maps.
        synchronized (this) {
            Iterator it3 = arrayList4.iterator();
            while (it3.hasNext()) {
                ResultSupplier registrarProvider = (ResultSupplier) it3.next();
                try {
                    ComponentRegistrar componentRegistrar = (ComponentRegistrar) registrarProvider.get();
                    if (componentRegistrar != null) {
                        arrayList3.addAll(componentRegistrar.getComponents());
                        it3.remove();
                    }
                } catch (InvalidRegistrarException unused) {
                    it3.remove();
                }
            }
            // On a fresh runtime only the new components are validated; otherwise the already
            // registered keys are validated together with them.
            if (this.components.isEmpty()) {
                SentinelHolder.validateComponents(arrayList3);
            } else {
                ArrayList arrayList6 = new ArrayList(this.components.keySet());
                arrayList6.addAll(arrayList3);
                SentinelHolder.validateComponents(arrayList6);
            }
            Iterator it4 = arrayList3.iterator();
            while (it4.hasNext()) {
                ObserverHolder component = (ObserverHolder) it4.next();
                // Each component gets a lazy provider, so nothing is instantiated at this point.
                this.components.put(component, new LazyProvider(new ComponentInstantiator(0, this, component)));
            }
            // Both indexes are filled before validateDependencies, which looks up
            // instanceProviders and setProviders.
            arrayList5.addAll(processInstanceComponents(arrayList3));
            arrayList5.addAll(processSetComponents());
            validateDependencies();
        }
        // Collected tasks run outside the lock, once all maps are complete.
        Iterator it5 = arrayList5.iterator();
        while (it5.hasNext()) {
            ((Runnable) it5.next()).run();
        }
        // With a flag present, tag 1 components are always created and tag 2 ones only when the
        // flag is true.
        Boolean bool = (Boolean) this.eagerInitFlag.get();
        if (bool != null) {
            initializeEagerComponents(this.components, bool.booleanValue());
        }
    }

    /**
     * Calls get on each provider whose component tag is 1, or 2 when z is true; e.g. with z false
     * a tag 2 component stays lazy. It then takes the registry's pending events and clears that
     * field under the registry lock, so the batch is taken only once.
     */
    public final void initializeEagerComponents(HashMap map, boolean z) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ObserverHolder component = (ObserverHolder) entry.getKey();
            ResultSupplier provider = (ResultSupplier) entry.getValue();
            int i = component.tag;
            if (i == 1 || (i == 2 && z)) {
                provider.get();
            }
        }
        ListenerRegistry registry = this.listenerRegistry;
        Collection pending;
        synchronized (registry) {
            pending = registry.pendingEvents;
            if (pending != null) {
                registry.pendingEvents = null;
            } else {
                pending = null;
            }
        }
        if (pending != null) {
            Iterator iterator = pending.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw new ClassCastException();
            }
        }
    }

    /**
     * Walks every dependency of every registered component. Kind 2 without a set provider gets an
     * empty LazySetProvider. Kind 1 without an instance provider throws MissingDependencyException
     * naming the component and class. Any other kind without one gets an empty ProviderHolder
     * placeholder.
     */
    public final void validateDependencies() {
        for (ObserverHolder component : (Set<ObserverHolder>) this.components.keySet()) {
            for (Dependency dependency : (Set<Dependency>) component.dependencies) {
                if (dependency.kind == 2 && !this.setProviders.containsKey(dependency.dependencyClass)) {
                    Class cls = dependency.dependencyClass;
                    Set emptySet = Collections.emptySet();
                    LazySetProvider setProvider = new LazySetProvider();
                    setProvider.values = null;
                    setProvider.providers = Collections.newSetFromMap(new ConcurrentHashMap());
                    setProvider.providers.addAll(emptySet);
                    this.setProviders.put(cls, setProvider);
                    continue;
                }
                // A kind 2 dependency reaching this point already has a set provider and needs no
                // instance provider.
                if (!this.instanceProviders.containsKey(dependency.dependencyClass)) {
                    if (dependency.kind == 1) {
                        throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.dependencyClass));
                    } else if (dependency.kind == 2) {
                        continue;
                    } else {
                        HashMap hashMap = this.instanceProviders;
                        Class cls2 = dependency.dependencyClass;
                        io.sentry.B state = ProviderHolder.defaultState;
                        ComponentFactory2 factory = ProviderHolder.defaultFactory;
                        ProviderHolder holder = new ProviderHolder();
                        holder.state = state;
                        holder.factory = factory;
                        hashMap.put(cls2, holder);
                    }
                }
            }
        }
    }

    /**
     * Indexes each type 0 component in list under every interface it publishes. The first provider
     * for an interface takes the map slot. A later one is not put in the map but paired with the
     * existing entry in a TaskRunner2 with code 2, which is returned to run after the lock.
     */
    public final ArrayList processInstanceComponents(ArrayList list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ObserverHolder component = (ObserverHolder) it.next();
            if (component.type == 0) {
                ResultSupplier provider = (ResultSupplier) this.components.get(component);
                for (Class cls : (Set<Class>) component.interfaces) {
                    if (!this.instanceProviders.containsKey(cls)) {
                        this.instanceProviders.put(cls, provider);
                    } else {
                        arrayList.add(new TaskRunner2(2, (ProviderHolder) this.instanceProviders.get(cls), provider));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Groups the providers of every registered non-type-0 component by published interface, using
     * all registered components, not only new ones. A new interface gets a LazySetProvider seeded
     * with its group in a concurrent set. For an interface that already has one, each provider
     * becomes a TaskRunner2 with code 3, returned to run after the lock.
     */
    public final ArrayList processSetComponents() {
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.components.entrySet()) {
            ObserverHolder component = (ObserverHolder) entry.getKey();
            if (component.type != 0) {
                ResultSupplier provider = (ResultSupplier) entry.getValue();
                for (Class cls : (Set<Class>) component.interfaces) {
                    if (!hashMap.containsKey(cls)) {
                        hashMap.put(cls, new HashSet());
                    }
                    ((Set) hashMap.get(cls)).add(provider);
                }
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
            if (!this.setProviders.containsKey(entry2.getKey())) {
                Class cls2 = (Class) entry2.getKey();
                Set set = (Set) entry2.getValue();
                LazySetProvider setProvider = new LazySetProvider();
                setProvider.values = null;
                setProvider.providers = Collections.newSetFromMap(new ConcurrentHashMap());
                setProvider.providers.addAll(set);
                this.setProviders.put(cls2, setProvider);
            } else {
                LazySetProvider setProvider2 = (LazySetProvider) this.setProviders.get(entry2.getKey());
                for (ResultSupplier provider2 : (Set<ResultSupplier>) entry2.getValue()) {
                    arrayList.add(new TaskRunner2(3, setProvider2, provider2));
                }
            }
        }
        return arrayList;
    }

    @Override
    public final synchronized ResultSupplier getProvider(Class cls) {
        return (ResultSupplier) this.instanceProviders.get(cls);
    }

    @Override
    public final synchronized ResultSupplier getSetProvider(Class cls) {
        LazySetProvider setProvider = (LazySetProvider) this.setProviders.get(cls);
        if (setProvider != null) {
            return setProvider;
        }
        return EMPTY_PROVIDER;
    }
}
