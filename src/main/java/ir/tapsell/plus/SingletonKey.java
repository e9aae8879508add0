/*
 * Key with one shared instance, where equals is true for any SingletonKey and hashCode is taken
 * from the class, so all instances behave as one key in hashed collections.
 */
package ir.tapsell.plus;

public final class SingletonKey extends Key {
    public static final SingletonKey INSTANCE;

    static {
        INSTANCE = new SingletonKey();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof SingletonKey;
    }

    @Override
    public final int hashCode() {
        return SingletonKey.class.hashCode();
    }
}
