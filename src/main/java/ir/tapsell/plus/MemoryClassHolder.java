/*
 * Gives access to the libcore.io.Memory class object through getMemoryClass, alongside a constant
 * DEFAULT_VALUE of 0.
 */
package ir.tapsell.plus;

import libcore.io.Memory;

public abstract class MemoryClassHolder {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Class<Memory> memoryClass = Memory.class;
    }

    public static Class getMemoryClass() {
        return Memory.class;
    }
}
