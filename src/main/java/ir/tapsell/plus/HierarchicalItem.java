/*
 * Item with its own id, a parent id and a source type, all ints.
 */
package ir.tapsell.plus;

public interface HierarchicalItem {

    int getID();

    int getParentID();

    int getSourceType();
}
