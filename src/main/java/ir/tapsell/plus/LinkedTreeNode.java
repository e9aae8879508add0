/*
 * Entry node that sits both in a height-tracked binary tree (parent, left, right) and in a
 * circular doubly linked list (next, prev). A keyless node linked to itself serves as the list
 * header. Every other node splices itself into the list when constructed. Equality and hashing
 * follow the Map.Entry rules.
 */
package ir.tapsell.plus;

import java.util.Map;

public final class LinkedTreeNode implements Map.Entry {
    public LinkedTreeNode parent;
    public final Object key;
    public LinkedTreeNode left;
    public LinkedTreeNode right;
    public LinkedTreeNode next;
    public LinkedTreeNode prev;
    public Object value;
    /**
     * A new non-header node starts at 1; the header keeps 0.
     */
    public int height;

    /** Create the header entry. */
    public LinkedTreeNode() {
        super();
        this.key = null;
        // Both links point back at the header, which is how an empty list looks.
        this.next = this.prev = this;
    }
    /**
     * prev and next must be adjacent in the list: the node is inserted between them by relinking
     * prev.next and next.prev. Its children are left null.
     */
    public LinkedTreeNode(LinkedTreeNode parent, Object key, LinkedTreeNode next, LinkedTreeNode prev) {
        super();
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            return (key == null ? entry.getKey() == null : key.equals(entry.getKey()))
                    && (value == null ? entry.getValue() == null : value.equals(entry.getValue()));
        }
        return false;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }


    @Override
    public int hashCode() {
        // XOR of the key and value hashes, with null counted as 0, so equal entries of other
        // Map.Entry types hash alike.
        return ((key == null) ? 0 : key.hashCode()) ^ ((value == null) ? 0 : value.hashCode());
    }

    @Override
    public Object setValue(Object value) {
        // Returns the replaced value, or null if none was set.
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
