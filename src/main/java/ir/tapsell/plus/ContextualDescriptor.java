/*
 * Tree-node descriptor that wraps another descriptor together with a class reference. Counts,
 * kind, element names, child descriptors and enabled flags are all read straight from the wrapped
 * descriptor's fields and arrays, while the title is a combined name built once in the
 * constructor. Equality depends on the wrapped descriptor and the class reference; the hash
 * depends on the combined name and the class reference.
 */
package ir.tapsell.plus;

public final class ContextualDescriptor implements TreeNode {
    public final ClassRef kClass;

    public final kotlinx.serialization.descriptors.a original;
    public final String serialName;

    /**
     * Two instances are equal only when both the wrapped descriptor and the class reference are
     * equal; null or any other type gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        ContextualDescriptor contextualDescriptor;
        boolean isDescriptor = obj instanceof ContextualDescriptor;
        kotlinx.serialization.descriptors.a descriptor = this.original;
        if (isDescriptor) {
            contextualDescriptor = (ContextualDescriptor) obj;
        } else {
            contextualDescriptor = null;
        }
        if (contextualDescriptor != null) {
            if (descriptor.equals(contextualDescriptor.original) && contextualDescriptor.kClass.equals(this.kClass)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Kind and count are forwarded unchanged from the wrapped descriptor's fields.
     */
    @Override
    public final AppDbUtils getKind() {
        return this.original.b_3;
    }

    @Override
    public final int getCount() {
        return this.original.c_2;
    }

    @Override
    public final String getTitle() {
        return this.serialName;
    }

    /**
     * The element accessors index the wrapped descriptor's arrays directly, so an index outside
     * their bounds throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final TreeNode getElementDescriptor(int i) {
        return this.original.f[i];
    }

    @Override
    public final boolean isChildEnabled(int i) {
        return this.original.g[i];
    }

    @Override
    public final String getElementName(int i) {
        return this.original.e[i];
    }

    /**
     * Combines the name hash with 31 times the class hash; for example, name hash 10 and class
     * hash 2 give 72.
     */
    @Override
    public final int hashCode() {
        return this.serialName.hashCode() + (this.kClass.hashCode() * 31);
    }

    @Override
    public final boolean hasChildren() {
        return false;
    }

    @Override
    public final String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.original + ")";
    }

    public ContextualDescriptor(kotlinx.serialization.descriptors.a descriptor, ClassRef kClass) {
        this.original = descriptor;
        this.kClass = kClass;
        // The name is the wrapped descriptor's name followed by the class's simple name in angle
        // brackets, so names "Item" and "Book" give "Item<Book>".
        this.serialName = descriptor.a_3 + "<" + kClass.getSimpleName() + ">";
    }
}
