// Stand-in for play-services-measurement's internal optional value (com.google.android.gms.internal.measurement.zzhz):
// the measurement library is not on the class path. zzc() = absent, zzd(v) = present, zzb() = is present, zza() = value.
package com.google.android.gms.internal.measurement;

public final class zzhz<T> {
    private static final zzhz<Object> ABSENT = new zzhz<>(null);
    private final T value;

    private zzhz(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> zzhz<T> zzc() {
        return (zzhz<T>) ABSENT;
    }

    public static <T> zzhz<T> zzd(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new zzhz<>(value);
    }

    public boolean zzb() {
        return value != null;
    }

    public T zza() {
        if (value == null) {
            throw new IllegalStateException("Optional is absent");
        }
        return value;
    }
}
