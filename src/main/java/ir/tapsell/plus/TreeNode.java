/*
 * Hierarchical node contract that gives indexed children, labels and enabled flags, along with a
 * title and a deck.
 */
package ir.tapsell.plus;

public interface TreeNode {
    TreeNode getChild(int i);

    int getCount();

    AppDbUtils getDeck();

    String getLabel(int i);

    String getTitle();

    boolean hasChildren();

    boolean isChildEnabled(int i);
}
