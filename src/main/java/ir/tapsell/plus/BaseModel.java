/*
 * Abstract base type with no members; it only gives subclasses a shared parent type.
 */
package ir.tapsell.plus;

public abstract class BaseModel {
    public BaseModel() {
    }
}
