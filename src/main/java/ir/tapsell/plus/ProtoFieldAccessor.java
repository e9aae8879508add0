/*
 * Abstract clear and copy operations on one field selected by a long, with two shared static
 * instances: a ListFieldMerger and a FullSchemaMerger.
 */
package ir.tapsell.plus;

public abstract class ProtoFieldAccessor {
    public static final ListFieldMerger liteSchema = new ListFieldMerger();
    public static final FullSchemaMerger fullSchema = new FullSchemaMerger();

    public abstract void clearField(Object obj, long j);

    public abstract void copyField(com.google.android.gms.internal.measurement.D obj,
            com.google.android.gms.internal.measurement.D obj2, long j);
}
