/*
 * Descriptor for a primitive type that has no elements. It carries a serial name and a kind,
 * reports 0 elements, and throws IllegalStateException on every label, child or enabled lookup.
 * Equality and hashing use both the name and the kind; toString uses only the name.
 */
package ir.tapsell.plus;

public final class ShortDescriptor implements TreeNode {
    public final String serialName;
    public final ConfigurableBase kind;

    public ShortDescriptor(String serialName, ConfigurableBase kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final String getTitle() {
        return serialName;
    }

    @Override
    public final AppDbUtils getDeck() {
        // getDeck returns the kind given to the constructor.
        return kind;
    }

    @Override
    public final int getCount() {
        // A count of 0 matches the element lookups below, which throw for every index, including
        // 0.
        return 0;
    }

    @Override
    public final String getLabel(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShortDescriptor)) {
            return false;
        } else {
            ShortDescriptor other1 = (ShortDescriptor) other;
            if (!Preconditions2.equalsNullable(serialName, other1.serialName)) {
                return false;
            } else {
                return Preconditions2.equalsNullable(kind, other1.kind);
            }
        }
    }

    @Override
    public final boolean hasChildren() {
        return false;
    }

    @Override
    public TreeNode getChild(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public boolean isChildEnabled(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int hashCode() {
        // The hash is 31*kind.hashCode() + serialName.hashCode(); kind hash 2 and name hash 5 give
        // 67. A null kind or name throws NullPointerException.
        int hash = kind.hashCode();
        hash *= 31;
        return hash + serialName.hashCode();
    }

    @Override
    public String toString() {
        // For the name "kotlin.Long" this prints PrimitiveDescriptor(kotlin.Long).
        return "PrimitiveDescriptor(" + serialName + ')';
    }
}
