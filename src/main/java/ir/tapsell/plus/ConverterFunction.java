/*
 * One object serving two callback roles: as a Function it converts a list through WorkSpec.a, and
 * as a ComponentProvider it builds a component through TransportRegistrar.a.
 */
package ir.tapsell.plus;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.List;

public final class ConverterFunction implements Function, ComponentProvider {
    @Override
    public Object apply(Object list) {
        return WorkSpec.a((List) list);
    }

    @Override
    public Object create(ComponentRequest entry) {
        return TransportRegistrar.a(entry);
    }
}
