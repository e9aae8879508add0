/*
 * Three ints whose meaning depends on who made them, so one field holds a serial in one place and
 * an offset in another.
 */
package ir.tapsell.plus;

/**
 * One record of a deck's bin-file index: readIndex gives (serial, offset, checksum); the cached
 * index keeps (offset, length, checksum) keyed by serial.
 */
public final class IndexEntry {
    public final int first;
    public final int second;
    public final int third;

    public IndexEntry(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
