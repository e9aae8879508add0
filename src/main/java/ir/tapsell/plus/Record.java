/*
 * Mutable holder of a name and two ints, start and end, all public fields that callers set
 * directly.
 */
package ir.tapsell.plus;

public final class Record {
    public int start;
    public int end;
    public String name;
}
