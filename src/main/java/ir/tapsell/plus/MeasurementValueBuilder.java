/*
 * Sets values on a wrapped message through four setters. Each setter casts message to o and calls
 * one of its static methods with a double, long or string. Before writing, each setter calls
 * copyOnWrite and clears isBuilt when isBuilt is true. The copy therefore runs once per built
 * state, not on every set.
 */
package ir.tapsell.plus;

public final class MeasurementValueBuilder extends ApiClient {
    public MeasurementValueBuilder(com.google.android.gms.internal.measurement.D d) {
        super(d);
    }

    public final void setDoubleValue(double d) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        com.google.android.gms.internal.measurement.o.y((com.google.android.gms.internal.measurement.o) this.message, d);
    }

    public final void setLongValue(long j) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        com.google.android.gms.internal.measurement.o.w((com.google.android.gms.internal.measurement.o) this.message, j);
    }

    public final void setStringValue(String str) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        com.google.android.gms.internal.measurement.o.t((com.google.android.gms.internal.measurement.o) this.message, str);
    }

    public final void setUtf8Value(String str) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        com.google.android.gms.internal.measurement.o.u((com.google.android.gms.internal.measurement.o) this.message, str);
    }
}
