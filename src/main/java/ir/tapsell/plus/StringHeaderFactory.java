package ir.tapsell.plus;

import com.bumptech.glide.load.model.LazyHeaderFactory;

/**
 * Glide header factory that yields one fixed string. Equality and hashing follow that string, so
 * factories built from equal strings compare equal and hash the same.
 */
public final class StringHeaderFactory implements LazyHeaderFactory {
    public final String value;

    @Override
    public String a() {
        // Returns the stored value unchanged on every call.
        return this.value;
    }

    @Override
    public boolean equals(Object object) {
        // Matches only other StringHeaderFactory instances. The stored value must be non-null,
        // since equals and hashCode dereference it.
        if (object instanceof StringHeaderFactory) {
            StringHeaderFactory headerFactory = (StringHeaderFactory) object;
            return value.equals(headerFactory.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
    }

    public StringHeaderFactory(String value) {
        this.value = value;
    }
}
