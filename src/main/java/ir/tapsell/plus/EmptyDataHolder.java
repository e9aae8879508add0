/*
 * Holds one shared CollectionBundle, built once at class load from five kotlin.collections.c.o()
 * results.
 */
package ir.tapsell.plus;

public abstract class EmptyDataHolder {
        public static final CollectionBundle EMPTY = new CollectionBundle(kotlin.collections.c.o(), kotlin.collections.c.o(),
                kotlin.collections.c.o(), kotlin.collections.c.o(), kotlin.collections.c.o());
}
