/*
 * Singleton Merger whose merge always throws ClassCastException, after first dereferencing its
 * first argument.
 */
package ir.tapsell.plus;

public final class ThrowingMerger implements Merger {
    public static final ThrowingMerger INSTANCE = new ThrowingMerger();

    static {
        FieldKey.of("messagingClientEventExtension");
    }

    @Override
    public final void merge(Object obj, Object obj2) {
        obj.getClass();
        throw new ClassCastException();
    }
}
