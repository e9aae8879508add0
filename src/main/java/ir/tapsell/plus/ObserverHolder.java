/*
 * Describes one registrable component: the interfaces it provides, its dependencies, tag and type
 * codes, a factory and an exported set. All three sets are kept as read-only views.
 * createComponent builds one for an existing instance, with no dependencies, tag 0 and type 0.
 */
package ir.tapsell.plus;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ObserverHolder {
    public final Set dependencies;
    public final ComponentProvider factory;
    public final Set interfaces;
    public final int tag;
    public final Set exported;
    public final int type;

    public ObserverHolder(HashSet providedInterfaces, HashSet dependencies, int tag, int type, ComponentProvider factory,
            HashSet exported) {
        // unmodifiableSet returns a view, so callers must not change the sets they pass in;
        // createComponent passes fresh copies.
        this.interfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.tag = tag;
        this.type = type;
        this.factory = factory;
        this.exported = Collections.unmodifiableSet(exported);
    }

    /**
     * Starts a ComponentBuilder for the class with no extra interfaces.
     */
    public static ComponentBuilder builder(Class cls) {
        return new ComponentBuilder(cls, new Class[0]);
    }

    public static ObserverHolder createComponent(Object instance, Class primaryInterface,
            Class... extraInterfaces) {
        HashSet providedInterfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet exported = new HashSet();
        providedInterfaces.add(primaryInterface);
        // Every extra interface goes to AppUtils.requireNotNull with the message "Null interface"
        // before any are added; the primary interface gets no such check.
        for (Class extraInterface : extraInterfaces) {
            AppUtils.requireNotNull(extraInterface, "Null interface");
        }
        Collections.addAll(providedInterfaces, extraInterfaces);
        io.sentry.android.core.internal.gestures.c factory = new io.sentry.android.core.internal.gestures.c(7, instance);
        return new ObserverHolder(new HashSet(providedInterfaces), new HashSet(dependencies), 0, 0, factory, exported);
    }

    /**
     * Example output for one interface, no dependencies and zero codes: Component<[interface
     * a.B]>{0, type=0, deps=[]}.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Component<");
        sb.append(Arrays.toString(this.interfaces.toArray()));
        sb.append(">{");
        sb.append(this.tag);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", deps=");
        sb.append(Arrays.toString(this.dependencies.toArray()));
        sb.append("}");
        return sb.toString();
    }
}
