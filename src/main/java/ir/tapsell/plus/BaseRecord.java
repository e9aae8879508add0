/*
 * Abstract subclass of RecordBase that adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class BaseRecord extends RecordBase {}
