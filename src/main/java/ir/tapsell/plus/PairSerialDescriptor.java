/*
 * Descriptor for a two-element structure named serialName, whose elements are the first and second
 * descriptors. getCount is always 2, and each label is the element index as text. Equality,
 * hashing and toString all use the name and both child descriptors. Child lookups reject negative
 * indices, and isChildEnabled returns false for every non-negative index.
 */
package ir.tapsell.plus;

public final class PairSerialDescriptor implements TreeNode {
    public final String serialName;
    public final TreeNode firstDescriptor;
    public final TreeNode secondDescriptor;

    public PairSerialDescriptor(String serialName, TreeNode firstDescriptor, TreeNode secondDescriptor) {
        this.serialName = serialName;
        this.firstDescriptor = firstDescriptor;
        this.secondDescriptor = secondDescriptor;
    }

    @Override
    public final String getTitle() {
        return serialName;
    }

    @Override
    public final AppDbUtils getDeck() {
        // Every instance returns the same PriorityLevel.PRIORITY_LOW value from getDeck, whatever
        // its children are.
        return PriorityLevel.PRIORITY_LOW;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final String getLabel(int index) {
        // Labels are positional: index 0 gives "0" and index 1 gives "1"; no range check is done
        // here.
        return String.valueOf(index);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PairSerialDescriptor)) {
            return false;
        } else {
            PairSerialDescriptor other1 = (PairSerialDescriptor) other;
            // Fields are compared in the order name, first, second, and the first mismatch returns
            // false.
            if (!Preconditions2.equalsNullable(serialName, other1.serialName)) {
                return false;
            } else if (!Preconditions2.equalsNullable(firstDescriptor, other1.firstDescriptor)) {
                return false;
            } else {
                return Preconditions2.equalsNullable(secondDescriptor, other1.secondDescriptor);
            }
        }
    }

    @Override
    public final boolean hasChildren() {
        return false;
    }

    @Override
    public TreeNode getChild(int index) {
        if (index < 0) {
            throw new IllegalArgumentException(io.sentry.d.o(io.sentry.d.q(index, "Illegal index ", ", "), serialName, " expects only non-negative indices").toString());
        } else {
            // The index is taken modulo 2, so any non-negative index maps to a child: 0 and 2 give
            // firstDescriptor, while 1 and 3 give secondDescriptor. The default branch is
            // unreachable because the index is non-negative here.
            switch(index % 2) {
                case 0:
                    return firstDescriptor;
                case 1:
                    return secondDescriptor;
                default:
                    throw new IllegalStateException("Unreached");
            }
        }
    }

    @Override
    public boolean isChildEnabled(int index) {
        if (index < 0) {
            throw new IllegalArgumentException(io.sentry.d.o(io.sentry.d.q(index, "Illegal index ", ", "), serialName, " expects only non-negative indices").toString());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The three hashes are combined as 31*(31*name + first) + second; with hashes 1, 2 and 3
        // this gives 31*33 + 3 = 1026. A null field throws NullPointerException here.
        int nameHash = serialName.hashCode();
        int firstHash = firstDescriptor.hashCode();
        int secondHash = secondDescriptor.hashCode();
        return 31 * (31 * nameHash + firstHash) + secondHash;
    }

    @Override
    public String toString() {
        // Output takes the form name(first, second), using each child's toString.
        return serialName + '(' + firstDescriptor + ", " + secondDescriptor + ')';
    }
}
