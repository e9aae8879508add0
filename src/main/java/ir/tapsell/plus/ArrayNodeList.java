/*
 * Holds child Key values in order and makes them iterable; equality and hash come from the element
 * list alone, so two lists with equal elements match.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.Iterator;

public final class ArrayNodeList extends Key implements Iterable<Key> {
    public final ArrayList<Key> elements;

    public ArrayNodeList() {
        this.elements = new ArrayList<>();
    }

    @Override
    public final String asString() {
        ArrayList<Key> arrayList = this.elements;
        // Only a one-element list yields a string, that element's own; an empty list or one with
        // several elements throws IllegalStateException.
        if (arrayList.size() == 1) {
            return arrayList.get(0).asString();
        }
        throw new IllegalStateException();
    }

    @Override
    public final Iterator<Key> iterator() {
        return this.elements.iterator();
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof ArrayNodeList) && ((ArrayNodeList) obj).elements.equals(this.elements));
    }
}
