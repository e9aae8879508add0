/*
 * Base descriptor for list-shaped nodes whose entries all share one element type. The kind is
 * always LIST and the single child is the element type, while subclasses supply the title through
 * getTitle(). Equality, hashing and toString combine that title with the element type.
 */
package ir.tapsell.plus;

public abstract class ListElementType implements TreeNode {

    public final TreeNode elementType;

    public ListElementType(TreeNode tVar) {
        this.elementType = tVar;
    }

    @Override
    public final AppDbUtils getKind() {
        return CollectionKind.LIST;
    }

    @Override
    public final int getChildCount() {
        // Always one child, because the shared element type stands for every list entry.
        return 1;
    }

    @Override
    public final String getLabel(int index) {
        // The label is the index as text, for example 2 gives "2", and no bound is checked.
        return String.valueOf(index);
    }

    @Override
    public final int hashCode() {
        // Example: a title hash of 7 and an element hash of 2 give 7 + 2 * 31 = 69.
        return getTitle().hashCode() + (this.elementType.hashCode() * 31);
    }

    @Override
    public final boolean isChildOptional(int index) {
        // Any non-negative index is accepted, even past getChildCount(), and it is never optional.
        // A negative index such as -1 throws IllegalArgumentException.
        if (index >= 0) {
            return false;
        }
        throw new IllegalArgumentException((("Illegal index " + index + ", ") + getTitle() + " expects only non-negative indices").toString());
    }

    @Override
    public final TreeNode child(int index) {
        // Every non-negative index returns the same element type.
        if (index >= 0) {
            return this.elementType;
        }
        throw new IllegalArgumentException((("Illegal index " + index + ", ") + getTitle() + " expects only non-negative indices").toString());
    }

    @Override
    public final String toString() {
        return getTitle() + "(" + this.elementType + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListElementType)) {
            return false;
        }
        ListElementType listElementType = (ListElementType) obj;
        // Only element type and title are compared, so two different subclasses with an equal
        // title and element type are equal.
        if (!Preconditions2.isEqual(this.elementType, listElementType.elementType) || !Preconditions2.isEqual(getTitle(), listElementType.getTitle())) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasChildren() {
        return false;
    }
}
